// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/** Thrown by a scanner on input it cannot split into tokens. */
public class ScanError extends RuntimeException {
  public ScanError() {
  }

  public ScanError(String message) {
    super(message);
  }
}
