// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/** The probe has seen enough: the alternative is taken. */
public class GuessSucc extends GuessComplete {
}
