/*
 * Matches a ciphertext. Only the plaintext record binds variables, since the key is a message. It
 * prints the record's patterns in braces, then the key.
 */
package eltezo.ast.pat;

import eltezo.ast.id.Id;
import eltezo.ast.msg.Msg;
import eltezo.ast.var.Var;

class PatCtext extends Pat {
  private final PatRecord record;
  private final Msg key;

  PatCtext(PatRecord record, Msg key) {
    this.record = record;
    this.key = key;
  }

  public Var bound(Id id) {
    return record.bound(id);
  }

  public String toString() {
    return "{" + record.pats + "} " + key;
  }
}
