/*
 * Prints only the variable's name and leaves out the type that Var itself prints.
 */
package eltezo.ast.msg;

import eltezo.ast.var.Var;

class MsgVar extends Msg {
  private final Var var;

  MsgVar(Var var) {
    this.var = var;
  }

  public String toString() {
    return var.id().toString();
  }
}
