/*
 * Tests the parser end to end. The tests cover reading files, URLs and streams, passing the symbol
 * table from one input to the next, and printing the network back. They also cover type, syntax
 * and lexical errors and the scanner and token calls. Parsing appends to the shared Net.net, so
 * the helpers read its printed length first and return only the new suffix, which keeps tests
 * independent of their order. Type errors arrive as TypeException with a line-prefixed message,
 * syntax errors as ParseException and lexical errors as ScanError.
 */
package eltezo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.metamata.parse.GuessComplete;
import com.metamata.parse.ParseException;
import com.metamata.parse.ScanError;
import com.metamata.parse.Scanner;
import com.metamata.parse.Token;
import eltezo.ast.id.Id;
import eltezo.ast.net.Net;
import eltezo.exns.LookupException;
import eltezo.exns.TypeException;
import eltezo.symtable.SymTable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EltezoParserTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Wraps the text as UTF-8 bytes for parseStream.
   */
  private static InputStream stream(String text) {
    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
  }

  /** What parsing text adds to Net.net. */
  private static String parsed(String text) throws Exception {
    // Net.net keeps everything earlier tests parsed, so only the text past this length is new.
    int before = Net.net.toString().length();
    EltezoParser.parseStream(stream(text));
    return Net.net.toString().substring(before);
  }

  /**
   * Returns the TypeException message and fails the test when parsing succeeds; any other
   * exception propagates.
   */
  private static String typeError(String text) throws Exception {
    try {
      EltezoParser.parseStream(stream(text));
    } catch (TypeException e) {
      return e.getMessage();
    }
    fail("no TypeException for " + text);
    // Unreachable because fail throws AssertionError, but Java requires a return here.
    return null;
  }

  /**
   * Writes the text to a file under the temporary folder and returns the folder root as a URL, so
   * tests resolve names against it.
   */
  private URL write(String name, String text) throws Exception {
    File file = new File(folder.getRoot(), name);
    // mkdirs lets names such as sub/a.cry and lib.d/keys create their directories.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return folder.getRoot().toURI().toURL();
  }

  private static Id id(String name) {
    return Id.factory.buildId(name);
  }

  @Test
  public void parseFileReadsTheExampleWithItsImportAndPrintsItBack() throws Exception {
    int before = Net.net.toString().length();
    SymTable table = EltezoParser.parseFile("examples/protocol.cry");
    String text = Net.net.toString().substring(before);
    assertTrue(text.startsWith("public channel : Public;\nprivate kAB : Key Public;\ntype Request"));
    assertTrue(text.contains("  decrypt reply is ({x : Public, y : Public} kAB);\n"));
    // lookupVar and lookupTypDec throw LookupException when a name is unbound, so these calls
    // assert that the names are in scope.
    table.lookupVar(id("kAB"));
    table.lookupTypDec(id("Fresh"));
    // the printed network parses again to the same text
    assertEquals(text, parsed(text));
  }

  @Test
  public void parseFileAddsCryOnlyToNamesWithoutADot() throws Exception {
    // keys has no dot, so .cry is added and keys.cry is read; lib.d/keys has a dot, so it is read
    // exactly as named.
    URL base = write("keys.cry", "public k : Public;\n");
    write("lib.d/keys", "private j : Public;\n");
    // Each call takes the table so far and returns it extended, so both names end up in the final
    // table.
    SymTable table = EltezoParser.parseFile(base, "keys", SymTable.empty);
    table = EltezoParser.parseFile(base, "lib.d/keys", table);
    assertEquals("k : Public", table.lookupVar(id("k")).toString());
    assertEquals("j : Public", table.lookupVar(id("j")).toString());
  }

  @Test
  public void importParsesTheFileBesideTheImporterIntoTheTable() throws Exception {
    // base is the folder root; the import of b inside sub/a.cry must resolve to sub/b.cry beside
    // it, not to a file at the root.
    URL base = write("sub/b.cry", "public k : Public;\n");
    write("sub/a.cry", "import b;\nprivate m : Nonce(check k);\n");
    int before = Net.net.toString().length();
    SymTable table = EltezoParser.parseURL(new URL(base, "sub/a.cry"));
    // The imported file's declaration prints before the importer's own, and the import line itself
    // adds nothing to the network.
    assertEquals("public k : Public;\nprivate m : Nonce(check k);\n",
                 Net.net.toString().substring(before));
    table.lookupVar(id("k"));
    table.lookupVar(id("m"));
  }

  @Test
  public void parseThreadsTheTableFromOneInputToTheNext() throws Exception {
    // Both declarations bind k: first private k : Public, then public k : Private.
    SymTable table = EltezoParser.parseStream(stream("private k : Public;\npublic k : Private;"));
    // the latest binding of a name wins
    assertEquals("k : Private", table.lookupVar(id("k")).toString());
    // A new parser instance continues from the earlier table, so k in the type resolves.
    table = new EltezoParser(stream("type T = Nonce(check k);")).parse(table);
    table.lookupTypDec(id("T"));
    // T is held as a DecTyp, which lookupVar skips, so the lookup throws LookupException.
    try {
      table.lookupVar(id("T"));
      fail("type names and variables are apart");
    } catch (LookupException e) {
    }
  }

  @Test
  public void everyTypeEffectAndMessageFormPrintsBack() throws Exception {
    // Covers an empty Nonce(), check and end effects, a parameterised type with and without an
    // argument, Key Key, injections, nested ciphertexts and an empty begin, all in the exact form
    // the printers produce.
    String text = "private a : Public;\n"
      + "type T (x : Public) = Struct(n : Nonce(), m : Nonce(check x), o : Nonce(end(x x), check x));\n"
      + "type U = Union(l : T a, r : Key Key T, p : Private);\n"
      + "client a at a is {\n"
      + "  begin();\n"
      + "  output a is ((), tag(a, a), {a, a} {a} a);\n"
      + "  input a is (a, tag(y : T ()), {z : U} y);\n"
      + "  end(y z);\n"
      + "}\n";
    assertEquals(text, parsed(text));
    // parentheses around a type and a message after an injection tag are not kept
    assertEquals("private b : Key Public;\nclient b at b is {\n  begin(b(b));\n}\n",
                 parsed("private b : Key (Public); client b at b is { begin(b (b)); }"));
  }

  @Test
  public void unboundNamesAreTypeErrorsAtTheLineOfTheName() throws Exception {
    try {
      EltezoParser.parseStream(stream("private k : Public;\n\nserver k at k is (x : Public) {\n"
                                      + "  output y is (x);\n}"));
      fail();
    } catch (TypeException e) {
      assertEquals("At line 4:\nUnbound variable: y.", e.getMessage());
      assertEquals(4, e.getLine());
    }
    assertEquals("At line 3:\nUnbound type variable: T.", typeError("private k : Public;\npublic m :\n T;"));
    // k is a variable, not a type, so using it as a type is an unbound type variable.
    assertEquals("At line 1:\nUnbound type variable: k.", typeError("private k : Public; public m : k;"));
    // In an input pattern a bare z is a message to match rather than a binder, so it must already
    // be bound.
    assertEquals("At line 1:\nUnbound variable: z.",
                 typeError("private c : Public; client c at c is { input c is (z); }"));
  }

  @Test
  public void eachBindingIsInScopeOnlyForWhatFollowsIt() throws Exception {
    // Declares c so that the client and server headers below use a bound name.
    String pre = "private c : Public;\n";
    // A use before the declaration fails even though k is declared later.
    assertEquals("At line 1:\nUnbound variable: k.",
                 typeError("public m : Nonce(check k);\nprivate k : Public;"));
    // A declaration inside braces is out of scope after the closing brace.
    assertEquals("At line 2:\nUnbound variable: k.",
                 typeError("{ private k : Public; }\npublic m : Nonce(check k);"));
    // A server's parameter x is bound only inside its body.
    assertEquals("At line 3:\nUnbound variable: x.",
                 typeError(pre + "server c at c is (x : Public) { output c is (x); }\npublic m : Nonce(check x);"));
    // A type's parameter x is bound only within that type's definition.
    assertEquals("At line 2:\nUnbound variable: x.",
                 typeError("type T (x : Public) = Nonce(check x);\npublic m : Nonce(check x);"));
    // A statement binds only for the statements after it, and here x is used before new binds it.
    assertEquals("At line 2:\nUnbound variable: x.",
                 typeError(pre + "client c at c is { output c is (x); new (x : Public); }"));
    // Within one input a binder covers only the patterns after it, so z cannot be the key of the
    // ciphertext that binds it.
    assertEquals("At line 2:\nUnbound variable: z.",
                 typeError(pre + "client c at c is { input c is (y : Public, {z : Public} z); }"));
    // each binder covers the statements after it, and struct fields the fields after them
    parsed(pre + "client c at c is {\n"
           + "  establish c at c is (e : Public); new (n : Public); cast e is (t : Public);\n"
           + "  input c is (y : Public, {z : Public} y); decrypt z is ({w : Public} t);\n"
           + "  check w is n; begin(e n t y z w);\n}\n"
           + "public s : Struct(f : Public, g : Nonce(check f));");
  }

  @Test
  public void syntaxAndLexicalErrorsNameWhatWasFound() throws Exception {
    // the error names the token where the declaration goes wrong, not the declaration's start
    try {
      EltezoParser.parseStream(stream("private k : Public;\nclient k at k is {\n  new (n : Public)\n"
                                      + "  output k is (n);\n}"));
      fail();
    } catch (ParseException e) {
      assertEquals("Encountered \"output\" at line 4, column 3.\nWas expecting: \";\"", e.getMessage());
    }
    try {
      // No token accepts #; column 10 is its position after "private k", which fills columns 1 to
      // 9.
      EltezoParser.parseStream(stream("private k# : Public;"));
      fail();
    } catch (ScanError e) {
      assertEquals("Lexical error at line 1, column 10.  Encountered: \"#\" (35), after : \"\"",
                   e.getMessage());
    }
    try {
      // The unclosed comment runs to end of input; the input has 27 characters, so column 28 is
      // one past the last.
      EltezoParser.parseStream(stream("private k : Public; /* open"));
      fail();
    } catch (ScanError e) {
      assertEquals("Lexical error at line 1, column 28.  Encountered: <EOF> after : \"\"", e.getMessage());
    }
  }

  @Test
  public void scannerGivesKindsImagesPositionsAndComments() {
    // The input mixes \r\n, \r and \n line ends with three comment forms to check line counting
    // and special tokens.
    Scanner scanner = EltezoParser.createNewScanner(
      new StringReader("// a\r\n/* b */ /** c */\r\nx_1$' \u00e9t\u00e9\rend endings{\n;"));
    Token t = scanner.getNextToken();
    // x_1$' is a single identifier, so _, digits, $ and ' may follow a letter.
    assertEquals(EltezoParser.IDENTIFIER, t.kind);
    assertEquals("x_1$'", t.image);
    assertEquals(3, t.beginLine);
    assertEquals(5, t.endColumn);
    // Comments are kept as special tokens chained backwards from the next real token, newest
    // first, and the line comment includes its line end.
    assertEquals("/** c */", t.specialToken.image);
    assertEquals("/* b */", t.specialToken.specialToken.image);
    assertEquals("// a\r\n", t.specialToken.specialToken.specialToken.image);
    // The chain ends after the first comment.
    assertNull(t.specialToken.specialToken.specialToken.specialToken);
    t = scanner.getNextToken();
    // Non-ASCII letters form identifiers; x_1$' fills columns 1 to 5 and a space follows, so the
    // next token starts at column 7.
    assertEquals("\u00e9t\u00e9 3:7", t.image + " " + t.beginLine + ":" + t.beginColumn);
    t = scanner.getNextToken();
    assertEquals(EltezoParser.END + " 4:1", t.kind + " " + t.beginLine + ":" + t.beginColumn);
    // endings scans as one identifier, not as the keyword end followed by more.
    assertEquals(EltezoParser.IDENTIFIER, scanner.getNextToken().kind);
    // A { right after endings needs no space to be its own token.
    assertEquals(EltezoParser.LBRACE, scanner.getNextToken().kind);
    t = scanner.getNextToken();
    assertEquals(EltezoParser.SEMICOLON + " 5:1", t.kind + " " + t.beginLine + ":" + t.beginColumn);
    // At end of input the scanner keeps returning EOF.
    assertEquals(EltezoParser.EOF, scanner.getNextToken().kind);
    assertEquals(EltezoParser.EOF, scanner.getNextToken().kind);
  }

  @Test
  public void parserTokenCallsStepAndPeek() {
    // getToken peeks without consuming: 2 is the second token still to come, and after one
    // getNextToken, 0 is the token just consumed.
    EltezoParser parser = new EltezoParser(new StringReader("private k"));
    assertEquals("k", parser.getToken(2).image);
    assertEquals("private", parser.getNextToken().image);
    assertEquals("private", parser.getToken(0).image);
    // Peeking past the end of input gives EOF.
    assertEquals(EltezoParser.EOF, parser.getToken(2).kind);
    // initializeParser restarts the same parser on new input.
    parser.initializeParser(new StringReader("Key"));
    assertEquals(EltezoParser.KEY, parser.getNextToken().kind);
    // Outside a lookahead, lookingAhead is false.
    assertEquals(false, parser.lookingAhead());

    // The static parser is set up and read through its own static methods.
    EltezoParser.initializeStaticParser(new StringReader("( )"));
    // The space is skipped, so token 2 is the closing parenthesis.
    assertEquals(")", EltezoParser.getStaticParserToken(2).image);
    assertEquals(EltezoParser.LPAREN, EltezoParser.getNextStaticParserToken().kind);
    assertEquals(EltezoParser.RPAREN, EltezoParser.getNextStaticParserToken().kind);
    assertEquals(false, EltezoParser.staticLookingAhead());
    try {
      // lookAheadPassed and lookAheadFailed end a lookahead by throwing the shared instances
      // GuessComplete.success and GuessComplete.failure.
      EltezoParser.lookAheadPassed();
      fail();
    } catch (GuessComplete e) {
      assertSame(GuessComplete.success, e);
    }
    try {
      EltezoParser.lookAheadFailed();
      fail();
    } catch (GuessComplete e) {
      assertSame(GuessComplete.failure, e);
    }
  }
}
