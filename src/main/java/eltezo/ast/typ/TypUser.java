/*
 * Prints the declared type's name, plus its argument unless that argument is the shared Msg.empty,
 * as in T a or T ().
 */
package eltezo.ast.typ;

import eltezo.ast.dec.DecTyp;
import eltezo.ast.msg.Msg;

class TypUser extends Typ {
  private final DecTyp dec;
  private final Msg msg;

  TypUser(DecTyp dec, Msg msg) {
    this.dec = dec;
    this.msg = msg;
  }

  public String toString() {
    return msg == Msg.empty ? dec.id().toString() : dec.id() + " " + msg;
  }
}
