/*
 * Builds the empty and append nodes behind Msgs.empty and Msgs.append.
 */
package eltezo.ast.msgs;

import eltezo.ast.msg.Msg;

public class MsgsFactory {
  public Msgs buildMsgsEmpty() {
    return new MsgsEmpty();
  }

  public Msgs buildMsgsAppend(Msgs msgs, Msg msg) {
    return new MsgsAppend(msgs, msg);
  }
}
