/*
 * Builds ids whose equality depends only on the name string.
 */
package eltezo.ast.id;

public class IdFactory {
  public Id buildId(String name) {
    return new IdName(name);
  }
}
