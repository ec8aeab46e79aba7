/*
 * Holds no messages and prints as nothing under any separator.
 */
package eltezo.ast.msgs;

class MsgsEmpty extends Msgs {
  public String toString(String separator) {
    return "";
  }
}
