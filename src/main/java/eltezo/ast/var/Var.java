package eltezo.ast.var;

import eltezo.ast.id.Id;

/** A variable declaration "x : T". */
public abstract class Var {
  public static final VarFactory factory = new VarFactory();

  public abstract Id id();
}
