/*
 * Holds a new statement that binds var, then the following process; its indented line prints
 * first.
 */
package eltezo.ast.body;

import eltezo.ast.var.Var;

class BodyNew extends Body {
  private final Var var;
  private final Body body;

  BodyNew(Var var, Body body) {
    this.var = var;
    this.body = body;
  }

  public String toString() {
    return "  new (" + var + ");\n" + body;
  }
}
