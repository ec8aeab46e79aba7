package eltezo.ast.typ;

import eltezo.ast.vars.Vars;

/** A record ("Struct") or variant ("Union") of named fields. */
class TypFields extends Typ {
  private final String word;
  private final Vars vars;

  TypFields(String word, Vars vars) {
    this.word = word;
    this.vars = vars;
  }

  public String toString() {
    return word + "(" + vars + ")";
  }
}
