/*
 * Starts the program by creating the main window and making it visible.
 */
package telrolin;

public class Application1 {
  public static void main(String[] args) {
    Frame1 frame = new Frame1();
    frame.setVisible(true);
  }
}
