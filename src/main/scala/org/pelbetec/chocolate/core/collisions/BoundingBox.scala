/*
 * Tests overlap between boxes that are a rectangle grown by a radius, and gives the shortest push
 * that separates two of them.
 */
package org.pelbetec.chocolate.core.collisions

import org.pelbetec.chocolate.core.components.Collisionable
import org.pelbetec.chocolate.core.dimensions.Vector

// A rectangular core grown by a radius: a circle's core is its centre.
class BoundingBox(val size: Vector, val radius: Double) {
  /**
   * Offset of the box from its component's translation; it is added to the position passed in.
   */
  var translation = Vector(0, 0)

  /**
   * Signed gaps between the two rectangles on the right, left, below and above sides. A gap is
   * positive when the boxes are apart on that side and zero when the edges touch.
   */
  private def gaps(at: Vector, other: BoundingBox, otherAt: Vector) = {
    val (a, b) = (at + translation, otherAt + other.translation)
    (b.x - a.x - size.x, a.x - b.x - other.size.x, b.y - a.y - size.y, a.y - b.y - other.size.y)
  }

  def overlaps(at: Vector, other: BoundingBox, otherAt: Vector) = {
    val (right, left, below, above) = gaps(at, other, otherAt)
    val r = radius + other.radius
    // Adding r turns each gap into the gap between the cores, which are the rectangles shrunk by
    // their radii. The boxes overlap if the cores overlap on both axes, or if the nearest distance
    // between the cores is below r. Touching counts as no overlap.
    val (x, y) = (math.max(right, left) + r, math.max(below, above) + r)
    x < 0 && y < 0 || math.hypot(x max 0, y max 0) < r
  }

  def collisionCorrectionVectorAgainst(at: Vector, c: Collisionable) = {
    val (right, left, below, above) = gaps(at, c.boundingBox, c.translation)
    // One component of each candidate is zero, so `abs(x + y)` is its length. The candidates use
    // the raw rectangle gaps, without the radii.
    Seq(Vector(right, 0), Vector(-left, 0), Vector(0, below), Vector(0, -above)).minBy(v => math.abs(v.x + v.y))
  }
}

/**
 * Radius 0 makes the core the whole rectangle.
 */
class RectangularBoundingBox(size: Vector) extends BoundingBox(size, 0)

/**
 * A 2r square shrunk by r on each side leaves a point at the centre, so two circles overlap when
 * their centres are closer than the sum of their radii.
 */
class CircularBoundingBox(radius: Double) extends BoundingBox(Vector(2 * radius, 2 * radius), radius)
