/*
 * Matches a tagged value; the tag binds nothing, so lookups go to the inner pattern. It prints the
 * tag and the pattern with nothing between them.
 */
package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.var.Var;

class PatInj extends Pat {
  private final Id id;
  private final Pat pat;

  PatInj(Id id, Pat pat) {
    this.id = id;
    this.pat = pat;
  }

  public Var bound(Id name) {
    return pat.bound(name);
  }

  public String toString() {
    return id + "" + pat;
  }
}
