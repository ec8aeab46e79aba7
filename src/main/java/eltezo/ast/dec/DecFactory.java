/*
 * Builds each Dec kind for Net and SymTable, which never touch the package-private classes.
 * Private and public declarations share DecVar and differ only in the keyword. buildDecTyp returns
 * DecTyp itself because callers read its id.
 */
package eltezo.ast.dec;

import eltezo.ast.body.Body;
import eltezo.ast.id.Id;
import eltezo.ast.msg.Msg;
import eltezo.ast.pat.Pat;
import eltezo.ast.typ.Typ;
import eltezo.ast.var.Var;

public class DecFactory {
  public Dec buildDecServer(Msg pub, Msg pri, Var var, Body body) {
    return new DecServer(pub, pri, var, body);
  }

  public Dec buildDecClient(Msg pub, Msg pri, Body body) {
    return new DecClient(pub, pri, body);
  }

  public Dec buildDecPrivate(Var var) {
    return new DecVar("private", var);
  }

  public Dec buildDecPublic(Var var) {
    return new DecVar("public", var);
  }

  public DecTyp buildDecTyp(Id id, Pat pat, Typ typ) {
    return new DecTyp(id, pat, typ);
  }
}
