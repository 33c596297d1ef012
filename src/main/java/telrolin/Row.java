/*
 * Expands a product of l factors over variables n1..nl into signed Elements, with an integer
 * weight kept in value. For index b, a set bit i gives the factor ni and a clear bit gives (1 -
 * ni), so b = 2, l = 2 yields n2 - n1*n2.
 */
package telrolin;

import java.util.Iterator;
import java.util.Vector;

public class Row {
  private Vector elements = new Vector();
  private int value = 1;

// каждый бит числа b даёт множитель +i или -i
  public Row(int b, int n, int l) {
    value = n;
    // With a zero weight and a nonzero index the row stays empty and adds nothing; index 0 is
    // still expanded, since Formula gives its constant value - 1.
    if (n != 0 || b == 0) {
      int x;
      for (int i = 1; i <= l; i++) {
        x = b % 2;
        b = b / 2;
        multiply(i * (2 * x - 1));
      }
    }
  }

  /**
   * Uses a fixed 13 bits and leaves the weight at 1.
   */
  public Row(int n) {
    int l = 13;
    int x, i;
    for (i = 1; i <= l; i++) {
      x = n % 2;
      n = n / 2;
      multiply(i * (2 * x - 1));
    }
  }

  /**
   * A positive factor replaces each term T with T times the new variable. A negative factor keeps
   * each T and adds that product with its sign flipped, which expands T*(1 - variable); starting
   * from empty, it gives the constant 1 plus the negated variable.
   */
  public void multiply(int n) {
    if (elements.isEmpty()) {
      if (n < 0) {
        elements.add(new Element());
      }
      elements.add(new Element(n));
    }
    else {
      Vector v = new Vector();
      if (n < 0) {
        for (Iterator i = elements.iterator(); i.hasNext(); ) {
          v.add(i.next());
        }
      }
      for (Iterator i = elements.iterator(); i.hasNext(); ) {
        Element e = (Element) i.next();
        v.add(new Element(e, n));
      }
      elements = v;
    }
  }

  public Vector getList() {
    return elements;
  }

  public String toString() {
    String s = "";
    Iterator i;
    boolean flag = false;
    for (i = elements.iterator(); i.hasNext(); ) {
      Element e1 = (Element) i.next();
      if (flag && e1.getCount() > 0)
        s = s + " + ";
      if (flag && e1.getCount() < 0)
        s = s + " - ";
      if (Math.abs(e1.getCount()) != 1) {
        s += e1.getCount() + "*";
      }
      else if (e1.toString().equals("")) {
        s += e1.getCount();
      }
      s += e1.toString();
      if (i.hasNext()) {
        flag = true;
      }
      else s += ";\n";
    }
    return s;
  }

  public int getValue() {
    return value;
  }
}
