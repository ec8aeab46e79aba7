/*
 * Prints its messages comma-separated inside parentheses; msgs is package-visible so that MsgCtext
 * can print them without the parentheses.
 */
package eltezo.ast.msg;

import eltezo.ast.msgs.Msgs;

class MsgRecord extends Msg {
  final Msgs msgs;

  MsgRecord(Msgs msgs) {
    this.msgs = msgs;
  }

  public String toString() {
    return "(" + msgs + ")";
  }
}
