/*
 * Holds an establish statement with its pub and pri messages, the variable it binds and the next
 * process; it prints one indented line, then the rest.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;
import eltezo.ast.var.Var;

class BodyEst extends Body {
  private final Msg pub;
  private final Msg pri;
  private final Var var;
  private final Body body;

  BodyEst(Msg pub, Msg pri, Var var, Body body) {
    this.pub = pub;
    this.pri = pri;
    this.var = var;
    this.body = body;
  }

  public String toString() {
    return "  establish " + pub + " at " + pri + " is (" + var + ");\n" + body;
  }
}
