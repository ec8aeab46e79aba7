/*
 * Ends a process; it prints nothing, so the chain of statements stops there.
 */
package eltezo.ast.body;

class BodyEmpty extends Body {
  public String toString() {
    return "";
  }
}
