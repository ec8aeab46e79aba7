/*
 * Stores the name string that Id's equals, hashCode and toString all use.
 */
package eltezo.ast.id;

class IdName extends Id {
  private final String name;

  IdName(String name) {
    this.name = name;
  }

  public String name() {
    return name;
  }
}
