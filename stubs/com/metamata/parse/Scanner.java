// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/** A source of tokens, with the display text of each kind for messages. */
public abstract class Scanner {
  public abstract Token getNextToken();

  public abstract String tokenImage(int kind);
}
