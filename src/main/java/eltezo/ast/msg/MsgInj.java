/*
 * Prints the tag directly followed by the message, so a record argument gives tag(a, a).
 */
package eltezo.ast.msg;

import eltezo.ast.id.Id;

class MsgInj extends Msg {
  private final Id id;
  private final Msg msg;

  MsgInj(Id id, Msg msg) {
    this.id = id;
    this.msg = msg;
  }

  public String toString() {
    return id + "" + msg;
  }
}
