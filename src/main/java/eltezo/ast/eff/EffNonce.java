/*
 * Prints the earlier parts and a comma when they are not Eff.empty, then check and its message, as
 * in check x.
 */
package eltezo.ast.eff;

import eltezo.ast.msg.Msg;

/** eff, then "check msg". */
class EffNonce extends Eff {
  private final Eff eff;
  private final Msg msg;

  EffNonce(Eff eff, Msg msg) {
    this.eff = eff;
    this.msg = msg;
  }

  public String toString() {
    return (eff == empty ? "" : eff + ", ") + "check " + msg;
  }
}
