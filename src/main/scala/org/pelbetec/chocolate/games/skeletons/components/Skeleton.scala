/*
 * An enemy sprite that chases its target and reacts to collisions. Each Update moves it toward the
 * target by MOVE_FACTOR times delta; a Firebolt hit destroys it, and any other collision pushes it
 * back by a correction vector.
 */
package org.pelbetec.chocolate.games.skeletons.components

import org.pelbetec.chocolate.core.appearances.Appearance
import org.pelbetec.chocolate.core.collisions.RectangularBoundingBox
import org.pelbetec.chocolate.core.components.Collisionable
import org.pelbetec.chocolate.core.components.GameComponent
import org.pelbetec.chocolate.core.components.Visible
import org.pelbetec.chocolate.core.dimensions.Bounded
import org.pelbetec.chocolate.core.dimensions.Vector.touple_to_vector
import org.pelbetec.chocolate.core.reactions.events._

class Skeleton(var appearance:Appearance, target: GameComponent) extends Visible with Collisionable {
	/**
	 * The copy gets the result of appearance.clone() rather than the original's appearance
	 * reference.
	 */
	override def clone = {
		val answer = super.clone()
		answer.appearance = appearance.clone()
		answer
	}
	
	val MOVE_FACTOR = 100
	override val boundingBox = new RectangularBoundingBox((44,62))
	this.boundingBox.translation = (10,2)
	
	this.translation = (30,30)
	
	// Register to events
	in apply {
		case e:Update => advance(e.delta)
		case e:Collision => e.collidedComponent match {
			case s:Firebolt => this.destroy()
			case c => adjustPositionTo(c)
		}
	}
	
	def advance(delta:Double) {
		val movement = MOVE_FACTOR * delta
  		// Casts target to Bounded, so a target that is not Bounded throws here. Example: a target
  		// center of 100 and an own center of 40 give 60.
  		val playerDirection: Tuple2[Double, Double] = (target.asInstanceOf[Bounded].center - this.center , target.asInstanceOf[Bounded].middle - this.middle)

  		// asVersor scales the direction to unit length, so the speed does not depend on distance;
  		// with delta 0.016 the step is 1.6.
  		this.move(playerDirection.asVersor * movement)
	}
	
	def adjustPositionTo(c:Collisionable) {
		val delta = boundingBox.collisionCorrectionVectorAgainst(translation,c)
		this.move(delta)
	}
}
