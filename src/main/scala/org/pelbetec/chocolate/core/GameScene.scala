/*
 * Holds the components of one scene and drives them. Events are broadcast to the components in
 * list order. `update` first sends an `Update`, then tests every collidable component against
 * every other and delivers `Collision` events. `draw` paints visible components from low z to
 * high.
 */
package org.pelbetec.chocolate.core

import java.awt.Graphics
import org.pelbetec.chocolate.core.components.{Collisionable, GameComponent, Visible}
import org.pelbetec.chocolate.core.reactions.events.{Collision, Update}

class GameScene {
  // Immutable, so a pass keeps the list it began with.
  var components = List[GameComponent]()

  def addComponent(c: GameComponent) = { c.gameScene = this; components :+= c }
  def removeComponent(c: GameComponent) = components = components.filter(_ ne c)
  def send(event: Any) = components.foreach(_.react(event))

  def update(delta: Double) = {
    send(Update(delta))
    val bodies = components.collect { case c: Collisionable with GameComponent => c }
    // Both orders of a pair are tested, so one overlap gives two hits, one for each side. All hits
    // are gathered before any reaction runs, so a reaction that moves or removes a component does
    // not change which collisions fire this update.
    val hits = for (a <- bodies; b <- bodies if (a ne b) && a.boundingBox.overlaps(a.translation, b.boundingBox, b.translation))
      yield (a, Collision(b))
    hits.foreach { case (a, collision) => a.react(collision) }
  }

  /**
   * `sortBy` is stable, so components with equal z are drawn in insertion order; the image goes at
   * the component's translation, whatever its bounding box.
   */
  def draw(g: Graphics) = components.collect { case v: Visible => v }.sortBy(_.z)
    .foreach(v => g.drawImage(v.appearance.image, v.translation.x.toInt, v.translation.y.toInt, null))
}
