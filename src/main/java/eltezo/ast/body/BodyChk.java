/*
 * Holds a check that msgA is msgB, then the following process; it prints one indented line
 * followed by the rest.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;

class BodyChk extends Body {
  private final Msg msgA;
  private final Msg msgB;
  private final Body body;

  BodyChk(Msg msgA, Msg msgB, Body body) {
    this.msgA = msgA;
    this.msgB = msgB;
    this.body = body;
  }

  public String toString() {
    return "  check " + msgA + " is " + msgB + ";\n" + body;
  }
}
