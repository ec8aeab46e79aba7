package eltezo.ast.id;

/** A name. Two ids with one name are the same name. */
public abstract class Id {
  public static final IdFactory factory = new IdFactory();

  public abstract String name();

  public boolean equals(Object other) {
    return other instanceof Id && ((Id) other).name().equals(name());
  }

  public int hashCode() {
    return name().hashCode();
  }

  public String toString() {
    return name();
  }
}
