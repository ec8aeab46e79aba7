// Parses the program file named by the first argument and prints its network, imports included.
// Run after the build: java -cp target/classes examples/Parse.java examples/protocol.cry
import com.metamata.parse.ParseException;
import eltezo.ast.net.Net;
import eltezo.exns.TypeException;
import eltezo.parser.EltezoParser;

public class Parse {
  public static void main(String[] args) throws Exception {
    try {
      EltezoParser.parseFile(args[0]);
    } catch (TypeException | ParseException e) {
      System.out.println(e.getMessage());
      System.exit(1);
    }
    System.out.print(Net.net);
  }
}
