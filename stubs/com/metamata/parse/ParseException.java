// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/** Thrown when the next token is not the one the grammar expects. */
public class ParseException extends Exception {
  public ParseException(String message) {
    super(message);
  }
}
