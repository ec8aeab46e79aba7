package eltezo.ast.pats;

import eltezo.ast.id.Id;
import eltezo.ast.pat.Pat;
import eltezo.ast.var.Var;

/** Patterns in order, printed with commas between them. */
public abstract class Pats {
  public static final PatsFactory factory = new PatsFactory();
  public static final Pats empty = factory.buildPatsEmpty();

  public Pats append(Pat pat) {
    return factory.buildPatsAppend(this, pat);
  }

  /** The latest variable named id that these patterns bind, or null. */
  public abstract Var bound(Id id);
}
