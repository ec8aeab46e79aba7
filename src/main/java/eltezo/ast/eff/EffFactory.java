/*
 * Builds each Eff kind. Eff.addEnd and Eff.addNonce call it, so an effect grows by wrapping the
 * earlier effect.
 */
package eltezo.ast.eff;

import eltezo.ast.msg.Msg;
import eltezo.ast.msgs.Msgs;

public class EffFactory {
  public Eff buildEffEmpty() {
    return new EffEmpty();
  }

  public Eff buildEffEnd(Eff eff, Msgs msgs) {
    return new EffEnd(eff, msgs);
  }

  public Eff buildEffNonce(Eff eff, Msg msg) {
    return new EffNonce(eff, msg);
  }
}
