/*
 * Checks a Processing sketch by writing 42 generated JPEGs into a temporary data folder, starting
 * one shared sketch on that folder, and then reading its fields and canvas. All tests share one
 * running instance, so frameCount and imageIndex carry over from test to test, and each test first
 * records frameCount. awaitOneFrame checks that an event causes exactly one redraw.
 * assertCollageOf checks that each 150x150 cell appears somewhere in the source image.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import processing.core.PApplet;
import processing.core.PImage;
import processing.event.MouseEvent;

public class FragmentedLandscapeTest {
  @ClassRule public static TemporaryFolder folder = new TemporaryFolder();
  static FragmentedLandscape sketch = new FragmentedLandscape();

  @BeforeClass public static void start() throws Exception {
    File data = folder.newFolder("data");
    for (int i = 0; i < 42; i++) {
      // red tells the images apart, green and blue vary across each one
      BufferedImage img = new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB);
      for (int x = 0; x < 900; x++) {
        // Red is i*6, at most 41*6 = 246, so it fits in one byte; green and blue run 0..255 across
        // x and y. For example, image 10 at (899, 0) has red 60, green 255 and blue 0.
        for (int y = 0; y < 600; y++) img.setRGB(x, y, i * 6 << 16 | x * 255 / 899 << 8 | y * 255 / 599);
      }
      ImageIO.write(img, "jpg", new File(data, i + ".jpg"));
    }
    // The sketch path makes the sketch load its images from data/ under the temporary root.
    PApplet.runSketch(new String[]{"--sketch-path=" + folder.getRoot(), "FragmentedLandscape"}, sketch);
    // waits for setup() and the first draw(), until frameCount stands still
    for (int t = 0, n = -1; t < 60 && (n < 1 || n != sketch.frameCount); t++, Thread.sleep(500)) n = sketch.frameCount;
  }

  /** Waits for the frame after before, then checks that no other follows. */
  static void awaitOneFrame(int before) throws Exception {
    // Waits up to 5 s for a new frame, then 500 ms more to catch any extra one.
    for (int t = 0; t < 100 && sketch.frameCount == before; t++) Thread.sleep(50);
    Thread.sleep(500);
    assertEquals(before + 1, sketch.frameCount);
  }

  /** Asserts that each visible cell of the canvas is a 150x150 patch of src. */
  static void assertCollageOf(PImage src) {
    // Offsets 0..600 by 0..300 give 5x3 cells that cover 750x450 exactly.
    for (int cx = 0; cx < 750; cx += 150) {
      for (int cy = 0; cy < 450; cy += 150) {
        int[] cell = sketch.get(cx, cy, 150, 150).pixels;
        boolean found = false;
        // Offsets below 750x450 keep each 150x150 patch inside the 900x600 source; matching the
        // first pixel skips most patch copies.
        for (int sx = 0; sx < 750 && !found; sx++) {
          for (int sy = 0; sy < 450 && !found; sy++) {
            found = src.get(sx, sy) == cell[0] && Arrays.equals(cell, src.get(sx, sy, 150, 150).pixels);
          }
        }
        assertTrue("cell " + cx + "," + cy, found);
      }
    }
  }

  @Test public void startLoadsEachImageFromItsFile() {
    assertEquals(750, sketch.width);
    assertEquals(450, sketch.height);
    assertEquals(42, sketch.imgArray.length);
    // JPEG loss shifts red slightly, so dividing by 6 and rounding recovers i.
    for (int i = 0; i < 42; i++) assertEquals(i, Math.round(sketch.red(sketch.imgArray[i].get(450, 300)) / 6));
  }

  @Test public void drawsOneCollageOfTheCurrentImage() throws Exception {
    int before = sketch.frameCount;
    assertCollageOf(sketch.imgArray[sketch.imageIndex]);
    Thread.sleep(500);
    assertEquals(before, sketch.frameCount);
  }

  @Test public void mouseMoveReshufflesOnce() throws Exception {
    int before = sketch.frameCount;
    int[] old = sketch.get().pixels;
    sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), MouseEvent.MOVE, 0, 10, 10, 0, 0));
    awaitOneFrame(before);
    assertFalse(Arrays.equals(old, sketch.get().pixels));
  }

  @Test public void mousePressDrawsTheNewImageAtOnce() throws Exception {
    // a press may pick the same image again, so press until another one comes up
    int old = sketch.imageIndex;
    for (int t = 0; t < 5 && sketch.imageIndex == old; t++) {
      int before = sketch.frameCount;
      sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), MouseEvent.PRESS, 0, 10, 10, PApplet.LEFT, 1));
      awaitOneFrame(before);
    }
    assertNotEquals(old, sketch.imageIndex);
    assertCollageOf(sketch.imgArray[sketch.imageIndex]);
  }
}
