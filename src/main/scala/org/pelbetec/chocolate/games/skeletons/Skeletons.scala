/*
 * Runs the skeletons game in a Swing window. It loads images from the classpath and places a
 * wizard and three skeletons. It maps the arrow keys and space to `Key` values. On each Swing
 * timer tick it sends a `KeyHold` for every held key, updates the scene with the seconds elapsed,
 * and repaints.
 */
package org.pelbetec.chocolate.games.skeletons

import java.awt._
import java.awt.event._
import java.awt.event.KeyEvent._
import javax.imageio.ImageIO
import javax.swing._
import org.pelbetec.chocolate.core.GameScene
import org.pelbetec.chocolate.core.appearances.{Animation, Appearance}
import org.pelbetec.chocolate.core.reactions.annotations.io.enums.Key
import org.pelbetec.chocolate.core.reactions.events.{KeyHold, KeyPressed}
import org.pelbetec.chocolate.games.skeletons.components.{Firebolt, Skeleton, Wizard}

object Skeletons extends App {
  def image(name: String) = ImageIO.read(getClass.getResource(s"/$name.png"))

  val scene = new GameScene
  val firebolt = new Appearance(image("firebolt"))
  val explosion = new Animation(0.1, image("explosion1"), image("explosion2"), image("explosion3"))
  /**
   * The factory ignores its argument and builds a new Firebolt on each call, passing every bolt
   * the same firebolt and explosion instances.
   */
  val wizard = new Wizard(new Appearance(image("wizard")))(_ => new Firebolt(firebolt, explosion))
  wizard.translation = (298, 390)
  scene addComponent wizard
  val skeletonImage = image("skeleton")
  for (x <- Seq(80, 288, 496)) {
    val skeleton = new Skeleton(new Appearance(skeletonImage), wizard)
    skeleton.translation = (x, 20)
    scene addComponent skeleton
  }

  val keys = Map(VK_UP -> Key.UP, VK_DOWN -> Key.DOWN, VK_LEFT -> Key.LEFT, VK_RIGHT -> Key.RIGHT, VK_SPACE -> Key.SPACE)
  var held = Set[Key.Value]()
  val frame = new JFrame("Skeletons") {
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE)
    setSize(640, 480)
    add(new JPanel {
      override def paintComponent(g: Graphics) = { super.paintComponent(g); scene.draw(g) }
    })
    addKeyListener(new KeyAdapter {
      override def keyPressed(e: KeyEvent) =
        // The held set swallows key auto-repeat, so a press sends `KeyPressed` only once until
        // release; keys not in the map are ignored.
        for (key <- keys.get(e.getKeyCode) if !held(key)) { held += key; scene.send(KeyPressed(key)) }
      // Removing an `Option` drops the key only when it is mapped.
      override def keyReleased(e: KeyEvent) = held --= keys.get(e.getKeyCode)
    })
    setVisible(true)
  }

  var last = System.nanoTime
  // A `javax.swing.Timer` fires on the event dispatch thread, so ticks, key handlers and painting
  // never run at the same time.
  new Timer(16, _ => {
    val now = System.nanoTime
    // Nanoseconds to seconds: a 16 ms tick gives about 0.016.
    val delta = (now - last) / 1e9
    last = now
    // Held keys act before `update`, so movement and collisions are handled in the same tick.
    held.foreach(key => scene.send(KeyHold(key, delta)))
    scene.update(delta)
    frame.repaint()
  }).start()
}
