package eltezo.ast.eff;

import eltezo.ast.msg.Msg;
import eltezo.ast.msgs.Msgs;

/** The effect of a nonce type: its parts "end(msgs)" and "check msg", in order. */
public abstract class Eff {
  public static final EffFactory factory = new EffFactory();
  public static final Eff empty = factory.buildEffEmpty();

  public Eff addEnd(Msgs msgs) {
    return factory.buildEffEnd(this, msgs);
  }

  public Eff addNonce(Msg msg) {
    return factory.buildEffNonce(this, msg);
  }
}
