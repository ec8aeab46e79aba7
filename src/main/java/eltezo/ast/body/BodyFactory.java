/*
 * Builds every Body kind while the concrete classes stay package-private, so outside code sees
 * only Body. Each builder except buildBodyEmpty takes the process that follows it. A process is
 * therefore assembled from its last statement backwards, starting from Body.empty.
 */
package eltezo.ast.body;

import eltezo.ast.msg.Msg;
import eltezo.ast.msgs.Msgs;
import eltezo.ast.pat.Pat;
import eltezo.ast.pats.Pats;
import eltezo.ast.var.Var;

public class BodyFactory {
  public Body buildBodyEmpty() {
    return new BodyEmpty();
  }

  public Body buildBodyEst(Msg pub, Msg pri, Var var, Body body) {
    return new BodyEst(pub, pri, var, body);
  }

  public Body buildBodyInp(Msg pub, Pats pats, Body body) {
    return new BodyInp(pub, pats, body);
  }

  public Body buildBodyOut(Msg pub, Msgs msgs, Body body) {
    return new BodyOut(pub, msgs, body);
  }

  public Body buildBodyDecrypt(Msg msg, Pat pat, Body body) {
    return new BodyDecrypt(msg, pat, body);
  }

  public Body buildBodyNew(Var var, Body body) {
    return new BodyNew(var, body);
  }

  public Body buildBodyChk(Msg msgA, Msg msgB, Body body) {
    return new BodyChk(msgA, msgB, body);
  }

  public Body buildBodyCast(Msg msg, Var var, Body body) {
    return new BodyCast(msg, var, body);
  }

  /**
   * begin and end share BodyEvent; only the keyword string differs.
   */
  public Body buildBodyBegin(Msgs msgs, Body body) {
    return new BodyEvent("begin", msgs, body);
  }

  public Body buildBodyEnd(Msgs msgs, Body body) {
    return new BodyEvent("end", msgs, body);
  }
}
