/*
 * Stores the keyword given by BodyFactory, the event's messages and the next process; the messages
 * print separated by single spaces, not commas.
 */
package eltezo.ast.body;

import eltezo.ast.msgs.Msgs;

/** A begin or end statement. */
class BodyEvent extends Body {
  private final String word;
  private final Msgs msgs;
  private final Body body;

  BodyEvent(String word, Msgs msgs, Body body) {
    this.word = word;
    this.msgs = msgs;
    this.body = body;
  }

  public String toString() {
    return "  " + word + "(" + msgs.toString(" ") + ");\n" + body;
  }
}
