/*
 * A 2D vector with sum, scaling and unit direction, plus the position and size of anything placed
 * in the scene.
 */
package org.pelbetec.chocolate.core.dimensions

case class Vector(x: Double, y: Double) {
  def +(v: Vector) = Vector(x + v.x, y + v.y)
  def *(factor: Double) = Vector(x * factor, y * factor)
  /**
   * A zero vector is returned unchanged instead of being divided by its zero length.
   */
  def asVersor = if (x == 0 && y == 0) this else this * (1 / math.hypot(x, y))
}

object Vector {
  /**
   * Lets numeric pairs stand for vectors, as in `translation = (298, 390)`.
   */
  implicit def touple_to_vector[A, B](t: (A, B))(implicit x: A => Double, y: B => Double): Vector = Vector(t._1, t._2)
}

trait Bounded {
  var translation = Vector(0, 0)
  def width: Double
  def height: Double
  /**
   * `center` and `middle` are the x and y of the midpoint.
   */
  def center = translation.x + width / 2
  def middle = translation.y + height / 2
}
