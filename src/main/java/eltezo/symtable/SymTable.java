package eltezo.symtable;

import eltezo.ast.dec.Dec;
import eltezo.ast.dec.DecTyp;
import eltezo.ast.id.Id;
import eltezo.ast.pat.Pat;
import eltezo.ast.pats.Pats;
import eltezo.ast.typ.Typ;
import eltezo.ast.var.Var;
import eltezo.exns.LookupException;

/**
 * The names in scope: a chain of bindings, newest first. Appending never inspects its argument,
 * since the parser appends null while probing; bindings are read only by the lookups.
 */
public class SymTable {
  public static final SymTable empty = new SymTable(null, null);

  private final SymTable rest;
  // a Var, a Pat or Pats binding the variables in it, or a DecTyp
  private final Object binding;

  private SymTable(SymTable rest, Object binding) {
    this.rest = rest;
    this.binding = binding;
  }

  public SymTable appendVar(Var var) {
    return new SymTable(this, var);
  }

  public SymTable appendPat(Pat pat) {
    return new SymTable(this, pat);
  }

  public SymTable appendPats(Pats pats) {
    return new SymTable(this, pats);
  }

  public SymTable appendTypDec(Id id, Pat pat, Typ typ) {
    return new SymTable(this, Dec.factory.buildDecTyp(id, pat, typ));
  }

  /** The latest variable named id. */
  public Var lookupVar(Id id) throws LookupException {
    for (SymTable t = this; t != empty; t = t.rest) {
      Var var = null;
      if (t.binding instanceof Var && id.equals(((Var) t.binding).id()))
        var = (Var) t.binding;
      else if (t.binding instanceof Pat)
        var = ((Pat) t.binding).bound(id);
      else if (t.binding instanceof Pats)
        var = ((Pats) t.binding).bound(id);
      if (var != null)
        return var;
    }
    throw new LookupException("Unbound variable: " + id + ".");
  }

  /** The latest type declared as id. */
  public DecTyp lookupTypDec(Id id) throws LookupException {
    for (SymTable t = this; t != empty; t = t.rest)
      if (t.binding instanceof DecTyp && id.equals(((DecTyp) t.binding).id()))
        return (DecTyp) t.binding;
    throw new LookupException("Unbound type variable: " + id + ".");
  }
}
