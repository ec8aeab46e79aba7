package eltezo.ast.dec;

/** A top-level declaration of a network; each prints as a whole line or block. */
public abstract class Dec {
  public static final DecFactory factory = new DecFactory();
}
