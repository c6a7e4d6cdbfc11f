/*
 * Messages broadcast to components: a per-frame update with the time elapsed, a collision naming
 * the other body, and key presses or holds.
 */
package org.pelbetec.chocolate.core.reactions

import org.pelbetec.chocolate.core.components.Collisionable
import org.pelbetec.chocolate.core.reactions.annotations.io.enums.Key

object events {
  case class Update(delta: Double)
  case class Collision(collidedComponent: Collisionable)
  case class KeyHold(key: Key.Value, delta: Double)
  case class KeyPressed(key: Key.Value)
}
