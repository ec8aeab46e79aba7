/*
 * Prints its effect inside Nonce(...); an empty effect gives Nonce().
 */
package eltezo.ast.typ;

import eltezo.ast.eff.Eff;

class TypNonce extends Typ {
  private final Eff eff;

  TypNonce(Eff eff) {
    this.eff = eff;
  }

  public String toString() {
    return "Nonce(" + eff + ")";
  }
}
