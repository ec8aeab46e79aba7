package eltezo.ast.msgs;

import eltezo.ast.msg.Msg;

/** Messages in order. */
public abstract class Msgs {
  public static final MsgsFactory factory = new MsgsFactory();
  public static final Msgs empty = factory.buildMsgsEmpty();

  public Msgs append(Msg msg) {
    return factory.buildMsgsAppend(this, msg);
  }

  /** The messages with separator between them: ", " in a tuple, " " in begin and end. */
  public abstract String toString(String separator);

  public String toString() {
    return toString(", ");
  }
}
