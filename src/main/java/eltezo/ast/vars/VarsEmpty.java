/*
 * Holds no declarations; VarsAppend checks for it to skip the leading comma.
 */
package eltezo.ast.vars;

class VarsEmpty extends Vars {
  public String toString() {
    return "";
  }
}
