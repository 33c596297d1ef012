/*
 * Checks that a Formula given one value per index through addNumber evaluates back to every value.
 * The evaluation reads each element's count and its printed variables, taking variable nk as bit
 * k-1 of the index.
 */
package telrolin;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import org.junit.Test;

public class FormulaTest {
  // the formula's value when n1, n2, ... are the bits of index
  static int valueAt(Formula f, int index) {
    int sum = 0;
    for (Iterator i = f.getIterator(); i.hasNext(); ) {
      Element e = (Element) i.next();
      int term = e.getCount();
      String[] symbols = e.toString().split("\\*");
      for (int k = 0; k < symbols.length; k++) {
        // An empty piece is skipped. At index 6 (binary 110), "n2" keeps the term because (6>>1)&1
        // is 1, while "n1" turns it to zero.
        if (!symbols[k].equals(""))
          term *= (index >> (Integer.parseInt(symbols[k].substring(1)) - 1)) & 1;
      }
      sum += term;
    }
    return sum;
  }

  static void assertGivesBack(int[] values, int l) {
    Formula f = new Formula();
    for (int i = 0; i < values.length; i++) f.addNumber(i, values[i], l);
    for (int i = 0; i < values.length; i++) assertEquals(values[i], valueAt(f, i));
  }

  @Test
  public void formulaGivesBackEachValue() {
    assertGivesBack(new int[] {3, 1, 4, 1, 5, 9, 2, 6}, 4);
    assertGivesBack(new int[] {97, 97, 98, 98, 99, 99}, 4);
    assertGivesBack(new int[] {-1, 2, 0}, 2);
  }
}
