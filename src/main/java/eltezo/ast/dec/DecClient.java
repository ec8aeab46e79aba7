/*
 * Holds a client declaration with its pub and pri messages and its process; the process prints
 * inside braces, each statement already indented.
 */
package eltezo.ast.dec;

import eltezo.ast.body.Body;
import eltezo.ast.msg.Msg;

class DecClient extends Dec {
  private final Msg pub;
  private final Msg pri;
  private final Body body;

  DecClient(Msg pub, Msg pri, Body body) {
    this.pub = pub;
    this.pri = pri;
    this.body = body;
  }

  public String toString() {
    return "client " + pub + " at " + pri + " is {\n" + body + "}\n";
  }
}
