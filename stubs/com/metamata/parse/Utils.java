// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

public class Utils {
  /** Escapes control, quote, backslash and non-ASCII characters as in a Java string literal. */
  public static String addEscapes(String str) {
    StringBuilder out = new StringBuilder();
    for (char c : str.toCharArray()) {
      switch (c) {
        case '\b': out.append("\\b"); break;
        case '\t': out.append("\\t"); break;
        case '\n': out.append("\\n"); break;
        case '\f': out.append("\\f"); break;
        case '\r': out.append("\\r"); break;
        case '"': out.append("\\\""); break;
        case '\'': out.append("\\'"); break;
        case '\\': out.append("\\\\"); break;
        default:
          if (c < 0x20 || c > 0x7e)
            out.append(String.format("\\u%04x", (int) c));
          else
            out.append(c);
      }
    }
    return out.toString();
  }
}
