/*
 * Ends the lookup chain with null and prints nothing.
 */
package eltezo.ast.pats;

import eltezo.ast.id.Id;
import eltezo.ast.var.Var;

class PatsEmpty extends Pats {
  public Var bound(Id id) {
    return null;
  }

  public String toString() {
    return "";
  }
}
