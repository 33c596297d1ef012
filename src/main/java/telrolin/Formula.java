/*
 * Sums rows into a polynomial keyed by term symbol, adding the counts of matching terms and
 * dropping any that reach zero. The Frame1 loaders make one addNumber call per sample, in index
 * order, and then read the terms through getIterator, sorted by symbol so the constant "" comes
 * first.
 */
package telrolin;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class Formula {
  private TreeMap terms = new TreeMap();
  private int previous = 0;

  /**
   * Row elements go into the map as they are and addCount later changes them, so the formula owns
   * them after this call. For a new key, the constant gets value - 1, and other terms are scaled
   * by value unless the map was empty before this row.
   */
  public void addRow(Row row) {
    Vector v = row.getList();
    boolean first = terms.isEmpty();
    for (Iterator i = v.iterator(); i.hasNext(); ) {
      Element e = (Element) i.next();
      if (terms.containsKey(e.toString())) {
        Element t = (Element) terms.get(e.toString());
        t.addCount(e.getCount() * row.getValue());
        if (t.getCount() == 0) terms.remove(e.toString());
      } else {
        if (e.toString().equals("")) {
          e.setCount(row.getValue() - 1);
        } else if (!first) {
          e.setCount(e.getCount() * row.getValue());
        }
        terms.put(e.toString(), e);
      }
    }
  }
  public void addNumber(int n) {
    addRow(new Row(n));
  }
  public void addNumber(int b, int n, int l) {
    // The row weight is n - previous + 1, where previous is the n of the last index-0 call. For
    // example, a first call (0, 10) gives weight 11 and constant 10, then sets previous to 10, so
    // a later n of 12 gives weight 3.
    addRow(new Row(b, n - previous + 1, l));
    if (b == 0) previous = n;
  }
  public Iterator getIterator() {
    return terms.values().iterator();
  }
  public String toString() {
    String s = "";
    Iterator i;
    boolean flag = false;
    for (i = terms.values().iterator(); i.hasNext(); ) {
      Element e = (Element) i.next();
      if (flag && e.getCount() > 0)
        s = s + " + ";
      if (e.getCount() < 0) {
        s = s + " ";
        if (flag == false || e.getCount() == -1) s += "-";
      }
      if (Math.abs(e.getCount()) != 1) {
        s += e.getCount() + "*";
      } else if (e.toString().equals("")) {
        s += e.getCount();
      }
      s += e.toString() + "\n";
      if (i.hasNext()) {
        flag = true;
      } else s += ";\n";
    }
    return s;
  }
}
