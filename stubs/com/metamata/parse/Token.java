// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/**
 * One token from a scanner: its kind, text and position. Tokens read ahead are chained by next;
 * comments skipped before a token hang on its specialToken.
 */
public class Token {
  public int kind;
  public String image;
  public int beginLine;
  public int beginColumn;
  public int endLine;
  public int endColumn;
  public Token next;
  public Token specialToken;

  public static Token newToken(int kind) {
    return new Token();
  }

  public String toString() {
    return image;
  }
}
