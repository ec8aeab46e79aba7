/*
 * Collects the parsed declarations in one shared instance, Net.net. Each ...Dec method builds a
 * declaration through Dec.factory and appends it, so the order of calls is the printed order.
 * Nothing is ever removed, and later parses add to what earlier ones left, so callers measure the
 * printed length before they parse.
 */
package eltezo.ast.net;

import eltezo.ast.body.Body;
import eltezo.ast.dec.Dec;
import eltezo.ast.id.Id;
import eltezo.ast.msg.Msg;
import eltezo.ast.pat.Pat;
import eltezo.ast.typ.Typ;
import eltezo.ast.var.Var;

import java.util.ArrayList;
import java.util.List;

/** The network: every declaration parsed so far, in order. */
public class Net {
  public static final Net net = new Net();

  private final List<Dec> decs = new ArrayList<Dec>();

  public void serverDec(Msg pub, Msg pri, Var var, Body body) {
    decs.add(Dec.factory.buildDecServer(pub, pri, var, body));
  }

  public void clientDec(Msg pub, Msg pri, Body body) {
    decs.add(Dec.factory.buildDecClient(pub, pri, body));
  }

  public void privateDec(Var var) {
    decs.add(Dec.factory.buildDecPrivate(var));
  }

  public void publicDec(Var var) {
    decs.add(Dec.factory.buildDecPublic(var));
  }

  public void typeDec(Id id, Pat pat, Typ typ) {
    decs.add(Dec.factory.buildDecTyp(id, pat, typ));
  }

  /** The declarations as source text that parses back to the same network. */
  public String toString() {
    StringBuilder text = new StringBuilder();
    // Each declaration prints its own trailing newline, so they are joined with no separator.
    for (Dec dec : decs)
      text.append(dec);
    return text.toString();
  }
}
