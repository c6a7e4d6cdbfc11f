/*
 * A projectile that moves toward negative y on every Update and, on colliding with anything but a
 * Wizard, swaps itself in the scene for an explosion placed at its position.
 */
package org.pelbetec.chocolate.games.skeletons.components

import org.pelbetec.chocolate.core.appearances.Animation
import org.pelbetec.chocolate.core.appearances.Appearance
import org.pelbetec.chocolate.core.collisions.CircularBoundingBox
import org.pelbetec.chocolate.core.components.Collisionable
import org.pelbetec.chocolate.core.components.LimitedLifeSpanComponent
import org.pelbetec.chocolate.core.components.Visible
import org.pelbetec.chocolate.core.reactions.events.Collision
import org.pelbetec.chocolate.core.reactions.events.Update

class Firebolt(val appearance: Appearance, val explosionAnimation: Animation)
    extends Visible with Collisionable {

  val MOVE_FACTOR = 300
  val boundingBox = new CircularBoundingBox(13)
  boundingBox.translation = (20, 20)

  in {
    // With MOVE_FACTOR 300, an elapsed of 0.5 moves it 150 units.
    case Update(elapsed) => move(0, -elapsed * MOVE_FACTOR)
    // The wizard that casts the firebolt does not make it explode
    case Collision(_: Wizard) =>
    case Collision(_) => explode
  }

  def explode {
    // Each explosion gets its own cloned animation, whose duration also sets the explosion's
    // lifespan.
    val animation = explosionAnimation.clone()
    val explosion = new LimitedLifeSpanComponent(animation, animation.duration)
    // Centres the explosion on the firebolt.
    explosion.align(_.center, _.middle, (this.center, this.middle))
    scene addComponent explosion
    this.destroy()
  }
}
