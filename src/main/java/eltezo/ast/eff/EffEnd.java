/*
 * Prints the earlier parts, with a comma only when there are any, then end with its messages
 * separated by spaces, as in end(x x).
 */
package eltezo.ast.eff;

import eltezo.ast.msgs.Msgs;

/** eff, then "end(msgs)". */
class EffEnd extends Eff {
  private final Eff eff;
  private final Msgs msgs;

  EffEnd(Eff eff, Msgs msgs) {
    this.eff = eff;
    this.msgs = msgs;
  }

  public String toString() {
    return (eff == empty ? "" : eff + ", ") + "end(" + msgs.toString(" ") + ")";
  }
}
