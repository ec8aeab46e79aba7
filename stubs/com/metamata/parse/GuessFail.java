// Replacement for the com.metamata.parse runtime, which no registry serves: only what the parser
// calls.
package com.metamata.parse;

/** The probe met a token its alternative cannot take. */
public class GuessFail extends GuessComplete {
}
