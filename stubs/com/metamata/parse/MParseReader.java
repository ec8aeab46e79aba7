// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

import java.io.IOException;

/**
 * Characters for a lexer, with the text and position of the token being read. At end of input
 * readChar and BeginToken throw IOException, every time, and leave the position at the last
 * character read.
 */
public interface MParseReader {
  /** Reads the next character, again after a backup. */
  char readChar() throws IOException;

  /** Reads the first character of a new token. */
  char BeginToken() throws IOException;

  /** Steps back so that the last amount characters are read again. */
  void backup(int amount);

  /** The text from the token's first character to the last character read. */
  String GetImage();

  /** The last len characters read. */
  char[] GetSuffix(int len);

  int getBeginLine();

  int getBeginColumn();

  int getEndLine();

  int getEndColumn();
}
