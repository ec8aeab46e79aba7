/*
 * Holds an output on pub of the messages msgs, then the next process; the messages print
 * comma-separated on one indented line, then the rest.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;
import eltezo.ast.msgs.Msgs;

class BodyOut extends Body {
  private final Msg pub;
  private final Msgs msgs;
  private final Body body;

  BodyOut(Msg pub, Msgs msgs, Body body) {
    this.pub = pub;
    this.msgs = msgs;
    this.body = body;
  }

  public String toString() {
    return "  output " + pub + " is (" + msgs + ");\n" + body;
  }
}
