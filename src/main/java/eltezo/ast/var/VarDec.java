/*
 * Pairs a name with its type and prints as id : typ, as in k : Public; lookups compare only id.
 */
package eltezo.ast.var;

import eltezo.ast.id.Id;
import eltezo.ast.typ.Typ;

class VarDec extends Var {
  private final Id id;
  private final Typ typ;

  VarDec(Id id, Typ typ) {
    this.id = id;
    this.typ = typ;
  }

  public Id id() {
    return id;
  }

  public String toString() {
    return id + " : " + typ;
  }
}
