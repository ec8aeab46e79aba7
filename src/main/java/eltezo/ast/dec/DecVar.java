/*
 * Prints the keyword from DecFactory, the variable with its type and a semicolon, for example
 * "private k : Public;".
 */
package eltezo.ast.dec;

import eltezo.ast.var.Var;

/** A private or public variable declaration. */
class DecVar extends Dec {
  private final String word;
  private final Var var;

  DecVar(String word, Var var) {
    this.word = word;
    this.var = var;
  }

  public String toString() {
    return word + " " + var + ";\n";
  }
}
