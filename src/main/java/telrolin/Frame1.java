/*
 * Builds an AWT window that loads a binary file or a text file of whitespace-separated numbers.
 * Each byte or number is fed with its position into a Formula, and the resulting terms are shown
 * one per line in a text area. A save item writes the same listing to a file. Both loaders replace
 * the shared field f, which the save item reads and which stays null until a load starts. The bit
 * count l passed to every addNumber call comes from the input size, so each position fits in l
 * bits.
 */
package telrolin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Frame1
    extends Frame {
  /**
   * Replaced by a new Formula at the start of each load, before any data is read.
   */
  Formula f = null;
  Panel panel2 = new Panel();
  Panel panel3 = new Panel();
  Panel panel4 = new Panel();
  Panel panel5 = new Panel();
  MenuBar menuBar1 = new MenuBar();
  Menu menu1 = new Menu();
  MenuItem menuItem1 = new MenuItem();
  MenuItem menuItem2 = new MenuItem();
  MenuItem menuItem3 = new MenuItem();
  Menu menu2 = new Menu();
  MenuItem menuItem4 = new MenuItem();
  MenuItem menuItem5 = new MenuItem();
  TextArea ta = new TextArea();
  Panel panel1 = new Panel();
  /**
   * Switches panel5 between the text area card "ta" and the scrollbar card "panel6"; "ta" is added
   * first, so it shows initially and after first().
   */
  CardLayout cl = new CardLayout();
  Panel panel6 = new Panel();
  /**
   * Serves as a progress bar during text loading: its maximum is the token count and its visible
   * amount grows as numbers are added.
   */
  Scrollbar scroll = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  Label label2 = new Label();
  Panel panel7 = new Panel();
  Label label3 = new Label();
  Label label4 = new Label();
  Panel panel8 = new Panel();
  GridLayout gridLayout2 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel panel9 = new Panel();
  Panel panel10 = new Panel();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel panel11 = new Panel();
  Panel panel12 = new Panel();
  Panel panel13 = new Panel();
  Panel panel14 = new Panel();

  public Frame1() {
    // An exception while building the components is only printed, and the frame is still packed
    // and returned.
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  private void initComponents() throws Exception {
    // Both closing and closed events end the whole JVM, as the Exit item does.
    this.addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }

      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
    });
    this.setTitle("Approximator - Demo version");
    this.setMenuBar(menuBar1);
    menu1.setLabel("File");
    menuItem1.setLabel("Open binary file ...");
    menuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        menuItem1_actionPerformed(ae);
      }
    });
    menuItem2.setLabel("Save as ...");
    menuItem2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        menuItem2_actionPerformed(ae);
      }
    });
    menuItem3.setLabel("Exit");
    menuItem3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        menuItem3_actionPerformed(ae);
      }
    });
    menu2.setLabel("Edit");
    menuItem4.setLabel("Select All");
    menuItem4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        menuItem4_actionPerformed(ae);
      }
    });
    menuItem5.setLabel("Open text file...");
    menuItem5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        menuItem5_actionPerformed(ae);
      }
    });
    panel5.setLayout(cl);
    scroll.setOrientation(Scrollbar.HORIZONTAL);
    scroll.setVisibleAmount(0);
    panel6.setLayout(borderLayout1);
    panel2.setLayout(borderLayout2);
    label2.setAlignment(Label.CENTER);
    label2.setBackground(Color.white);
    label2.setFont(new Font("Dialog", Font.PLAIN, 13));
    label2.setForeground(SystemColor.activeCaption);
    label2.setText("Autor: John Sample (c) 2004");
    panel2.setBackground(Color.white);
    panel4.setBackground(Color.white);
    panel3.setBackground(Color.white);
    panel1.setBackground(Color.white);
    panel1.setLayout(borderLayout3);
    ta.setBackground(Color.white);
    label3.setAlignment(Label.CENTER);
    label3.setForeground(Color.blue);
    label3.setText("http://author-site.example/fs.htm");
    panel7.setBackground(SystemColor.activeCaptionText);
    panel7.setLayout(gridLayout2);
    label4.setAlignment(Label.CENTER);
    label4.setForeground(Color.magenta);
    label4.setText("author@mail.example");
    panel8.setBackground(SystemColor.activeCaptionText);
    panel8.setLayout(flowLayout1);
    gridLayout2.setColumns(2);
    panel10.setBackground(Color.white);
    panel9.setBackground(Color.white);
    panel11.setBackground(Color.white);
    panel12.setBackground(Color.white);
    panel13.setBackground(Color.white);
    panel14.setBackground(Color.white);
    panel14.setFont(new Font("Dialog", Font.PLAIN, 13));
    // Frame uses BorderLayout by default: the banner panel1 goes north, the card panel5 in the
    // center, the link panel2 south, and blank panels at the sides.
    this.add(panel2, BorderLayout.SOUTH);
    panel2.add(panel8, BorderLayout.NORTH);
    panel2.add(panel7, BorderLayout.SOUTH);
    panel7.add(label3, null);
    panel7.add(label4, null);
    panel2.add(panel9, BorderLayout.EAST);
    panel2.add(panel10, BorderLayout.WEST);
    this.add(panel3, BorderLayout.WEST);
    this.add(panel4, BorderLayout.EAST);
    this.add(panel5, BorderLayout.CENTER);
    panel5.add(ta, "ta");
    panel5.add(panel6, "panel6");
    panel6.add(scroll, BorderLayout.SOUTH);
    this.add(panel1, BorderLayout.NORTH);
    panel1.add(label2, BorderLayout.CENTER);
    panel1.add(panel11, BorderLayout.SOUTH);
    panel1.add(panel12, BorderLayout.WEST);
    panel1.add(panel13, BorderLayout.EAST);
    panel1.add(panel14, BorderLayout.NORTH);
    menuBar1.add(menu1);
    menuBar1.add(menu2);
    menu1.add(menuItem1);
    menu1.add(menuItem5);
    menu1.add(menuItem2);
    menu1.addSeparator();
    menu1.add(menuItem3);
    menu2.add(menuItem4);
  }

  void this_windowClosing(WindowEvent e) {
    System.exit(0);
  }

  void this_windowClosed(WindowEvent e) {
    System.exit(0);
  }

  /**
   * Treats each byte of the chosen file as a sample from 0 to 255, with its byte offset as the
   * index, then lists the formula in the text area.
   */
  void menuItem1_actionPerformed(ActionEvent e) {
    FileDialog fd = new FileDialog(this, "Open file");
    fd.show();
    File f1 = new File("" + fd.getDirectory() + fd.getFile());
    if (f1.exists()) {
      f = new Formula();
      // l is one plus the rounded log2 of the file length. For example, 1000 bytes gives
      // round(9.97) + 1 = 11 bits, which covers offsets up to 2047.
      int l = 1 + (int) Math.round(Math.log(f1.length()) / Math.log(2));
      System.out.println(l);
      try {
        // ISO-8859-1 maps each byte to one char, so read() returns the raw byte value instead of a
        // decoded multi-byte character.
        BufferedReader br = new BufferedReader(new FileReader(f1, StandardCharsets.ISO_8859_1));
        int c, i = 0;
        while ( (c = br.read()) != -1) {
          f.addNumber(i, c, l);
          i++;
        }
        br.close();
        ta.setText("");
        // The text area is hidden while lines are appended and shown again once the listing is
        // complete.
        ta.setVisible(false);
        Iterator j;
        boolean flag = false;
        // Each term is formatted as follows: " + " before a positive term after the first, a
        // leading space for a negative term, "-" only for a -1 count on a variable term, "k*" for
        // other counts, and the bare signed number for the constant "". For example, -3 on n1*n2
        // gives " -3*n1*n2". The last line ends with ";".
        for (j = f.getIterator(); j.hasNext(); ) {
          String s = "";
          Element e1 = (Element) j.next();
          if (flag && e1.getCount() > 0)
            s = s + " + ";
          if (e1.getCount() < 0) {
            s = s + " ";
            if (e1.getCount() == -1 && !e1.toString().equals("")) s += "-";
          }
          if (Math.abs(e1.getCount()) != 1 && !e1.toString().equals("")) {
            s += e1.getCount() + "*";
          }
          else if (e1.toString().equals("")) {
            s += e1.getCount();
          }
          s += e1.toString() + "\n";
          if (j.hasNext()) {
            flag = true;
          }
          else s += ";\n";
          ta.append(s);
        }
        ta.setVisible(true);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Writes the current formula's terms to the chosen file in the same per-term format as the
   * display. FileWriter uses the platform default charset, and errors are only printed to standard
   * error.
   */
  void menuItem2_actionPerformed(ActionEvent e) {
    if (f == null) return;
    FileDialog fd = new FileDialog(this, "Save file as ...", FileDialog.SAVE);
    fd.show();
    if (fd.getFile() == null) return;
    File f1 = new File("" + fd.getDirectory() + fd.getFile());
    try {
      BufferedWriter bw = new BufferedWriter(new FileWriter(f1));
      Iterator j;
      boolean flag = false;
      for (j = f.getIterator(); j.hasNext(); ) {
        String s = "";
        Element e1 = (Element) j.next();
        if (flag && e1.getCount() > 0)
          s = s + " + ";
        if (e1.getCount() < 0) {
          s = s + " ";
          if (e1.getCount() == -1 && !e1.toString().equals("")) s += "-";
        }
        if (Math.abs(e1.getCount()) != 1 && !e1.toString().equals("")) {
          s += e1.getCount() + "*";
        }
        else if (e1.toString().equals("")) {
          s += e1.getCount();
        }
        s += e1.toString() + "\n";
        if (j.hasNext()) {
          flag = true;
        }
        else s += ";\n";
        bw.write(s);
      }
      bw.flush();
      bw.close();
    }
    catch (Exception ex) {
      System.err.println(ex);
    }
  }

  void menuItem3_actionPerformed(ActionEvent e) {
    System.exit(0);
  }

  void menuItem4_actionPerformed(ActionEvent e) {
    ta.selectAll();
  }

  /**
   * Reads the file twice. The first pass only counts whitespace-separated tokens to size the bit
   * count and the scrollbar. The second pass parses each token and adds it with its running index.
   */
  void menuItem5_actionPerformed(ActionEvent e) {
    FileDialog fd = new FileDialog(this, "Open file");
    fd.show();
    File f1 = new File("" + fd.getDirectory() + fd.getFile());
    if (f1.exists()) {
      f = new Formula();
      // Shows the scrollbar card while loading, and cl.first below switches back to the text area.
      // If an exception is thrown first, the scrollbar card stays shown.
      cl.next(panel5);
      pack();
      try {
        int n = 0;
        BufferedReader br = new BufferedReader(new FileReader(f1));
        String s = "";
        while ( (s = br.readLine()) != null) {
          StringTokenizer st = new StringTokenizer(s);
          while (st.hasMoreTokens()) {
            n++;
            System.out.println(st.nextToken());
          }
        }
        scroll.setMaximum(n);
        br.close();
        // round(log2 n + 0.5) equals floor(log2 n) + 1, the bit length of n. For example, 100
        // tokens give round(7.14) = 7, and 64 tokens give round(6.5) = 7.
        int l = (int) Math.round(Math.log(n) / Math.log(2) + 0.5);
        br = new BufferedReader(new FileReader(f1));
        double x = 0;
        int i = 0;
        s = "";
        while ( (s = br.readLine()) != null) {
          StringTokenizer st = new StringTokenizer(s);
          while (st.hasMoreTokens()) {
            // Decimal commas are accepted, and the (int) cast truncates toward zero, so "3,7" adds
            // 3 and "-2,5" adds -2. A non-numeric token throws and ends the load in the catch
            // below.
            x = Double.parseDouble(st.nextToken().replace(',', '.').trim());
            f.addNumber(i, (int) x, l);
            i++; // увеличение шага
            scroll.setVisibleAmount(i);
          }
        }
        br.close();
        ta.setText("");
        ta.setVisible(false);
        Iterator j;
        boolean flag = false;
        // Same per-term format as the binary loader.
        for (j = f.getIterator(); j.hasNext(); ) {
          String s2 = "";
          Element e1 = (Element) j.next();
          if (flag && e1.getCount() > 0)
            s2 = s2 + " + ";
          if (e1.getCount() < 0) {
            s2 = s2 + " ";
            if (e1.getCount() == -1 && !e1.toString().equals("")) s2 += "-";
          }
          if (Math.abs(e1.getCount()) != 1 && !e1.toString().equals("")) {
            s2 += e1.getCount() + "*";
          }
          else if (e1.toString().equals("")) {
            s2 += e1.getCount();
          }
          s2 += e1.toString() + "\n";
          if (j.hasNext()) {
            flag = true;
          }
          else s2 += ";\n";
          ta.append(s2);
        }
        cl.first(panel5);
        ta.setVisible(true);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
