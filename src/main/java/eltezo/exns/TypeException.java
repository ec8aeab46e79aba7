package eltezo.exns;

/** A program that parses but uses a name it has not bound. */
public class TypeException extends Exception {
  private final int line;

  public TypeException(String message) {
    this(message, 0);
  }

  public TypeException(String message, int line) {
    super(message);
    this.line = line;
  }

  /** The line of the error, or 0 where it is not yet known. */
  public int getLine() {
    return line;
  }
}
