package eltezo.exns;

/** A name with no binding in a symbol table. */
public class LookupException extends Exception {
  public LookupException(String message) {
    super(message);
  }
}
