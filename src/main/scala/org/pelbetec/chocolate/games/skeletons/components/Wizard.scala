/*
 * Moves a player sprite with held arrow keys, fires a projectile on space and reacts to
 * collisions. Shooting builds a new Firebolt from the factory, centres it on the wizard and adds
 * it to the current GameScene.
 */
package org.pelbetec.chocolate.games.skeletons.components

import org.pelbetec.chocolate.core.GameScene
import org.pelbetec.chocolate.core.appearances.Appearance
import org.pelbetec.chocolate.core.collisions.RectangularBoundingBox
import org.pelbetec.chocolate.core.components.{Collisionable, Visible}
import org.pelbetec.chocolate.core.dimensions.Vector
import org.pelbetec.chocolate.core.reactions.annotations.io.enums.Key
import org.pelbetec.chocolate.core.reactions.events._

class Wizard(val appearance:Appearance)(shootFactory: Unit => Firebolt) extends Visible with Collisionable {

  //Properties -----------------------------------------------------------------------------------------

  val MOVE_FACTOR = 200

  //Bounding box ---------------------------------------------------------------------------------------
  
  val boundingBox = new RectangularBoundingBox((32, 38))
  boundingBox.translation = (6, 34)

  //Default z = 10
  z = 10

  //Event handling -------------------------------------------------------------------------------------

  in {
    //Move instructions
    case KeyHold(Key.UP, delta) => this.move((0,-delta * MOVE_FACTOR))
    // Distance is delta times MOVE_FACTOR, so a delta of 0.05 moves 10 units; up uses negative y.
    case KeyHold(Key.DOWN, delta) => this.move((0, delta * MOVE_FACTOR))
    case KeyHold(Key.LEFT, delta) => this.move((-delta * MOVE_FACTOR, 0))
    case KeyHold(Key.RIGHT, delta) => this.move((delta * MOVE_FACTOR, 0))
    //Attack instructions
    case KeyPressed(Key.SPACE) => this.shoot
    //Collision handling
    case Collision(collided:Firebolt) => //Nothing happens for the moment
    // These typed cases must stay above the catch-all, or skeleton and firebolt hits would only
    // push the wizard back.
    case Collision(collided:Skeleton) => this.destroy()
    case Collision(collided) => this.adjustPositionTo(collided)
  }
  
  def shoot = {
    val p = shootFactory(())
    // Puts the projectile's centre and middle on the wizard's own.
    p.align(_.center, _.middle, (center, middle))
    scene[GameScene].addComponent(p)
  }
  
  def adjustPositionTo(c:Collisionable) {
    // Measures the box at the current translation against c, then moves out of overlap.
    val delta = boundingBox.collisionCorrectionVectorAgainst(translation, c)
    this.move(delta)
  }

}
