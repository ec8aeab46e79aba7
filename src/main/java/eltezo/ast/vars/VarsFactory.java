/*
 * Builds the empty and append nodes behind Vars.empty and Vars.appendVar.
 */
package eltezo.ast.vars;

import eltezo.ast.var.Var;

public class VarsFactory {
  public Vars buildVarsEmpty() {
    return new VarsEmpty();
  }

  public Vars buildVarsAppend(Vars vars, Var var) {
    return new VarsAppend(vars, var);
  }
}
