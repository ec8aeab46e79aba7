package eltezo.ast.msg;

import eltezo.ast.id.Id;
import eltezo.ast.msgs.Msgs;
import eltezo.ast.var.Var;

public class MsgFactory {
  public Msg buildMsgVar(Var var) {
    return new MsgVar(var);
  }

  public Msg buildMsgInj(Id id, Msg msg) {
    return new MsgInj(id, msg);
  }

  public Msg buildMsgRecord(Msgs msgs) {
    return new MsgRecord(msgs);
  }

  /** record is a record of the messages to encrypt, key the message they are encrypted under. */
  public Msg buildMsgCtext(Msg record, Msg key) {
    return new MsgCtext((MsgRecord) record, key);
  }
}
