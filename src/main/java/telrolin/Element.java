/*
 * Holds one product term: factor names joined by "*" plus a signed integer count, and addSymbol
 * appends a factor and flips the count's sign when that factor is negative.
 */
package telrolin;

public class Element {
  private String symbol;
  private int count;

  public Element () {
    symbol = "";
    count = 1;
  }
  public Element(int n) {
    // Row calls this only for its first factor, i = 1, so the count starts at 1 or -1.
    symbol = "n" + Math.abs(n);
    count = n;
  }
  public Element(Element e, int n) {
    symbol = e.toString();
    count = e.getCount();
    addSymbol(n);
  }
  public void addSymbol(int n) {
    if (!symbol.equals("")) symbol = symbol + "*";
    symbol = symbol + "n" + Math.abs(n);
    int k = 1;
    if (n < 0)
      k = -1;
    count = count * k;
  }
  public void addCount(int n) {
    count += n;
  }
  public void setCount(int n) {
    count = n;
  }
  public String toString() {
    return symbol;
  }
  public int getCount() {
    return count;
  }
}
