/*
 * Holds an input on pub matched against the patterns pats, then the next process; it prints one
 * indented line, then the rest.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;
import eltezo.ast.pats.Pats;

class BodyInp extends Body {
  private final Msg pub;
  private final Pats pats;
  private final Body body;

  BodyInp(Msg pub, Pats pats, Body body) {
    this.pub = pub;
    this.pats = pats;
    this.body = body;
  }

  public String toString() {
    return "  input " + pub + " is (" + pats + ");\n" + body;
  }
}
