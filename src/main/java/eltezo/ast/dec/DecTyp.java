package eltezo.ast.dec;

import eltezo.ast.id.Id;
import eltezo.ast.pat.Pat;
import eltezo.ast.typ.Typ;

/** "type id pat = typ;", with pat Pat.empty when the type takes no parameter. */
public class DecTyp extends Dec {
  private final Id id;
  private final Pat pat;
  private final Typ typ;

  DecTyp(Id id, Pat pat, Typ typ) {
    this.id = id;
    this.pat = pat;
    this.typ = typ;
  }

  public Id id() {
    return id;
  }

  public String toString() {
    return "type " + id + (pat == Pat.empty ? "" : " " + pat) + " = " + typ + ";\n";
  }
}
