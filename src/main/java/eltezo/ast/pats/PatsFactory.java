/*
 * Builds the empty and append nodes behind Pats.empty and Pats.append.
 */
package eltezo.ast.pats;

import eltezo.ast.pat.Pat;

public class PatsFactory {
  public Pats buildPatsEmpty() {
    return new PatsEmpty();
  }

  public Pats buildPatsAppend(Pats pats, Pat pat) {
    return new PatsAppend(pats, pat);
  }
}
