// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/**
 * The token position of a parser. token is the last token consumed. While guessing, a probe reads
 * ahead from laToken instead and counts its steps in la; a matched token with la at lamax or more
 * ends the probe as a success, so the 0 that the parser sets decides a choice on its first token.
 */
public class ParserState {
  public boolean guessing;
  public int la;
  public int lamax;
  public Token token;
  public Token laToken;
  private Scanner scanner;

  /** Starts before the first token of scanner, with guessing off. */
  public void initialize(Scanner scanner) {
    this.scanner = scanner;
    token = new Token();
    laToken = null;
    guessing = false;
    la = lamax = 0;
  }

  private Token next(Token t) {
    if (t.next == null)
      t.next = scanner.getNextToken();
    return t.next;
  }

  public Token getNextToken() {
    return token = next(token);
  }

  /** 0 is the current token, i the one i tokens ahead of it; from laToken while guessing. */
  public Token getToken(int i) {
    Token t = guessing ? laToken : token;
    for (; i > 0; i--)
      t = next(t);
    return t;
  }

  /** Takes the next token, which must be of the given kind. */
  public Token ematch(int kind) throws ParseException {
    if (guessing) {
      laToken = next(laToken);
      la++;
      if (laToken.kind != kind)
        throw GuessComplete.failure;
      if (la >= lamax)
        throw GuessComplete.success;
      return laToken;
    }
    Token t = next(token);
    if (t.kind != kind)
      throw new ParseException("Encountered "
                               + (t.kind == 0 ? scanner.tokenImage(0) : "\"" + t.image + "\"")
                               + " at line " + t.beginLine + ", column " + t.beginColumn
                               + ".\nWas expecting: " + scanner.tokenImage(kind));
    return token = t;
  }
}
