/*
 * Holds a cast statement and the process after it; printing puts the cast on one indented line,
 * then the rest.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;
import eltezo.ast.var.Var;

class BodyCast extends Body {
  private final Msg msg;
  private final Var var;
  private final Body body;

  BodyCast(Msg msg, Var var, Body body) {
    this.msg = msg;
    this.var = var;
    this.body = body;
  }

  public String toString() {
    return "  cast " + msg + " is (" + var + ");\n" + body;
  }
}
