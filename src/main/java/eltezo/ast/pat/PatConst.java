package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.msg.Msg;
import eltezo.ast.var.Var;

/** Matches only the value of a known message. */
class PatConst extends Pat {
  private final Msg msg;

  PatConst(Msg msg) {
    this.msg = msg;
  }

  public Var bound(Id id) {
    return null;
  }

  public String toString() {
    return msg.toString();
  }
}
