/*
 * Binds no variable and prints nothing, so DecTyp can leave the parameter out.
 */
package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.var.Var;

class PatEmpty extends Pat {
  public Var bound(Id id) {
    return null;
  }

  public String toString() {
    return "";
  }
}
