/*
 * Holds a decrypt of msg against the pattern pat, then the following process; it prints one
 * indented statement line, then the rest.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;
import eltezo.ast.pat.Pat;

class BodyDecrypt extends Body {
  private final Msg msg;
  private final Pat pat;
  private final Body body;

  BodyDecrypt(Msg msg, Pat pat, Body body) {
    this.msg = msg;
    this.pat = pat;
    this.body = body;
  }

  public String toString() {
    return "  decrypt " + msg + " is (" + pat + ");\n" + body;
  }
}
