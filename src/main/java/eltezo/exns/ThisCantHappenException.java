package eltezo.exns;

/** Wraps a checked exception that the code around it rules out. */
public class ThisCantHappenException extends RuntimeException {
  public ThisCantHappenException(Throwable cause) {
    super(cause);
  }
}
