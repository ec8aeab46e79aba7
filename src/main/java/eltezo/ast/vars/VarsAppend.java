/*
 * Adds one field after the earlier ones; a comma prints only between fields, never before the
 * first.
 */
package eltezo.ast.vars;

import eltezo.ast.var.Var;

class VarsAppend extends Vars {
  private final Vars vars;
  private final Var var;

  VarsAppend(Vars vars, Var var) {
    this.vars = vars;
    this.var = var;
  }

  public String toString() {
    return vars == empty ? var.toString() : vars + ", " + var;
  }
}
