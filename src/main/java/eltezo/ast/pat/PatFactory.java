package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.msg.Msg;
import eltezo.ast.pats.Pats;
import eltezo.ast.var.Var;

public class PatFactory {
  public Pat buildPatEmpty() {
    return new PatEmpty();
  }

  public Pat buildPatVar(Var var) {
    return new PatVar(var);
  }

  public Pat buildPatInj(Id id, Pat pat) {
    return new PatInj(id, pat);
  }

  public Pat buildPatConst(Msg msg) {
    return new PatConst(msg);
  }

  public Pat buildPatRecord(Pats pats) {
    return new PatRecord(pats);
  }

  /** record is a record of the patterns for the plaintext, key the message it is decrypted with. */
  public Pat buildPatCtext(Pat record, Msg key) {
    return new PatCtext((PatRecord) record, key);
  }
}
