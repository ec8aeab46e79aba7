/*
 * Holds a server declaration: the pub and pri messages, the declared variable var and the process.
 * It prints a header line, then the indented statements inside braces.
 */
package eltezo.ast.dec;

import eltezo.ast.body.Body;
import eltezo.ast.msg.Msg;
import eltezo.ast.var.Var;

class DecServer extends Dec {
  private final Msg pub;
  private final Msg pri;
  private final Var var;
  private final Body body;

  DecServer(Msg pub, Msg pri, Var var, Body body) {
    this.pub = pub;
    this.pri = pri;
    this.var = var;
    this.body = body;
  }

  public String toString() {
    return "server " + pub + " at " + pri + " is (" + var + ") {\n" + body + "}\n";
  }
}
