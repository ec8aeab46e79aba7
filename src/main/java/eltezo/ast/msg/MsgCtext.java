/*
 * Prints the record's messages in braces instead of parentheses, then the key.
 */
package eltezo.ast.msg;

class MsgCtext extends Msg {
  private final MsgRecord record;
  private final Msg key;

  MsgCtext(MsgRecord record, Msg key) {
    this.record = record;
    this.key = key;
  }

  public String toString() {
    return "{" + record.msgs + "} " + key;
  }
}
