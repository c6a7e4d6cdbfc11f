/*
 * Base traits for scene objects. A component keeps a list of partial-function reactions and offers
 * each event to all of them. A visible component takes its size from its current image and
 * advances that image on every update. A component learns its scene when it is added, and it must
 * be in a scene before `destroy` or `scene` is called.
 */
package org.pelbetec.chocolate.core.components

import org.pelbetec.chocolate.core.GameScene
import org.pelbetec.chocolate.core.appearances.Appearance
import org.pelbetec.chocolate.core.collisions.BoundingBox
import org.pelbetec.chocolate.core.dimensions.{Bounded, Vector}
import org.pelbetec.chocolate.core.reactions.events.Update

trait GameComponent extends Cloneable {
  private var reactions = List[PartialFunction[Any, Unit]]()
  private[core] var gameScene: GameScene = _

  /**
   * Trait and class bodies call this while being built, so reactions pile up in linearization
   * order; `Visible`'s appearance update is registered before a subclass's own reactions.
   */
  object in { def apply(reaction: PartialFunction[Any, Unit]) = reactions :+= reaction }

  /**
   * `lift` makes events a reaction does not match do nothing, and each matching reaction runs.
   */
  def react(event: Any) = reactions.foreach(_.lift(event))
  def scene[T <: GameScene]: T = gameScene.asInstanceOf[T]
  def destroy() = gameScene.removeComponent(this)
  override def clone(): this.type = super.clone().asInstanceOf[this.type]
}

trait Visible extends GameComponent with Bounded {
  def appearance: Appearance
  var z = 0
  def width = appearance.image.getWidth
  def height = appearance.image.getHeight
  def move(v: Vector) = translation += v
  /**
   * The functions read the current coordinate of a reference point. For example, `align(_.center,
   * _.middle, (100, 50))` on a 44-wide image at x 0 moves it by 78 in x.
   */
  def align(horizontal: Visible => Double, vertical: Visible => Double, to: Vector) =
    move(Vector(to.x - horizontal(this), to.y - vertical(this)))

  in { case Update(delta) => appearance.update(delta) }
}

trait Collisionable extends Bounded { def boundingBox: BoundingBox }

class LimitedLifeSpanComponent(val appearance: Appearance, lifeSpan: Double) extends Visible {
  private var lived = 0.0

  // The appearance has already been advanced by `Visible`'s earlier reaction when the age is
  // checked; the component is removed on the update where its age reaches lifeSpan.
  in { case Update(delta) => lived += delta; if (lived >= lifeSpan) destroy() }
}
