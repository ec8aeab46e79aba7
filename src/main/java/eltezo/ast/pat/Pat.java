package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.var.Var;

/** A pattern that a received or decrypted message is matched against. */
public abstract class Pat {
  public static final PatFactory factory = new PatFactory();
  /** No pattern: binds nothing and prints as nothing. */
  public static final Pat empty = factory.buildPatEmpty();

  /** The latest variable named id that this pattern binds, or null. */
  public abstract Var bound(Id id);
}
