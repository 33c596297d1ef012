/*
 * Drives the main window by calling its menu handlers directly, with a background thread acting as
 * the user at each file dialog, then checks the formula shown in the text area. JUnit makes a new
 * instance for each test, so each test gets a fresh frame and its own temporary folder. answer is
 * started before the handler call so that it is already polling when the dialog opens.
 */
package telrolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Frame1Test {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  Frame1 frame = new Frame1();

  // answers the next FileDialog that shows with file, as a user would
  static Thread answer(final File file) {
    Thread t = new Thread() {
      public void run() {
        try {
          // Polls all windows every 100 ms until a FileDialog is showing. An interrupt ends the
          // loop quietly, which is how a test stops a thread that never finds one.
          while (true) {
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++) {
              if (w[i] instanceof FileDialog && w[i].isShowing()) {
                FileDialog fd = (FileDialog) w[i];
                Thread.sleep(500);
                // the X dialog sets its own folder back as it hides: hold show() until ours is set
                synchronized (fd.getTreeLock()) {
                  fd.setVisible(false);
                  fd.setDirectory(file.getParent() + File.separator);
                  fd.setFile(file.getName());
                }
                // Answers only one dialog, so a second dialog needs a second call.
                return;
              }
            }
            Thread.sleep(100);
          }
        }
        catch (InterruptedException e) {
        }
      }
    };
    t.start();
    return t;
  }

  File write(String name, String text) throws Exception {
    File file = tmp.newFile(name);
    Files.writeString(file.toPath(), text);
    return file;
  }

  void openBinary(String text) throws Exception {
    answer(write("chars.bin", text));
    frame.menuItem1_actionPerformed(null);
  }

  @Test
  public void startShowsTheWindow() {
    // main builds its own Frame1, so the search below looks past the test's field frame, which
    // this class never makes visible.
    Application1.main(new String[0]);
    Frame[] frames = Frame.getFrames();
    boolean shown = false;
    for (int i = 0; i < frames.length; i++) {
      shown |= frames[i] instanceof Frame1 && frames[i].isVisible()
          && frames[i].getTitle().equals("Approximator - Demo version");
    }
    assertTrue(shown);
  }

  @Test
  public void openTextFileShowsTheFormula() throws Exception {
    // The formula gives 3, 5 and 4 at indices 0, 1 and 2: n1 alone gives 3+2 and n2 alone gives
    // 3+1.
    answer(write("numbers.txt", "3,7\n5.2\n4\n"));
    frame.menuItem5_actionPerformed(null);
    assertEquals("3\n + 2*n1\n -4*n1*n2\n + n2\n;\n", frame.ta.getText());
  }

  @Test
  public void openTextFileReadsOneLineWithANegativeFirstNumber() throws Exception {
    // The numbers sit on one line, and the formula gives -1, 2, 0, 4 and 5 at indices 0 to 4; for
    // example, index 3 gives -1+3+1+1=4.
    answer(write("line.txt", "-1 2 0 4 5\n"));
    frame.menuItem5_actionPerformed(null);
    assertEquals(" -1\n + 3*n1\n + n1*n2\n + 6*n1*n2*n3\n -10*n1*n3\n"
        + " + n2\n -8*n2*n3\n + 6*n3\n;\n", frame.ta.getText());
  }

  @Test
  public void openBinaryFileShowsTheFormula() throws Exception {
    openBinary("abc");
    assertEquals("97\n + n1\n -4*n1*n2\n + 4*n1*n2*n3\n -n1*n3\n"
        + " + 2*n2\n -2*n2*n3\n -n3\n;\n", frame.ta.getText());
    File bytes = tmp.newFile("bytes.bin");
    // Byte 200 is negative as a Java byte, yet the expected formula starts at 200, so bytes are
    // read as 0 to 255; index 1 gives 200-199=1.
    Files.write(bytes.toPath(), new byte[] {(byte) 200, 1});
    answer(bytes);
    frame.menuItem1_actionPerformed(null);
    assertEquals("200\n -199*n1\n + 199*n1*n2\n -n2\n;\n", frame.ta.getText());
  }

  @Test
  public void saveAsWritesTheFormulaShown() throws Exception {
    openBinary("abc");
    File saved = new File(tmp.getRoot(), "formula.txt");
    answer(saved);
    frame.menuItem2_actionPerformed(null);
    assertEquals(frame.ta.getText(), Files.readString(saved.toPath()));
  }

  @Test
  public void saveAsBeforeAnyOpenWritesNoFile() throws Exception {
    File saved = new File(tmp.getRoot(), "formula.txt");
    Thread t = answer(saved);
    frame.menuItem2_actionPerformed(null);
    // The thread may still be polling if no dialog appeared, so it is stopped before the test
    // checks that no file was written.
    t.interrupt();
    assertFalse(saved.exists());
  }

  @Test
  public void selectAllSelectsTheWholeFormula() throws Exception {
    openBinary("abc");
    frame.menuItem4_actionPerformed(null);
    assertEquals(frame.ta.getText(), frame.ta.getSelectedText());
  }
}
