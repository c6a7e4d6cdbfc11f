/*
 * Tests the skeletons game on a scene that starts with one 44x72 wizard whose firebolts are 66x66.
 * Each test adds skeletons and drives the scene with events, then checks positions, the component
 * list and the bounding-box arithmetic.
 */
package org.pelbetec.chocolate.games.skeletons.components

import java.awt.image.BufferedImage
import org.junit.Assert._
import org.junit.Test
import org.pelbetec.chocolate.core._, appearances._, collisions._, components.Visible, dimensions.Vector, reactions.events._
import reactions.annotations.io.enums.Key._

class GameTest {
  def look(width: Int, height: Int) = new Appearance(new BufferedImage(width, height, 1))
  val explosion = new Animation(0.1, Seq.fill(3)(new BufferedImage(64, 64, 1)): _*)
  val scene = new GameScene
  val wizard = new Wizard(look(44, 72))(_ => new Firebolt(look(66, 66), explosion))
  scene addComponent wizard

  def skeleton(x: Double, y: Double) = {
    val s = new Skeleton(look(64, 64), wizard)
    s.translation = Vector(x, y)
    scene addComponent s
    s
  }

  @Test def heldArrowMovesWizard() {
    scene.send(KeyHold(LEFT, 0.5))
    // 100 units in 0.5 s means the wizard moves at 200 units per second.
    assertEquals(Vector(-100, 0), wizard.translation)
  }

  @Test def spaceCastsFireboltUpward() {
    scene.send(KeyPressed(SPACE))
    val List(_, bolt: Firebolt) = scene.components
    scene.update(0.04)
    // The bolt's centre stays on the wizard's horizontal centre, 44 / 2 = 22.
    assertEquals((List(wizard, bolt), Vector(0, 0), 22.0, 24.0), (scene.components, wizard.translation, bolt.center, bolt.middle))
  }

  @Test def skeletonsWalkAtOneSpeed() {
    val (far, near) = (skeleton(-10, -996), skeleton(-310, 4))
    scene.update(0.5)
    // One skeleton moves 50 in y and the other 50 in x over 0.5 s, so the direction is normalized
    // and both walk at 100 units per second.
    assertEquals((Vector(-10, -946), Vector(-260, 4)), (far.translation, near.translation))
  }

  @Test def fireboltKillsSkeletonAndExplodes() {
    skeleton(-10, -100)
    scene.send(KeyPressed(SPACE))
    scene.update(0.25)
    val List(_, boom: Visible) = scene.components
    scene.update(0.2)
    assertEquals((22.0, -39.0), (boom.center, boom.middle))
    // The shared animation is still on frame 0, while the explosion, 0.2 s in, shows frame 2, so
    // it advances its own copy.
    assertNotSame(explosion.image, boom.appearance.image)
    scene.update(0.1)
    // A total of 0.3 s is the 3 × 0.1 duration, after which the explosion is gone.
    assertEquals(List(wizard), scene.components)
  }

  @Test def skeletonKillsWizardAndSkeletonsPushApart() {
    val (a, b) = (skeleton(-10, 20), skeleton(-28, 20))
    scene.update(0)
    // The wizard is removed, `a` is pushed 62 to the left, and `b` does not move.
    assertEquals((List(a, b), Vector(-72, 20), Vector(-28, 20)), (scene.components, a.translation, b.translation))
  }

  @Test def skeletonCloneHasItsOwnAppearance() {
    val s = skeleton(0, 0)
    assertNotSame(s.appearance, s.clone().appearance)
  }

  @Test def boundingBoxRules() {
    val (r, c) = (new RectangularBoundingBox(Vector(10, 10)), new CircularBoundingBox(5))
    // Traced: the circles at (7, 7) are about 9.9 apart, which is under 10. At (10, 0) they are
    // exactly 10 apart, and the squares at (10, 0) only touch. The rectangle's corner gap to the
    // circle's core is hypot(3, 3) ≈ 4.24 < 5, but hypot(4, 4) ≈ 5.66.
    assertEquals(Seq(false, true, false, true, false), Seq((r, r, 10, 0), (c, c, 7, 7), (c, c, 10, 0), (r, c, 8, 8), (r, c, 9, 9))
      .map { case (a, b, x, y) => a.overlaps(Vector(0, 0), b, Vector(x, y)) })
    assertEquals(Vector(0, 3), r.collisionCorrectionVectorAgainst(Vector(15, 69), wizard))
  }
}
