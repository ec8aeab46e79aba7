package eltezo.ast.body;

/**
 * A process: a statement and the process that follows it, or nothing. Each statement prints on a
 * line of its own.
 */
public abstract class Body {
  public static final BodyFactory factory = new BodyFactory();
  public static final Body empty = factory.buildBodyEmpty();
}
