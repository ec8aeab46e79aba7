package eltezo.ast.typ;

import eltezo.ast.dec.DecTyp;
import eltezo.ast.eff.Eff;
import eltezo.ast.msg.Msg;
import eltezo.ast.vars.Vars;

public class TypFactory {
  public Typ buildTypKey(Typ typ) {
    return new TypKey(typ);
  }

  public Typ buildTypNonce(Eff eff) {
    return new TypNonce(eff);
  }

  public Typ buildTypRecord(Vars vars) {
    return new TypFields("Struct", vars);
  }

  public Typ buildTypVariant(Vars vars) {
    return new TypFields("Union", vars);
  }

  /** The declared type dec, applied to msg, or to Msg.empty when no argument is given. */
  public Typ buildTypUser(DecTyp dec, Msg msg) {
    return new TypUser(dec, msg);
  }
}
