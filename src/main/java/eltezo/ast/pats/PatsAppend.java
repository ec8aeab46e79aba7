/*
 * Each node adds one pattern after the earlier ones. Lookup tries the newest pattern first, so in
 * (x : A, x : B) the name x resolves to x : B.
 */
package eltezo.ast.pats;

import eltezo.ast.id.Id;
import eltezo.ast.pat.Pat;
import eltezo.ast.var.Var;

class PatsAppend extends Pats {
  private final Pats pats;
  private final Pat pat;

  PatsAppend(Pats pats, Pat pat) {
    this.pats = pats;
    this.pat = pat;
  }

  public Var bound(Id id) {
    Var var = pat.bound(id);
    return var != null ? var : pats.bound(id);
  }

  public String toString() {
    return pats == empty ? pat.toString() : pats + ", " + pat;
  }
}
