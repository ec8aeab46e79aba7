// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

import java.io.IOException;
import java.io.Reader;

/**
 * An MParseReader over any Reader. It keeps the characters of the current token, and the one
 * before it, with the line and column of each; "\n", "\r" and "\r\n" end a line.
 */
public class SimpleReader implements MParseReader {
  private final Reader in;
  private char[] chars = new char[256];
  private int[] lines = new int[256];
  private int[] columns = new int[256];
  // characters held, index of the last one read, index of the token's first one
  private int count;
  private int pos = -1;
  private int begin;
  // the last character taken from in, and its position
  private int last;
  private int lastLine;
  private int lastColumn;
  private final int startLine;
  private final int startColumn;
  private boolean eof;

  public SimpleReader(Reader in, int line, int column) {
    this.in = in;
    startLine = lastLine = line;
    startColumn = column;
    lastColumn = column - 1;
  }

  public char readChar() throws IOException {
    if (pos + 1 < count)
      return chars[++pos];
    int c = eof ? -1 : in.read();
    if (c < 0) {
      eof = true;
      throw new IOException("end of input");
    }
    if (last == '\n' || (last == '\r' && c != '\n')) {
      lastLine++;
      lastColumn = 1;
    } else
      lastColumn++;
    last = c;
    if (count == chars.length)
      makeRoom();
    chars[count] = (char) c;
    lines[count] = lastLine;
    columns[count] = lastColumn;
    pos = count++;
    return (char) c;
  }

  /** Drops what lies before the token, and grows the buffer if that is not enough. */
  private void makeRoom() {
    int drop = Math.min(begin, pos) - 1;
    if (drop > 0) {
      count -= drop;
      System.arraycopy(chars, drop, chars, 0, count);
      System.arraycopy(lines, drop, lines, 0, count);
      System.arraycopy(columns, drop, columns, 0, count);
      pos -= drop;
      begin -= drop;
    }
    if (count == chars.length) {
      chars = java.util.Arrays.copyOf(chars, 2 * count);
      lines = java.util.Arrays.copyOf(lines, 2 * count);
      columns = java.util.Arrays.copyOf(columns, 2 * count);
    }
  }

  public char BeginToken() throws IOException {
    try {
      return readChar();
    } finally {
      begin = pos;
    }
  }

  public void backup(int amount) {
    pos -= amount;
  }

  public String GetImage() {
    return new String(chars, begin, Math.max(0, pos - begin + 1));
  }

  public char[] GetSuffix(int len) {
    char[] suffix = new char[len];
    System.arraycopy(chars, pos - len + 1, suffix, 0, len);
    return suffix;
  }

  public int getBeginLine() {
    return begin < 0 ? startLine : lines[begin];
  }

  public int getBeginColumn() {
    return begin < 0 ? startColumn - 1 : columns[begin];
  }

  public int getEndLine() {
    return pos < 0 ? startLine : lines[pos];
  }

  public int getEndColumn() {
    return pos < 0 ? startColumn - 1 : columns[pos];
  }
}
