/*
 * Each node adds one message after the earlier ones. Printing recurses to the left and puts the
 * separator only between messages, as in a, a.
 */
package eltezo.ast.msgs;

import eltezo.ast.msg.Msg;

class MsgsAppend extends Msgs {
  private final Msgs msgs;
  private final Msg msg;

  MsgsAppend(Msgs msgs, Msg msg) {
    this.msgs = msgs;
    this.msg = msg;
  }

  public String toString(String separator) {
    return msgs == empty ? msg.toString() : msgs.toString(separator) + separator + msg;
  }
}
