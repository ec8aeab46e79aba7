/*
 * Binds its one variable, returned when the names match; it prints the variable with its type.
 */
package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.var.Var;

class PatVar extends Pat {
  private final Var var;

  PatVar(Var var) {
    this.var = var;
  }

  public Var bound(Id id) {
    return var.id().equals(id) ? var : null;
  }

  public String toString() {
    return var.toString();
  }
}
