package eltezo.ast.msg;

import eltezo.ast.msgs.Msgs;

/** A message: a variable, an injection, a record or a ciphertext. */
public abstract class Msg {
  public static final MsgFactory factory = new MsgFactory();
  /** The empty record "()". */
  public static final Msg empty = factory.buildMsgRecord(Msgs.empty);
}
