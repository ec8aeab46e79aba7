/*
 * Prints Key followed by the keyed type, as in Key Key T.
 */
package eltezo.ast.typ;

class TypKey extends Typ {
  private final Typ typ;

  TypKey(Typ typ) {
    this.typ = typ;
  }

  public String toString() {
    return "Key " + typ;
  }
}
