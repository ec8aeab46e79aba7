/*
 * Matches a tuple and sends lookups to its patterns, where the latest match wins; pats stays
 * package-visible for PatCtext.
 */
package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.pats.Pats;
import eltezo.ast.var.Var;

class PatRecord extends Pat {
  final Pats pats;

  PatRecord(Pats pats) {
    this.pats = pats;
  }

  public Var bound(Id id) {
    return pats.bound(id);
  }

  public String toString() {
    return "(" + pats + ")";
  }
}
