/*
 * The effect with no parts; EffEnd and EffNonce test for it to drop the leading comma.
 */
package eltezo.ast.eff;

class EffEmpty extends Eff {
  public String toString() {
    return "";
  }
}
