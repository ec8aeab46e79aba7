// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/** Ends a lookahead probe early; the same two objects are thrown every time. */
public class GuessComplete extends RuntimeException {
  public static final GuessSucc success = new GuessSucc();
  public static final GuessFail failure = new GuessFail();

  GuessComplete() {
    super(null, null, false, false);
  }
}
