package eltezo.ast.typ;

/** A type. */
public abstract class Typ {
  public static final TypFactory factory = new TypFactory();
  /** The type of private names, written "Private". */
  public static final Typ name = new TypWord("Private");
  /** The type of public data, written "Public". */
  public static final Typ un = new TypWord("Public");
}
