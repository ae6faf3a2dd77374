/*
 * Builds a collage in a 750 by 450 window from 150-pixel squares cut at random spots of one photo.
 * Setup reads all 42 numbered JPEGs, and the shared imageIndex picks the photo that draw samples.
 * Draw renders one frame and stops; moving the mouse restarts it, and a click picks a new photo
 * and redraws.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class FragmentedLandscape extends PApplet {
  PImage[] imgArray;
  /**
   * Sets both the array size and the file names 0.jpg to 41.jpg, so changing it needs matching
   * files.
   */
  int IMGNUMBER = 42;
  /**
   * Bounds for random source corners: random(750) may give 612.8, which parseInt truncates to 612.
   */
  int srcX = 750;
  int srcY = 450;
  /**
   * Picked once, in 0..41, so the first frame already shows a random photo.
   */
  int imageIndex = parseInt(random(IMGNUMBER));

  public void setup() {
    size(750, 450);
    imgArray = new PImage[IMGNUMBER];

    // load images
    String imageName = "";
    // loadImage returns only after each file is read, so every image is loaded before the first
    // draw.
    for (int i = 0; i<IMGNUMBER; i++) {
      imageName = i+".jpg";
      println(imageName);
      imgArray[i] = loadImage(imageName);
    }
  }

  /**
   * Each group of four calls fills one column, with left edges stepping by 150 from 0 to 750 and
   * rows at y 0, 150, 300 and 450.
   */
  public void draw() {
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 0, 0, 150, 150); // top row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 0, 150, 150, 150); // second row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 0, 300, 150, 150); // third row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 0, 450, 150, 150);

    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 150, 0, 150, 150); // top row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 150, 150, 150, 150); // second row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 150, 300, 150, 150); // third row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 150, 450, 150, 150);

    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 300, 0, 150, 150); // top row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 300, 150, 150, 150); // second row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 300, 300, 150, 150); // third row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 300, 450, 150, 150);

    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 450, 0, 150, 150); // top row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 450, 150, 150, 150); // second row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 450, 300, 150, 150); // third row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 450, 450, 150, 150);

    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 600, 0, 150, 150); // top row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 600, 150, 150, 150); // second row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 600, 300, 150, 150); // third row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 600, 450, 150, 150);

    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 750, 0, 150, 150); // top row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 750, 150, 150, 150); // second row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 750, 300, 150, 150); // third row
    copy(imgArray[imageIndex], parseInt(random(srcX)), parseInt(random(srcY)), 150, 150, 750, 450, 150, 150);

    // After this, only mouseMoved or mousePressed brings another frame.
    noLoop();
  }

  public void mouseMoved() {
    // Draw calls noLoop again, so each mouse move yields about one new frame.
    loop();
  }

  public void mousePressed() {
    // Redraw then asks for one frame even while looping is off.
    imageIndex = parseInt(random(IMGNUMBER));
    redraw();
  }

  public static void main(String[] args) {
    // Starts the sketch by class name on a white background.
    PApplet.main(new String[]{"--bgcolor=#FFFFFF", "FragmentedLandscape"});
  }
}
