/*
 * Builds a VarDec from a name and a type.
 */
package eltezo.ast.var;

import eltezo.ast.id.Id;
import eltezo.ast.typ.Typ;

public class VarFactory {
  public Var buildVar(Id id, Typ typ) {
    return new VarDec(id, typ);
  }
}
