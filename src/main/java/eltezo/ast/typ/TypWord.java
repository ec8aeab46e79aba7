/*
 * A type written as one fixed word, like Typ.name and Typ.un.
 */
package eltezo.ast.typ;

class TypWord extends Typ {
  private final String word;

  TypWord(String word) {
    this.word = word;
  }

  public String toString() {
    return word;
  }
}
