package eltezo.ast.vars;

import eltezo.ast.var.Var;

/** Variable declarations in order, printed with commas between them. */
public abstract class Vars {
  public static final VarsFactory factory = new VarsFactory();
  public static final Vars empty = factory.buildVarsEmpty();

  public Vars appendVar(Var var) {
    return factory.buildVarsAppend(this, var);
  }
}
