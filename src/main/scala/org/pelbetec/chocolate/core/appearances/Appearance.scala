/*
 * Supplies the image a visible component draws: either one fixed frame, or an animation that
 * advances with `update` and then holds its last frame.
 */
package org.pelbetec.chocolate.core.appearances

import java.awt.image.BufferedImage

class Appearance(frame: BufferedImage) extends Cloneable {
  def image = frame
  def update(delta: Double) {}
  override def clone(): this.type = super.clone().asInstanceOf[this.type]
}

class Animation(frameTime: Double, frames: BufferedImage*) extends Appearance(frames.head) {
  private var elapsed = 0.0
  def duration = frameTime * frames.size
  /**
   * With frameTime 0.1 and three frames, an elapsed time of 0.25 picks frame 2; an elapsed time of
   * 0.5 gives 5, which is capped at 2.
   */
  override def image = frames(math.min((elapsed / frameTime).toInt, frames.size - 1))
  override def update(delta: Double) = elapsed += delta
}
