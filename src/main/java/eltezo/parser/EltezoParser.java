/*
 * Reads Eltezo program text and turns its declarations into a SymTable. __jjScanner and its token
 * manager turn characters into kinds; ParserState, kept in __jjstate, feeds those tokens to the
 * grammar methods. Each grammar method takes the table in scope and returns a value, or an
 * extended table for declarations. A choice between forms is made by running one form as a probe
 * with __jjstate.guessing set, so actions are skipped and methods return null or the unchanged
 * table, then running it again for real once the probe succeeds. Imports parse other files through
 * a fresh parser instance, and type errors gain the line of firstToken on the way out.
 */
package eltezo.parser;

import com.metamata.parse.GuessComplete;
import com.metamata.parse.GuessFail;
import com.metamata.parse.GuessSucc;
import com.metamata.parse.MParseReader;
import com.metamata.parse.ParseException;
import com.metamata.parse.ParserState;
import com.metamata.parse.ScanError;
import com.metamata.parse.Scanner;
import com.metamata.parse.SimpleReader;
import com.metamata.parse.Token;
import com.metamata.parse.Utils;

import eltezo.ast.body.Body;
import eltezo.ast.eff.Eff;
import eltezo.ast.id.Id;
import eltezo.ast.msg.Msg;
import eltezo.ast.msgs.Msgs;
import eltezo.ast.net.Net;
import eltezo.ast.pat.Pat;
import eltezo.ast.pats.Pats;
import eltezo.ast.typ.Typ;
import eltezo.ast.var.Var;
import eltezo.ast.vars.Vars;
import eltezo.exns.LookupException;
import eltezo.exns.ThisCantHappenException;
import eltezo.exns.TypeException;
import eltezo.symtable.SymTable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Parser for Eltezo program text. The static parse methods create a parser for each input, thread
 * a SymTable through its declarations and return the extended table. Declarations are also passed
 * to Net.net as they are parsed.
 */
public class EltezoParser {
  /**
   * Token kind numbers shared by the scanner and the grammar methods. Each constant is the index
   * of its entry in tokenImage and jjstrLiteralImages. Kinds 1 to 8 and 12 have no named constant,
   * because they never reach the grammar methods.
   */
  public static final int EOF = 0;
  public static final int  SINGLE_LINE_COMMENT                          = 9;
  public static final int  FORMAL_COMMENT                               = 10;
  public static final int  MULTI_LINE_COMMENT                           = 11;
  public static final int  AT                                           = 13;
  public static final int  BEGIN                                        = 14;
  public static final int  CAST                                         = 15;
  public static final int  CHECK                                        = 16;
  public static final int  CLIENT                                       = 17;
  public static final int  DECRYPT                                      = 18;
  public static final int  END                                          = 19;
  public static final int  ESTABLISH                                    = 20;
  public static final int  HANDLE                                       = 21;
  public static final int  IMPORT                                       = 22;
  public static final int  INPUT                                        = 23;
  public static final int  IS                                           = 24;
  public static final int  NEW                                          = 25;
  public static final int  OUTPUT                                       = 26;
  public static final int  PRIVATE                                      = 27;
  public static final int  PUBLIC                                       = 28;
  public static final int  SERVER                                       = 29;
  public static final int  TYPE                                         = 30;
  public static final int  KEY                                          = 31;
  /**
   * NAME is the kind of the capitalised keyword "Private", as tokenImage shows, not of the
   * lowercase private (27); the name() method matches it.
   */
  public static final int  NAME                                         = 32;
  public static final int  NONCE                                        = 33;
  public static final int  STRUCT                                       = 34;
  public static final int  UNION                                        = 35;
  /**
   * UN is the kind of the capitalised keyword "Public", not of the lowercase public (28); the un()
   * method matches it.
   */
  public static final int  UN                                           = 36;
  public static final int  IDENTIFIER                                   = 37;
  /**
   * LETTER and DIGIT have kind numbers but are never returned as tokens, since jjtoToken leaves
   * bits 38 and 39 clear.
   */
  public static final int   LETTER                                       = 38;
  public static final int   DIGIT                                        = 39;
  public static final int  BAR                                          = 40;
  public static final int  COLON                                        = 41;
  public static final int  COMMA                                        = 42;
  public static final int  DOT                                          = 43;
  public static final int  EQUALS                                       = 44;
  public static final int  LBRACE                                       = 45;
  public static final int  LBRACKET                                     = 46;
  public static final int  LPAREN                                       = 47;
  public static final int  RBRACE                                       = 48;
  public static final int  RBRACKET                                     = 49;
  public static final int  RPAREN                                       = 50;
  public static final int  SEMICOLON                                    = 51;
  /**
   * The same kind numbers under a second set of names, for the keywords and punctuation only.
   * __jjVPrivate is 32 and __jjVPublic is 36, the capitalised keywords, while __jjVprivate and
   * __jjVpublic are the lowercase ones.
   */
  public static final int __jjVat = 13;
  public static final int __jjVbegin = 14;
  public static final int __jjVcast = 15;
  public static final int __jjVcheck = 16;
  public static final int __jjVclient = 17;
  public static final int __jjVdecrypt = 18;
  public static final int __jjVend = 19;
  public static final int __jjVestablish = 20;
  public static final int __jjVhandle = 21;
  public static final int __jjVimport = 22;
  public static final int __jjVinput = 23;
  public static final int __jjVis = 24;
  public static final int __jjVnew = 25;
  public static final int __jjVoutput = 26;
  public static final int __jjVprivate = 27;
  public static final int __jjVpublic = 28;
  public static final int __jjVserver = 29;
  public static final int __jjVtype = 30;
  public static final int __jjVKey = 31;
  public static final int __jjVPrivate = 32;
  public static final int __jjVNonce = 33;
  public static final int __jjVStruct = 34;
  public static final int __jjVUnion = 35;
  public static final int __jjVPublic = 36;
  public static final int __jjV_2D = 40;
  public static final int __jjV_0B = 41;
  public static final int __jjV_mB = 42;
  public static final int __jjV_oB = 43;
  public static final int __jjV_3B = 44;
  public static final int __jjV_1D = 45;
  public static final int __jjV_1C = 46;
  public static final int __jjV_iB = 47;
  public static final int __jjV_3D = 48;
  public static final int __jjV_3C = 49;
  public static final int __jjV_jB = 50;
  public static final int __jjV_1B = 51;
  public static final int DEFAULT = 0;
  public static final int IN_SINGLE_LINE_COMMENT = 1;
  public static final int IN_FORMAL_COMMENT = 2;
  public static final int IN_MULTI_LINE_COMMENT = 3;
  /**
   * Repeats every kind and state number together with tokenImage in one interface; the outer
   * constants must keep the same values as these, or messages and tokens disagree.
   */
  public static interface ScannerConstants
  {
    public static final int EOF = 0;
    public static final int  SINGLE_LINE_COMMENT                          = 9;
    public static final int  FORMAL_COMMENT                               = 10;
    public static final int  MULTI_LINE_COMMENT                           = 11;
    public static final int  AT                                           = 13;
    public static final int  BEGIN                                        = 14;
    public static final int  CAST                                         = 15;
    public static final int  CHECK                                        = 16;
    public static final int  CLIENT                                       = 17;
    public static final int  DECRYPT                                      = 18;
    public static final int  END                                          = 19;
    public static final int  ESTABLISH                                    = 20;
    public static final int  HANDLE                                       = 21;
    public static final int  IMPORT                                       = 22;
    public static final int  INPUT                                        = 23;
    public static final int  IS                                           = 24;
    public static final int  NEW                                          = 25;
    public static final int  OUTPUT                                       = 26;
    public static final int  PRIVATE                                      = 27;
    public static final int  PUBLIC                                       = 28;
    public static final int  SERVER                                       = 29;
    public static final int  TYPE                                         = 30;
    public static final int  KEY                                          = 31;
    public static final int  NAME                                         = 32;
    public static final int  NONCE                                        = 33;
    public static final int  STRUCT                                       = 34;
    public static final int  UNION                                        = 35;
    public static final int  UN                                           = 36;
    public static final int  IDENTIFIER                                   = 37;
    public static final int   LETTER                                       = 38;
    public static final int   DIGIT                                        = 39;
    public static final int  BAR                                          = 40;
    public static final int  COLON                                        = 41;
    public static final int  COMMA                                        = 42;
    public static final int  DOT                                          = 43;
    public static final int  EQUALS                                       = 44;
    public static final int  LBRACE                                       = 45;
    public static final int  LBRACKET                                     = 46;
    public static final int  LPAREN                                       = 47;
    public static final int  RBRACE                                       = 48;
    public static final int  RBRACKET                                     = 49;
    public static final int  RPAREN                                       = 50;
    public static final int  SEMICOLON                                    = 51;
    public static final int __jjVat = 13;
    public static final int __jjVbegin = 14;
    public static final int __jjVcast = 15;
    public static final int __jjVcheck = 16;
    public static final int __jjVclient = 17;
    public static final int __jjVdecrypt = 18;
    public static final int __jjVend = 19;
    public static final int __jjVestablish = 20;
    public static final int __jjVhandle = 21;
    public static final int __jjVimport = 22;
    public static final int __jjVinput = 23;
    public static final int __jjVis = 24;
    public static final int __jjVnew = 25;
    public static final int __jjVoutput = 26;
    public static final int __jjVprivate = 27;
    public static final int __jjVpublic = 28;
    public static final int __jjVserver = 29;
    public static final int __jjVtype = 30;
    public static final int __jjVKey = 31;
    public static final int __jjVPrivate = 32;
    public static final int __jjVNonce = 33;
    public static final int __jjVStruct = 34;
    public static final int __jjVUnion = 35;
    public static final int __jjVPublic = 36;
    public static final int __jjV_2D = 40;
    public static final int __jjV_0B = 41;
    public static final int __jjV_mB = 42;
    public static final int __jjV_oB = 43;
    public static final int __jjV_3B = 44;
    public static final int __jjV_1D = 45;
    public static final int __jjV_1C = 46;
    public static final int __jjV_iB = 47;
    public static final int __jjV_3D = 48;
    public static final int __jjV_3C = 49;
    public static final int __jjV_jB = 50;
    public static final int __jjV_1B = 51;
    public static final int DEFAULT = 0;
    public static final int IN_SINGLE_LINE_COMMENT = 1;
    public static final int IN_FORMAL_COMMENT = 2;
    public static final int IN_MULTI_LINE_COMMENT = 3;
    /**
     * Printable form of each kind, indexed by kind number, used in error messages. Quoted entries
     * are literal text and angle-bracketed ones name a class of text. There are 52 entries, for
     * kinds 0 to 51.
     */
    public static final String tokenImage[] = {
      "<EOF>",
      "\" \"",
      "\"\\t\"",
      "\"\\n\"",
      "\"\\r\"",
      "\"\\f\"",
      "\"//\"",
      "<token of kind 7>",
      "\"/*\"",
      "<SINGLE_LINE_COMMENT>",
      "\"*/\"",
      "\"*/\"",
      "<token of kind 12>",
      "\"at\"",
      "\"begin\"",
      "\"cast\"",
      "\"check\"",
      "\"client\"",
      "\"decrypt\"",
      "\"end\"",
      "\"establish\"",
      "\"handle\"",
      "\"import\"",
      "\"input\"",
      "\"is\"",
      "\"new\"",
      "\"output\"",
      "\"private\"",
      "\"public\"",
      "\"server\"",
      "\"type\"",
      "\"Key\"",
      "\"Private\"",
      "\"Nonce\"",
      "\"Struct\"",
      "\"Union\"",
      "\"Public\"",
      "<IDENTIFIER>",
      "<LETTER>",
      "<DIGIT>",
      "\"|\"",
      "\":\"",
      "\",\"",
      "\".\"",
      "\"=\"",
      "\"{\"",
      "\"[\"",
      "\"(\"",
      "\"}\"",
      "\"]\"",
      "\")\"",
      "\";\"",
    };
  }
  /**
   * The outer name refers to the same array object as ScannerConstants.tokenImage, so a change
   * made through either name shows through both.
   */
  public static final String[] tokenImage = ScannerConstants.tokenImage; 
  /**
   * Adapts the token manager to the library's Scanner. Token requests and state switches go to
   * __jjtm. Character reads, backups and position queries go to __jjcs, the same reader the token
   * manager consumes, so both always agree on the position.
   */
  public static class __jjScanner extends Scanner {
    private MParseReader __jjcs;
    private __jjEltezoParserTokenManager __jjtm; 
    /**
     * Of these codes the token manager raises LEXICAL_ERROR for text that matches no kind and
     * INVALID_LEXICAL_STATE from SwitchTo.
     */
    final int LEXICAL_ERROR;
    final int STATIC_LEXER_ERROR;
    final int INVALID_LEXICAL_STATE;
    final int LOOP_DETECTED;
    private final EltezoParser parser;
    public __jjScanner(EltezoParser parser, Reader reader) {
      this.parser=parser;
      // Error codes carried by TokenMgrError.
      this.LEXICAL_ERROR = 0;
      this.STATIC_LEXER_ERROR = 1;
      this.INVALID_LEXICAL_STATE = 2;
      this.LOOP_DETECTED = 3;
      // A reader that is already an MParseReader is used as it is, so its position tracking
      // carries over; any other Reader is wrapped in a SimpleReader.
      this.__jjcs =
        reader instanceof MParseReader
        ? (MParseReader) reader
        : new SimpleReader(reader, 1, 1);
      // The token manager reads from __jjcs too. readChar and backup below therefore move the very
      // position the next getNextToken starts from.
      this.__jjtm = new __jjEltezoParserTokenManager(this.__jjcs);
    }
    public Token getNextToken() {
      return this.__jjtm.getNextToken();
    }
    public void switchTo(int lexState) {
      this.__jjtm.SwitchTo(lexState);
    }
    /**
     * Number of kinds, 52, taken from the image table so it cannot drift from it.
     */
    public int tokenCount() {
      return ScannerConstants.tokenImage.length;
    }
    /**
     * An index outside 0 to 51 throws ArrayIndexOutOfBoundsException.
     */
    public String tokenImage(int index) {
      return ScannerConstants.tokenImage[index];
    }
    public char readChar() throws IOException {
      return this.__jjcs.readChar();
    }
    public void backup(int amount) {
      this.__jjcs.backup(amount);
    }
    public int getBeginLine() {
      return this.__jjcs.getBeginLine();
    } 
    public int getBeginColumn() {
      return this.__jjcs.getBeginColumn();
    } 
    public int getEndLine() {
      return this.__jjcs.getEndLine();
    } 
    public int getEndColumn() {
      return this.__jjcs.getEndColumn();
    }
    /**
     * Failure raised by the token manager, built on the library's ScanError. It keeps the scanner
     * that raised it and one of the codes declared in __jjScanner.
     */
    static class TokenMgrError extends ScanError{
      public String getMessage(){
        return super.getMessage();
      }
      final private  __jjScanner scanner;
      /**
       * This form leaves errorCode at 0, which is the same value as LEXICAL_ERROR.
       */
      public TokenMgrError(__jjScanner scanner)  {
        this.scanner = scanner;
      }
      /** errorCode = lexical error */
      int errorCode;
      public TokenMgrError(__jjScanner scanner, String message, int errorCode) {
        super(message);
        this.scanner = scanner;
        this.errorCode = errorCode;
      }
      /** produces error message */
      public TokenMgrError(__jjScanner scanner, boolean EOFSeen, int lexState,
                           int errorLine, int errorColumn, String errorAfter, char curChar, int errorCode) {
        this(scanner, "Lexical error at line " + errorLine +
             ", column " + errorColumn + ".  Encountered: " +
             (EOFSeen
              ? "<EOF> "
              : "\"" + Utils.addEscapes(String.valueOf(curChar)) + "\" ("
              + ((int)curChar) + "), ") +
             "after : \"" + Utils.addEscapes(errorAfter) + "\"",
             errorCode);
      }
    }
    /**
     * Character-level matcher. getNextToken chooses the routine for curLexState. That routine
     * reads characters and records the longest match in jjmatchedKind and jjmatchedPos.
     * getNextToken then backs the stream up to the end of that match and uses the kind tables to
     * return, skip or extend it.
     */
    class __jjEltezoParserTokenManager
    {
      /**
       * Called when keyword matching stops after pos + 1 characters, with active0 holding the
       * keywords still possible. If a keyword was under way, the text read so far is an
       * identifier, so kind 37 is recorded at pos and NFA state 5 is returned to keep extending
       * it. A "/" prefix, mask 0x140 for kinds 6 and 8, returns state 2 or 0 so a comment opener
       * can still match. -1 means there is nothing to continue.
       */
      private final int jjStopStringLiteralDfa_0(int pos, long active0){
        switch (pos)
          {
            case 0:
              if ((active0 & 0x140L) != 0L)
                return 2;
              if ((active0 & 0x1fffffe000L) != 0L)
                { jjmatchedKind = 37; return 5; }
              return -1;
            case 1:
              if ((active0 & 0x100L) != 0L)
                return 0;
              if ((active0 & 0x1ffeffc000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 1;
                  return 5;
                }
              // Keywords in this mask end exactly here; the branch returns state 5 without
              // touching jjmatchedKind, keeping the match recorded earlier.
              if ((active0 & 0x1002000L) != 0L)
                return 5;
              return -1;
            case 2:
              if ((active0 & 0x1f7cf7c000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 2;
                  return 5;
                }
              // Same rule one position later: keywords ending here keep their recorded kind, and
              // only the identifier state is handed on.
              if ((active0 & 0x82080000L) != 0L)
                return 5;
              return -1;
            case 3:
              if ((active0 & 0x40008000L) != 0L)
                return 5;
              if ((active0 & 0x1f3cf74000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 3;
                  return 5;
                }
              return -1;
            case 4:
              if ((active0 & 0xa00814000L) != 0L)
                return 5;
              if ((active0 & 0x153c760000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 4;
                  return 5;
                }
              return -1;
            case 5:
              if ((active0 & 0x1434620000L) != 0L)
                return 5;
              if ((active0 & 0x108140000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 5;
                  return 5;
                }
              return -1;
            case 6:
              if ((active0 & 0x100000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 6;
                  return 5;
                }
              if ((active0 & 0x108040000L) != 0L)
                return 5;
              return -1;
            case 7:
              if ((active0 & 0x100000L) != 0L)
                {
                  jjmatchedKind = 37;
                  jjmatchedPos = 7;
                  return 5;
                }
              return -1;
            default :
              return -1;
          }
      }
      /**
       * Gives the current character to the identifier machine once keyword matching fails at
       * position pos + 1. The stop routine picks the NFA state, and scanning resumes at curPos pos
       * + 1. A -1 state still reaches jjMoveNfa_0, whose switch ignores it, so that call ends
       * after one character without a new kind.
       */
      private final int jjStartNfa_0(int pos, long active0){
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
      }
      /**
       * Records a match that ends exactly at pos without reading further, and returns the count of
       * characters consumed. E.g. "(" is kind 47 at pos 0 and returns 1.
       */
      private final int jjStopAtPos(int pos, int kind)
      {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        return pos + 1;
      }
      /**
       * Records a complete keyword of the given kind, then keeps scanning from state so that a
       * longer identifier can still win. E.g. for "ending", "end" (kind 19) is recorded at
       * position 2. State 5 then records kind 37 at position 5, and the identifier is returned.
       */
      private final int jjStartNfaWithStates_0(int pos, int kind, int state)
      {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        // If no character follows, the keyword stands as the match, with pos + 1 characters
        // consumed.
        try { curChar = input_stream.readChar(); }
        catch(IOException e) { return pos + 1; }
        return jjMoveNfa_0(state, pos + 1);
      }
      /**
       * First character in the DEFAULT state. A single punctuation character ends at once. A
       * letter that starts some keyword enters literal matching with the set of keywords that
       * begin with it. Anything else goes to the identifier machine at start state 3. E.g. 'P'
       * (80) starts both "Private" and "Public", so bits 32 and 36 are passed: 0x1100000000.
       */
      private final int jjMoveStringLiteralDfa0_0()
      {
        switch(curChar)
          {
            case 40:
              return jjStopAtPos(0, 47);
            case 41:
              return jjStopAtPos(0, 50);
            case 44:
              return jjStopAtPos(0, 42);
            case 46:
              return jjStopAtPos(0, 43);
            case 47:
              return jjMoveStringLiteralDfa1_0(0x140L);
            case 58:
              return jjStopAtPos(0, 41);
            case 59:
              return jjStopAtPos(0, 51);
            case 61:
              return jjStopAtPos(0, 44);
            case 75:
              return jjMoveStringLiteralDfa1_0(0x80000000L);
            case 78:
              return jjMoveStringLiteralDfa1_0(0x200000000L);
            case 80:
              return jjMoveStringLiteralDfa1_0(0x1100000000L);
            case 83:
              return jjMoveStringLiteralDfa1_0(0x400000000L);
            case 85:
              return jjMoveStringLiteralDfa1_0(0x800000000L);
            case 91:
              return jjStopAtPos(0, 46);
            case 93:
              return jjStopAtPos(0, 49);
            case 97:
              return jjMoveStringLiteralDfa1_0(0x2000L);
            case 98:
              return jjMoveStringLiteralDfa1_0(0x4000L);
            case 99:
              return jjMoveStringLiteralDfa1_0(0x38000L);
            case 100:
              return jjMoveStringLiteralDfa1_0(0x40000L);
            case 101:
              return jjMoveStringLiteralDfa1_0(0x180000L);
            case 104:
              return jjMoveStringLiteralDfa1_0(0x200000L);
            case 105:
              return jjMoveStringLiteralDfa1_0(0x1c00000L);
            case 110:
              return jjMoveStringLiteralDfa1_0(0x2000000L);
            case 111:
              return jjMoveStringLiteralDfa1_0(0x4000000L);
            case 112:
              return jjMoveStringLiteralDfa1_0(0x18000000L);
            case 115:
              return jjMoveStringLiteralDfa1_0(0x20000000L);
            case 116:
              return jjMoveStringLiteralDfa1_0(0x40000000L);
            case 123:
              return jjStopAtPos(0, 45);
            case 124:
              return jjStopAtPos(0, 40);
            case 125:
              return jjStopAtPos(0, 48);
            default :
              // A character that starts no keyword and no punctuation goes straight to NFA start
              // state 3. If state 3 rejects it, jjmatchedKind stays unset and getNextToken reports
              // a lexical error.
              return jjMoveNfa_0(3, 0);
          }
      }
      private final int jjMoveStringLiteralDfa1_0(long active0)
      {
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          // Input ended after one character. The stop routine records it as an identifier when it
          // could start one, and one character counts as consumed. A lone "/" records nothing and
          // ends in a lexical error.
          jjStopStringLiteralDfa_0(0, active0);
          return 1;
        }
        switch(curChar)
          {
            case 42:
              if ((active0 & 0x100L) != 0L)
                return jjStartNfaWithStates_0(1, 8, 0);
              break;
            case 47:
              // "//" is complete as kind 6; nothing further is read.
              if ((active0 & 0x40L) != 0L)
                return jjStopAtPos(1, 6);
              break;
            case 97:
              return jjMoveStringLiteralDfa2_0(active0, 0x208000L);
            case 101:
              return jjMoveStringLiteralDfa2_0(active0, 0xa2044000L);
            case 104:
              return jjMoveStringLiteralDfa2_0(active0, 0x10000L);
            case 108:
              return jjMoveStringLiteralDfa2_0(active0, 0x20000L);
            case 109:
              return jjMoveStringLiteralDfa2_0(active0, 0x400000L);
            case 110:
              return jjMoveStringLiteralDfa2_0(active0, 0x800880000L);
            case 111:
              return jjMoveStringLiteralDfa2_0(active0, 0x200000000L);
            case 114:
              return jjMoveStringLiteralDfa2_0(active0, 0x108000000L);
            case 115:
              // "is" is recorded as kind 24, but scanning goes on in state 5. E.g. for "isx" the
              // 'x' makes kind 37 at position 2, and the whole word becomes an identifier.
              if ((active0 & 0x1000000L) != 0L)
                return jjStartNfaWithStates_0(1, 24, 5);
              return jjMoveStringLiteralDfa2_0(active0, 0x100000L);
            case 116:
              if ((active0 & 0x2000L) != 0L)
                return jjStartNfaWithStates_0(1, 13, 5);
              return jjMoveStringLiteralDfa2_0(active0, 0x400000000L);
            case 117:
              return jjMoveStringLiteralDfa2_0(active0, 0x1014000000L);
            case 121:
              return jjMoveStringLiteralDfa2_0(active0, 0x40000000L);
            default :
              break;
          }
        // No keyword continues with this character. The text read becomes an identifier prefix, or
        // nothing at all after "/".
        return jjStartNfa_0(0, active0);
      }
      /**
       * Third character. old0 is the set that survived so far and active0 the set the previous
       * character allowed; their intersection is what remains. An empty intersection means the
       * previous character broke every keyword. jjStartNfa_0(0, old0) then records the first
       * character as an identifier where possible and lets the identifier machine re-scan the
       * previous character at position 1.
       */
      private final int jjMoveStringLiteralDfa2_0(long old0, long active0)
      {
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(0, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          jjStopStringLiteralDfa_0(1, active0);
          return 2;
        }
        switch(curChar)
          {
            case 98:
              return jjMoveStringLiteralDfa3_0(active0, 0x1010000000L);
            case 99:
              return jjMoveStringLiteralDfa3_0(active0, 0x40000L);
            case 100:
              // "end" is complete as kind 19 at position 2, and state 5 may still extend it into
              // an identifier.
              if ((active0 & 0x80000L) != 0L)
                return jjStartNfaWithStates_0(2, 19, 5);
              break;
            case 101:
              return jjMoveStringLiteralDfa3_0(active0, 0x10000L);
            case 103:
              return jjMoveStringLiteralDfa3_0(active0, 0x4000L);
            case 105:
              return jjMoveStringLiteralDfa3_0(active0, 0x908020000L);
            case 110:
              return jjMoveStringLiteralDfa3_0(active0, 0x200200000L);
            case 112:
              return jjMoveStringLiteralDfa3_0(active0, 0x40c00000L);
            case 114:
              return jjMoveStringLiteralDfa3_0(active0, 0x420000000L);
            case 115:
              return jjMoveStringLiteralDfa3_0(active0, 0x8000L);
            case 116:
              return jjMoveStringLiteralDfa3_0(active0, 0x4100000L);
            case 119:
              if ((active0 & 0x2000000L) != 0L)
                return jjStartNfaWithStates_0(2, 25, 5);
              break;
            case 121:
              // "Key" is complete as kind 31, and like every keyword it can still grow into an
              // identifier.
              if ((active0 & 0x80000000L) != 0L)
                return jjStartNfaWithStates_0(2, 31, 5);
              break;
            default :
              break;
          }
        return jjStartNfa_0(1, active0);
      }
      private final int jjMoveStringLiteralDfa3_0(long old0, long active0)
      {
        // Same intersection step as the third-character stage, one position later, with the
        // identifier fallback starting from position 1.
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(1, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          // Input ended inside a possible keyword. E.g. for "cas" at end of input, the call
          // below records the three characters as an identifier (kind 37, last position 2),
          // because "cast" can no longer complete. Its returned state is not needed, since nothing
          // more can be read.
          jjStopStringLiteralDfa_0(2, active0);
          return 3;
        }
        switch(curChar)
          {
            case 97:
              return jjMoveStringLiteralDfa4_0(active0, 0x100000L);
            case 99:
              return jjMoveStringLiteralDfa4_0(active0, 0x200010000L);
            case 100:
              return jjMoveStringLiteralDfa4_0(active0, 0x200000L);
            case 101:
              if ((active0 & 0x40000000L) != 0L)
                return jjStartNfaWithStates_0(3, 30, 5);
              return jjMoveStringLiteralDfa4_0(active0, 0x20000L);
            case 105:
              return jjMoveStringLiteralDfa4_0(active0, 0x4000L);
            case 108:
              return jjMoveStringLiteralDfa4_0(active0, 0x1010000000L);
            case 111:
              return jjMoveStringLiteralDfa4_0(active0, 0x800400000L);
            case 112:
              return jjMoveStringLiteralDfa4_0(active0, 0x4000000L);
            case 114:
              return jjMoveStringLiteralDfa4_0(active0, 0x40000L);
            case 116:
              // "cast" is complete as kind 15.
              if ((active0 & 0x8000L) != 0L)
                return jjStartNfaWithStates_0(3, 15, 5);
              break;
            case 117:
              return jjMoveStringLiteralDfa4_0(active0, 0x400800000L);
            case 118:
              return jjMoveStringLiteralDfa4_0(active0, 0x128000000L);
            default :
              break;
          }
        return jjStartNfa_0(2, active0);
      }
      private final int jjMoveStringLiteralDfa4_0(long old0, long active0)
      {
        // E.g. for "case", after "cas" only cast (0x8000) survives. 'e' offers 0x20000, the
        // intersection is empty, and jjStartNfa_0(2, 0x8000) records "cas" as an identifier, which
        // state 5 then extends with 'e'.
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(2, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          jjStopStringLiteralDfa_0(3, active0);
          return 4;
        }
        switch(curChar)
          {
            case 97:
              return jjMoveStringLiteralDfa5_0(active0, 0x108000000L);
            case 98:
              return jjMoveStringLiteralDfa5_0(active0, 0x100000L);
            case 99:
              return jjMoveStringLiteralDfa5_0(active0, 0x400000000L);
            case 101:
              if ((active0 & 0x200000000L) != 0L)
                return jjStartNfaWithStates_0(4, 33, 5);
              return jjMoveStringLiteralDfa5_0(active0, 0x20000000L);
            case 105:
              return jjMoveStringLiteralDfa5_0(active0, 0x1010000000L);
            case 107:
              if ((active0 & 0x10000L) != 0L)
                return jjStartNfaWithStates_0(4, 16, 5);
              break;
            case 108:
              return jjMoveStringLiteralDfa5_0(active0, 0x200000L);
            // "begin" and "Union" both end with this fifth character, but their earlier letters
            // differ, so at most one of the two bits is still set and the order of the tests does
            // not matter.
            case 110:
              if ((active0 & 0x4000L) != 0L)
                return jjStartNfaWithStates_0(4, 14, 5);
              else if ((active0 & 0x800000000L) != 0L)
                return jjStartNfaWithStates_0(4, 35, 5);
              return jjMoveStringLiteralDfa5_0(active0, 0x20000L);
            case 114:
              return jjMoveStringLiteralDfa5_0(active0, 0x400000L);
            case 116:
              if ((active0 & 0x800000L) != 0L)
                return jjStartNfaWithStates_0(4, 23, 5);
              break;
            case 117:
              return jjMoveStringLiteralDfa5_0(active0, 0x4000000L);
            case 121:
              return jjMoveStringLiteralDfa5_0(active0, 0x40000L);
            default :
              break;
          }
        return jjStartNfa_0(3, active0);
      }
      private final int jjMoveStringLiteralDfa5_0(long old0, long active0)
      {
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(3, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          jjStopStringLiteralDfa_0(4, active0);
          return 5;
        }
        switch(curChar)
          {
            // "public" (28) and "Public" (36) both end with this sixth character; their first
            // letters differ in case, so only one can still be alive.
            case 99:
              if ((active0 & 0x10000000L) != 0L)
                return jjStartNfaWithStates_0(5, 28, 5);
              else if ((active0 & 0x1000000000L) != 0L)
                return jjStartNfaWithStates_0(5, 36, 5);
              break;
            case 101:
              if ((active0 & 0x200000L) != 0L)
                return jjStartNfaWithStates_0(5, 21, 5);
              break;
            case 108:
              return jjMoveStringLiteralDfa6_0(active0, 0x100000L);
            case 112:
              return jjMoveStringLiteralDfa6_0(active0, 0x40000L);
            case 114:
              if ((active0 & 0x20000000L) != 0L)
                return jjStartNfaWithStates_0(5, 29, 5);
              break;
            // Four keywords end with this sixth character: client, import, output and Struct. If
            // none is alive, "privat" or "Privat" may go on with 'e'.
            case 116:
              if ((active0 & 0x20000L) != 0L)
                return jjStartNfaWithStates_0(5, 17, 5);
              else if ((active0 & 0x400000L) != 0L)
                return jjStartNfaWithStates_0(5, 22, 5);
              else if ((active0 & 0x4000000L) != 0L)
                return jjStartNfaWithStates_0(5, 26, 5);
              else if ((active0 & 0x400000000L) != 0L)
                return jjStartNfaWithStates_0(5, 34, 5);
              // Only private (27) and Private (32) are handed on to the seventh character.
              return jjMoveStringLiteralDfa6_0(active0, 0x108000000L);
            default :
              break;
          }
        return jjStartNfa_0(4, active0);
      }
      private final int jjMoveStringLiteralDfa6_0(long old0, long active0)
      {
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(4, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          jjStopStringLiteralDfa_0(5, active0);
          return 6;
        }
        switch(curChar)
          {
            // private and Private end here as kinds 27 and 32; the earlier letters decide which
            // bit survived.
            case 101:
              if ((active0 & 0x8000000L) != 0L)
                return jjStartNfaWithStates_0(6, 27, 5);
              else if ((active0 & 0x100000000L) != 0L)
                return jjStartNfaWithStates_0(6, 32, 5);
              break;
            case 105:
              return jjMoveStringLiteralDfa7_0(active0, 0x100000L);
            case 116:
              if ((active0 & 0x40000L) != 0L)
                return jjStartNfaWithStates_0(6, 18, 5);
              break;
            default :
              break;
          }
        return jjStartNfa_0(5, active0);
      }
      private final int jjMoveStringLiteralDfa7_0(long old0, long active0)
      {
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(5, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          jjStopStringLiteralDfa_0(6, active0);
          return 7;
        }
        switch(curChar)
          {
            case 115:
              return jjMoveStringLiteralDfa8_0(active0, 0x100000L);
            default :
              break;
          }
        return jjStartNfa_0(6, active0);
      }
      private final int jjMoveStringLiteralDfa8_0(long old0, long active0)
      {
        if (((active0 &= old0)) == 0L)
          return jjStartNfa_0(6, old0); 
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          jjStopStringLiteralDfa_0(7, active0);
          return 8;
        }
        switch(curChar)
          {
            case 104:
              // Only "establish" is this long; kind 20 is recorded at position 8.
              if ((active0 & 0x100000L) != 0L)
                return jjStartNfaWithStates_0(8, 20, 5);
              break;
            default :
              break;
          }
        return jjStartNfa_0(7, active0);
      }
      /**
       * Queues state for the next character unless it was already queued in this round.
       * jjrounds[state] holds the round number in which it was last added, which avoids a second
       * copy without clearing anything between rounds.
       */
      private final void jjCheckNAdd(int state)
      {
        if (jjrounds[state] != jjround)
          {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
          }
      }
      private final void jjAddStates(int start, int end)
      {
        do {
          jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        } while (start++ != end);
      }
      private final void jjCheckNAddTwoStates(int state1, int state2)
      {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
      }
      private final void jjCheckNAddStates(int start, int end)
      {
        do {
          jjCheckNAdd(jjnextStates[start]);
        } while (start++ != end);
      }
      private final void jjCheckNAddStates(int start)
      {
        jjCheckNAdd(jjnextStates[start]);
        jjCheckNAdd(jjnextStates[start + 1]);
      }
      /**
       * Bit tables for characters from 128 up, read through jjCanMove_0 and jjCanMove_1. Each has
       * four 64-bit words covering 256 positions, indexed by i1 or i2 with the matching bit l1 or
       * l2.
       */
      final long[] jjbitVec0 = {
        0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL
      };
      final long[] jjbitVec2 = {
        0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL
      };
      final long[] jjbitVec3 = {
        0x1ff00000fffffffeL, 0xffffffffffffc000L, 0xffffffffL, 0x600000000000000L
      };
      final long[] jjbitVec4 = {
        0x0L, 0x0L, 0x0L, 0xff7fffffff7fffffL
      };
      final long[] jjbitVec5 = {
        0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL
      };
      final long[] jjbitVec6 = {
        0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffL, 0x0L
      };
      final long[] jjbitVec7 = {
        0xffffffffffffffffL, 0xffffffffffffffffL, 0x0L, 0x0L
      };
      final long[] jjbitVec8 = {
        0x3fffffffffffL, 0x0L, 0x0L, 0x0L
      };
      /**
       * Runs the identifier and comment-opener machine from startState at curPos, one character
       * per round. In each round the lowest kind number among the states that accept the character
       * is kept, and any accepted kind overwrites jjmatchedKind and jjmatchedPos, so the last
       * accepting position, the longest match, wins. It returns the number of characters read when
       * no state survives or input ends.
       */
      private final int jjMoveNfa_0(int startState, int curPos)
      {
        int startsAt = 0;
        // The single current state sits at index 0; the states for the next character are written
        // from index 6 onward.
        jjnewStateCnt = 6;
        int i = 1;
        jjstateSet[0] = startState;
        int kind = 0x7fffffff;
        for (;;)
          {
            // The round counter is bumped for each character, and the marks are reset just before
            // it could reach Integer.MAX_VALUE.
            if (++jjround == 0x7fffffff)
              ReInitRounds();
            if (curChar < 64)
              {
                // Below 64 the character's own bit in a 64-bit mask is tested. E.g. '(' is 40,
                // giving 1L << 40.
                long l = 1L << curChar;
                do
                  {
                    switch(jjstateSet[--i])
                      {
                        case 0:
                          if (curChar == 42)
                            jjstateSet[jjnewStateCnt++] = 1;
                          break;
                        case 1:
                          if ((0xffff7fffffffffffL & l) != 0L)
                            {
                              if (kind > 7)
                                kind = 7;
                            }
                          break;
                        case 2:
                          if (curChar == 42)
                            jjstateSet[jjnewStateCnt++] = 0;
                          break;
                        // Start state: a character allowed to start an identifier gives kind 37
                        // and queues state 5, and '/' queues state 2.
                        case 3:
                          if ((0x9000000000L & l) != 0L)
                            {
                              if (kind > 37)
                                kind = 37;
                              jjCheckNAdd(5);
                            }
                          else if (curChar == 47)
                            jjstateSet[jjnewStateCnt++] = 2;
                          break;
                        case 4:
                          if ((0x9000000000L & l) == 0L)
                            break; 
                          if (kind > 37)
                            kind = 37;
                          jjCheckNAdd(5);
                          break;
                        // Identifier continuation. Its mask below 64 is a superset of state 3's,
                        // so some characters may continue an identifier but cannot start one.
                        case 5:
                          if ((0x3ff009000000000L & l) == 0L)
                            break;
                          if (kind > 37)
                            kind = 37;
                          jjCheckNAdd(5);
                          break;
                        default : break;
                      }
                  } while(i != startsAt);
              }
            else if (curChar < 128)
              {
                // From 64 to 127 only the low six bits choose the mask bit, so this range uses its
                // own masks. E.g. 'a' is 97, and 97 & 077 is 33, so 'a' is tested as bit 33.
                long l = 1L << (curChar & 077);
                do
                  {
                    switch(jjstateSet[--i])
                      {
                        case 1:
                          if (kind > 7)
                            kind = 7;
                          break;
                        case 3:
                        case 5:
                          // From 64 to 127 states 3 and 5 share one mask, so here starting and
                          // continuing characters are the same set.
                          if ((0x7fffffe87fffffeL & l) == 0L)
                            break;
                          if (kind > 37)
                            kind = 37;
                          jjCheckNAdd(5);
                          break;
                        default : break;
                      }
                  } while(i != startsAt);
              }
            else
              {
                // Characters from 128 up are looked up in two-level bit tables through jjCanMove_0
                // or jjCanMove_1. The high byte picks a table and the low byte picks a word and a
                // bit in it. E.g. U+00E9 (233) gives hiByte 0, i2 = 233 >> 6 = 3 and bit 233 &
                // 63 = 41.
                int hiByte = curChar >> 8;
                int i1 = hiByte >> 6;
                long l1 = 1L << (hiByte & 077);
                int i2 = (curChar & 0xff) >> 6;
                long l2 = 1L << (curChar & 077);
                do
                  {
                    switch(jjstateSet[--i])
                      {
                        case 1:
                          // State 1 accepts a high character only where jjCanMove_0 allows it.
                          if (jjCanMove_0(hiByte, i1, i2, l1, l2) && kind > 7)
                            kind = 7;
                          break;
                        case 3:
                        case 5:
                          // jjCanMove_1 decides which high characters may be part of an
                          // identifier, both as first and as later characters.
                          if (!jjCanMove_1(hiByte, i1, i2, l1, l2))
                            break;
                          if (kind > 37)
                            kind = 37;
                          jjCheckNAdd(5);
                          break;
                        default : break;
                      }
                  } while(i != startsAt);
              }
            // A kind found on this character becomes the longest match so far; kind is reset so
            // the next round starts unmatched.
            if (kind != 0x7fffffff)
              {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
              }
            ++curPos;
            // Swaps the two halves of jjstateSet. States for this character were read from one
            // half and the next states were written to the other. The next round reads the new
            // half and writes into the old one. E.g. on entry startsAt is 0 and jjnewStateCnt
            // is 6. If two states were added, jjnewStateCnt is 8, so i becomes 8, jjnewStateCnt
            // resets to 0 and startsAt becomes 6, and the next round walks indexes 7 and 6. When
            // no state was added, i equals the new startsAt and no longer match is possible, so
            // the position after the last character read is returned.
            if ((i = jjnewStateCnt) == (startsAt = 6 - (jjnewStateCnt = startsAt)))
              return curPos;
            // End of input stops the scan with the match recorded so far.
            try { curChar = input_stream.readChar(); }
            catch(IOException e) { return curPos; }
          }
      }
      private final int jjMoveStringLiteralDfa0_3()
      {
        switch(curChar)
          {
            case 42:
              return jjMoveStringLiteralDfa1_3(0x800L);
            default :
              return 1;
          }
      }
      private final int jjMoveStringLiteralDfa1_3(long active0)
      {
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          // A '*' at end of input matches nothing. getNextToken treats it as kind 12, then fails
          // to read on and reports a lexical error at end of input.
          return 1;
        }
        switch(curChar)
          {
            case 47:
              if ((active0 & 0x800L) != 0L)
                return jjStopAtPos(1, 11);
              break;
            default :
              return 2;
          }
        return 2;
      }
      /**
       * The single-line comment state has no keyword stage, so it starts the NFA directly in state
       * 0 at position 0.
       */
      private final int jjMoveStringLiteralDfa0_1()
      {
        return jjMoveNfa_1(0, 0);
      }
      /**
       * Single-line comment body. LF or CR ends it as kind 9, and a CR followed by an LF counts as
       * one ending. E.g. for "\r\n", kind 9 is recorded at position 0 on the CR and again at
       * position 1 on the LF, so both characters are consumed. 0x2400 holds bits 10 and 13.
       */
      private final int jjMoveNfa_1(int startState, int curPos)
      {
        int startsAt = 0;
        jjnewStateCnt = 3;
        int i = 1;
        jjstateSet[0] = startState;
        int kind = 0x7fffffff;
        for (;;)
          {
            if (++jjround == 0x7fffffff)
              ReInitRounds();
            if (curChar < 64)
              {
                long l = 1L << curChar;
                do
                  {
                    switch(jjstateSet[--i])
                      {
                        case 0:
                          if ((0x2400L & l) != 0L)
                            {
                              if (kind > 9)
                                kind = 9;
                            }
                          if (curChar == 13)
                            jjstateSet[jjnewStateCnt++] = 1;
                          break;
                        case 1:
                          if (curChar == 10 && kind > 9)
                            kind = 9;
                          break;
                        case 2:
                          if (curChar == 13)
                            jjstateSet[jjnewStateCnt++] = 1;
                          break;
                        default : break;
                      }
                  } while(i != startsAt);
              }
            else if (curChar < 128)
              {
                // No state reacts to characters from 64 up, so such a character ends the round
                // with no match and becomes one character of kind 12.
                long l = 1L << (curChar & 077);
                do
                  {
                    switch(jjstateSet[--i])
                      {
                        default : break;
                      }
                  } while(i != startsAt);
              }
            else
              {
                int hiByte = curChar >> 8;
                int i1 = hiByte >> 6;
                long l1 = 1L << (hiByte & 077);
                int i2 = (curChar & 0xff) >> 6;
                long l2 = 1L << (curChar & 077);
                do
                  {
                    switch(jjstateSet[--i])
                      {
                        default : break;
                      }
                  } while(i != startsAt);
              }
            if (kind != 0x7fffffff)
              {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
              }
            ++curPos;
            if ((i = jjnewStateCnt) == (startsAt = 3 - (jjnewStateCnt = startsAt)))
              return curPos;
            try { curChar = input_stream.readChar(); }
            catch(IOException e) { return curPos; }
          }
      }
      private final int jjMoveStringLiteralDfa0_2()
      {
        switch(curChar)
          {
            case 42:
              return jjMoveStringLiteralDfa1_2(0x400L);
            default :
              return 1;
          }
      }
      private final int jjMoveStringLiteralDfa1_2(long active0)
      {
        try { curChar = input_stream.readChar(); }
        catch(IOException e) {
          return 1;
        }
        switch(curChar)
          {
            case 47:
              if ((active0 & 0x400L) != 0L)
                return jjStopAtPos(1, 10);
              break;
            default :
              return 2;
          }
        return 2;
      }
      final int[] jjnextStates = {
      };
      /**
       * For high byte 0 the low byte is looked up in jjbitVec2. Any other high byte decides its
       * whole 256-character block at once through jjbitVec0, indexed by i1 and l1.
       */
      private final boolean jjCanMove_0(int hiByte, int i1, int i2, long l1, long l2)
      {
        switch(hiByte)
          {
            case 0:
              return ((jjbitVec2[i2] & l2) != 0L);
            default : 
              if ((jjbitVec0[i1] & l1) != 0L)
                return true;
              return false;
          }
      }
      /**
       * Blocks with high byte 0, 48, 49, 51 and 61 are looked up per character in their own
       * tables. Every other block is all in or all out through jjbitVec3.
       */
      private final boolean jjCanMove_1(int hiByte, int i1, int i2, long l1, long l2)
      {
        switch(hiByte)
          {
            case 0:
              return ((jjbitVec4[i2] & l2) != 0L);
            case 48:
              return ((jjbitVec5[i2] & l2) != 0L);
            case 49:
              return ((jjbitVec6[i2] & l2) != 0L);
            case 51:
              return ((jjbitVec7[i2] & l2) != 0L);
            case 61:
              return ((jjbitVec8[i2] & l2) != 0L);
            default : 
              if ((jjbitVec3[i1] & l1) != 0L)
                return true;
              return false;
          }
      }

      /**
       * Fixed image of each kind whose text never varies, indexed by kind. jjFillToken uses it
       * instead of reading the text back, and null means the text is taken from
       * input_stream.GetImage(). Kind 0 has the empty string.
       */
      public final String[] jjstrLiteralImages = {
        "", 
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        "at",
        "begin",
        "cast",
        "check",
        "client",
        "decrypt",
        "end",
        "establish",
        "handle",
        "import",
        "input",
        "is",
        "new",
        "output",
        "private",
        "public",
        "server",
        "type",
        "Key",
        "Private",
        "Nonce",
        "Struct",
        "Union",
        "Public",
        null,
        null,
        null,
        "|",
        ":",
        ",",
        ".",
        "=",
        "{",
        "[",
        "(",
        "}",
        "]",
        ")",
        ";",
      };
      /**
       * Names of the four lexical states, indexed like curLexState.
       */
      public final String[] lexStateNames = {
        "DEFAULT", 
        "IN_SINGLE_LINE_COMMENT", 
        "IN_FORMAL_COMMENT", 
        "IN_MULTI_LINE_COMMENT", 
      };
      /**
       * State to enter after each kind, or -1 to stay. Kinds 6, 7 and 8 enter states 1, 2 and 3,
       * and kinds 9, 10 and 11 return to 0.
       */
      public final int[] jjnewLexState = {
        -1, -1, -1, -1, -1,-1, 1, 2, 3, 0,
        0, 0, -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, 
      };
      /**
       * Bit sets over token kinds, one bit per kind as in the masks above. jjtoToken kinds go to
       * the parser. jjtoSkip kinds are dropped, or kept when they are also in jjtoSpecial.
       * jjtoMore kinds keep building the image. E.g. kind 12 is 0x1000, which is part of
       * jjtoMore's 0x11c0.
       */
      final long[] jjtoToken = {
        0xfff3fffffe001L, 
      };
      /**
       * Skip kinds 1 to 5, 9, 10 and 11: the whitespace images listed first in tokenImage and the
       * three finished comments.
       */
      final long[] jjtoSkip = {
        0xe3eL, 
      };
      /**
       * Kinds 9, 10 and 11 are also special, so each finished comment becomes a token on the
       * specialToken chain of the next real token instead of being dropped.
       */
      final long[] jjtoSpecial = {
        0xe00L, 
      };
      /**
       * More kinds 6, 7, 8 and 12: the comment openers and each plain character inside a comment.
       */
      final long[] jjtoMore = {
        0x11c0L, 
      };
      /**
       * The same reader as __jjScanner.__jjcs; it is set by the constructor and replaced by
       * ReInit.
       */
      private MParseReader input_stream;
      /**
       * One round mark per NFA state. DEFAULT's machine has 6 states; jjMoveNfa_1 uses only the
       * first 3.
       */
      private final int[] jjrounds = new int[6];
      /**
       * Two halves of 6 slots: one holds the states for the current character, the other collects
       * those for the next.
       */
      private final int[] jjstateSet = new int[12];
      /**
       * Text collected across More matches. Only kind 7 writes to it, and getNextToken clears it
       * at the start of each token.
       */
      StringBuffer image;
      /**
       * Characters matched by More kinds since image was last appended to.
       */
      int jjimageLen;
      /**
       * Length of the last More match, jjmatchedPos + 1.
       */
      int lengthOfMatch;
      /**
       * The character being examined; every matching routine reads the next one into it before
       * testing.
       */
      protected char curChar;
      public __jjEltezoParserTokenManager(MParseReader stream)
      {
        this.input_stream = stream;
      }
      /**
       * Starts in lexState. SwitchTo throws for a state outside 0 to 3.
       */
      public __jjEltezoParserTokenManager(MParseReader stream, int lexState)
      {
        this(stream);
        SwitchTo(lexState);
      }
      /**
       * Prepares for a new stream: DEFAULT state, a cleared match position and fresh round marks,
       * so no stale mark can block a state from being queued.
       */
      public void ReInit(MParseReader stream)
      {
        jjmatchedPos = jjnewStateCnt = 0;
        curLexState = defaultLexState;
        this.input_stream = stream;
        ReInitRounds();
      }
      private final void ReInitRounds()
      {
        int i;
        // The counter is set one above every mark, so after a reset no state counts as already
        // queued. E.g. the marks become 0x80000000, and the round that triggered the reset runs
        // with 0x80000001, which never equals a mark.
        jjround = 0x80000001;
        for (i = 6; i-- > 0;)
          jjrounds[i] = 0x80000000;
      }
      public void ReInit(MParseReader stream, int lexState)
      {
        ReInit(stream);
        SwitchTo(lexState);
      }
      /**
       * E.g. SwitchTo(4) throws with INVALID_LEXICAL_STATE and leaves curLexState unchanged.
       */
      public void SwitchTo(int lexState)
      {
        if (lexState >= 4 || lexState <0)
          throw
            new TokenMgrError(__jjScanner.this,
                              "Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.",
                              INVALID_LEXICAL_STATE);
        else
          curLexState = lexState;
      }
      /**
       * Builds a token of jjmatchedKind spanning the reader's begin and end marks. Literal kinds
       * take their fixed image, while kind 37 takes the text actually read. jjmatchedKind must
       * already be final, because it picks both the image and the kind.
       */
      private final Token jjFillToken()
      {
        final Token t;
        final String curTokenImage;
        final int beginLine;
        final int endLine;
        final int beginColumn;
        final int endColumn;
        String im = jjstrLiteralImages[jjmatchedKind];
        curTokenImage = (im == null) ? input_stream.GetImage() : im;
        beginLine = input_stream.getBeginLine();
        beginColumn = input_stream.getBeginColumn();
        endLine = input_stream.getEndLine();
        endColumn = input_stream.getEndColumn();
        t = Token.newToken(jjmatchedKind);
        t.kind = jjmatchedKind;
        t.image = curTokenImage;
        t.beginLine = beginLine;
        t.endLine = endLine;
        t.beginColumn = beginColumn;
        t.endColumn = endColumn;
        return t;
      }
      /**
       * Lexical state for the next token; only SwitchTo, ReInit and jjnewLexState change it.
       */
      int curLexState = 0;
      int defaultLexState = 0;
      int jjnewStateCnt;
      int jjround;
      /**
       * Index, counted from the token start, of the last character of the longest match; 0 means a
       * one-character match.
       */
      int jjmatchedPos;
      /**
       * Kind of the longest match so far, or 0x7fffffff for none.
       */
      int jjmatchedKind;
      /**
       * Returns the next kind that is in jjtoToken, skipping whitespace and comments. Comments met
       * on the way are linked through specialToken, so the returned token carries them. More kinds
       * loop in the inner for without starting a new token, so a comment's opener, body and closer
       * together form one skipped match.
       */
      public final Token getNextToken() 
      { 
        Token specialToken = null;
        Token matchedToken;
        int curPos = 0;
        EOFLoop :
        for (;;)
          {   
            try   
              { 
                // BeginToken marks the start of a new token. An IOException here is treated as end
                // of input, and a kind-0 token is returned carrying any pending comments.
                curChar = input_stream.BeginToken();
              }     
            catch(IOException e)
              {        
                jjmatchedKind = 0;
                matchedToken = jjFillToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
              }
            image = null;
            jjimageLen = 0;
            for (;;)
              {
                switch(curLexState)
                  {
                    case 0:
                      // backup(0) moves nothing. The loop then calls BeginToken again for each
                      // whitespace character, so the token's start is after them. Running out of
                      // input here goes back to the outer loop, which produces the EOF token when
                      // BeginToken fails again.
                      try { input_stream.backup(0);
                        while (curChar <= 32 && (0x100003600L & (1L << curChar)) != 0L)
                          curChar = input_stream.BeginToken();
                      }
                      catch (IOException e1) { continue EOFLoop; }
                      jjmatchedKind = 0x7fffffff;
                      jjmatchedPos = 0;
                      curPos = jjMoveStringLiteralDfa0_0();
                      break;
                    case 1:
                      jjmatchedKind = 0x7fffffff;
                      jjmatchedPos = 0;
                      curPos = jjMoveStringLiteralDfa0_1();
                      // No match in a comment state means one plain comment character, given kind
                      // 12 at position 0.
                      if (jjmatchedPos == 0 && jjmatchedKind > 12)
                        {
                          jjmatchedKind = 12;
                        }
                      break;
                    case 2:
                      jjmatchedKind = 0x7fffffff;
                      jjmatchedPos = 0;
                      curPos = jjMoveStringLiteralDfa0_2();
                      if (jjmatchedPos == 0 && jjmatchedKind > 12)
                        {
                          jjmatchedKind = 12;
                        }
                      break;
                    case 3:
                      jjmatchedKind = 0x7fffffff;
                      jjmatchedPos = 0;
                      curPos = jjMoveStringLiteralDfa0_3();
                      if (jjmatchedPos == 0 && jjmatchedKind > 12)
                        {
                          jjmatchedKind = 12;
                        }
                      break;
                  }
                if (jjmatchedKind != 0x7fffffff)
                  {
                    // The routines may read past the longest match, and the surplus goes back to
                    // the stream. E.g. "end(" reads 4 characters for a match at position 2, so 1
                    // is backed up and "(" starts the next token.
                    if (jjmatchedPos + 1 < curPos)
                      input_stream.backup(curPos - jjmatchedPos - 1);
                    // Bit test on a kind set: the word is jjmatchedKind >> 6 and the bit is
                    // jjmatchedKind & 63. E.g. kind 45 is bit 45 of word 0. Every kind is below
                    // 64, so one word per table is enough.
                    if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
                      {
                        matchedToken = jjFillToken();
                        matchedToken.specialToken = specialToken;
                        // jjnewLexState is -1 for kind 0 and for every kind from 12 up, so
                        // returning a token never changes the lexical state.
                        if (jjnewLexState[jjmatchedKind] != -1)
                          curLexState = jjnewLexState[jjmatchedKind];
                        return matchedToken;
                      }
                    else if ((jjtoSkip[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
                      {
                        // A finished comment joins the chain. specialToken always refers to the
                        // newest one, each newer token's specialToken points back to the one
                        // before, and next links forward.
                        if ((jjtoSpecial[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
                          {
                            matchedToken = jjFillToken();
                            if (specialToken == null)
                              specialToken = matchedToken;
                            else
                              {
                                matchedToken.specialToken = specialToken;
                                specialToken = specialToken.next = matchedToken;
                              }
                            SkipLexicalActions(matchedToken);
                          }
                        else
                          SkipLexicalActions(null);
                        // Finished comments return to DEFAULT here.
                        if (jjnewLexState[jjmatchedKind] != -1)
                          curLexState = jjnewLexState[jjmatchedKind];
                        // Leaves the inner loop, so the outer loop starts a fresh token after the
                        // skipped text.
                        break;
                      }
                    // Anything else matched is a More kind: its characters stay part of the token
                    // being built, the state may change, and scanning continues with the next
                    // character.
                    MoreLexicalActions();
                    if (jjnewLexState[jjmatchedKind] != -1)
                      curLexState = jjnewLexState[jjmatchedKind];
                    // curPos and jjmatchedKind are reset so the next stage starts a new match. End
                    // of input falls through to the lexical error below, which is how an unclosed
                    // comment ends.
                    curPos = 0;
                    jjmatchedKind = 0x7fffffff;
                    try {
                      curChar = input_stream.readChar();
                      continue;
                    }
                    catch (IOException e1) { }
                  }
                // Reached when no kind matched, or when a More chain hit end of input. The
                // reported position is the end of the text read, and one extra character is read
                // to tell end of input from an unexpected character.
                int error_line = input_stream.getEndLine();
                int error_column = input_stream.getEndColumn();
                String error_after = null;
                boolean EOFSeen = false;
                try { input_stream.readChar(); input_stream.backup(1); }
                catch (IOException e1) {
                  // At end of input the column points one past the last character, or to column 0
                  // of the next line when the last character was a line break.
                  EOFSeen = true;
                  error_after = curPos <= 1 ? "" : input_stream.GetImage();
                  if (curChar == '\n' || curChar == '\r') {
                    error_line++;
                    error_column = 0;
                  }
                  else
                    error_column++;
                }
                if (!EOFSeen) {
                  // This backs up once more than the probe read above, so the image used as
                  // error_after stops before the offending character.
                  input_stream.backup(1);
                  error_after = curPos <= 1 ? "" : input_stream.GetImage();
                }
                throw new TokenMgrError(__jjScanner.this,
                                        EOFSeen, curLexState, error_line, error_column,
                                        error_after,
                                        curChar, LEXICAL_ERROR);
              }
          }
      }
      /**
       * No kind has a skip action, so the switch does nothing for any kind.
       */
      final void SkipLexicalActions(Token matchedToken)
      {
        switch(jjmatchedKind)
          {
            default :
              break;
          }
      }
      /**
       * Adds the length of each More match to jjimageLen; only kind 7 copies those characters into
       * image and resets the count.
       */
      final void MoreLexicalActions()
      { 
        jjimageLen += (lengthOfMatch = jjmatchedPos + 1);
        switch(jjmatchedKind)
          {
            // The matched characters are appended to image. backup(1) then gives back the fourth
            // character, which state 1 of jjMoveNfa_0 required but which is not part of the
            // opener, so the formal-comment state reads it next. The call resolves to
            // __jjScanner.backup on the shared reader.
            case 7 : 
              if (image == null)
                image = new StringBuffer(new String(input_stream.GetSuffix(jjimageLen)));
              else
                image.append(input_stream.GetSuffix(jjimageLen));
              jjimageLen = 0;
              backup(1);
              break;
            default : 
              break;
          }
      }
    }
  }
  /**
   * Instance made with the private constructor, which sets up no ParserState. The static
   * createNewScanner passes it to every scanner it builds.
   */
  private static EltezoParser __jjcns = new EltezoParser((EltezoParser) null);
  public static Scanner createNewScanner(Reader reader){
    return new __jjScanner(__jjcns, reader);
  }
  /**
   * InputStreamReader uses the platform default charset, so how bytes beyond ASCII become
   * characters depends on it.
   */
  public static Scanner createNewScanner(InputStream stream){
    return createNewScanner(new InputStreamReader(stream));
  }
  public static Scanner createNewScanner(){
    return createNewScanner(System.in);
  }
  /**
   * Per-instance token and lookahead state. Every grammar method reads and changes its guessing,
   * la, laToken and lamax fields, and ematch takes tokens through it.
   */
  public ParserState __jjstate;
  
  /**
   * State shared by the static entry points initializeStaticParser and getNextStaticParserToken.
   * It is separate from every instance's __jjstate, and the grammar methods never read it.
   */
  public static ParserState __jjstaticstate=new ParserState();
  /**
   * Leaves __jjstate null; the instance only serves as the parser reference handed to scanners.
   */
  private EltezoParser(EltezoParser outerInstance){
  }
  /**
   * With no argument the parser reads System.in.
   */
  public EltezoParser(){
    this(System.in);
  }
  
  public EltezoParser(InputStream stream){
    this(new InputStreamReader(stream));
  }
  /**
   * Each instance gets its own ParserState and scanner, so separate instances can parse separate
   * inputs, as the import path relies on.
   */
  public EltezoParser(Reader reader){
    __jjstate=new ParserState();
    __jjstate.initialize(createNewScanner(reader));
  }
  public EltezoParser(Scanner scanner){
    __jjstate=new ParserState(); 
    __jjstate.initialize(scanner);
  }
  /**
   * Points this instance's existing ParserState at a new scanner reading System.in; the other
   * overloads take a stream, reader or ready scanner.
   */
  public void initializeParser(){
    initializeParser(System.in);
  }
  
  public void initializeParser(InputStream stream){
    initializeParser(new InputStreamReader(stream));
  }
  public void initializeParser(Reader reader){
    __jjstate.initialize(createNewScanner(reader));
  }
  public void initializeParser(Scanner scanner){
    __jjstate.initialize(scanner);
  }
  /**
   * Static counterparts acting on __jjstaticstate only; they do not affect any instance.
   */
  public static void initializeStaticParser(){
    initializeStaticParser(System.in);
  }
  public static void initializeStaticParser(InputStream stream){
    initializeStaticParser(new InputStreamReader(stream));
  }
  
  public static void initializeStaticParser(Reader reader){
    __jjstaticstate.initialize(createNewScanner(reader));
  }
  public static void initializeStaticParser(Scanner scanner){
    __jjstaticstate.initialize(scanner);
  }
  public Token getNextToken(){
    return __jjstate.getNextToken();
  }
  public Token getToken(int index){
    return __jjstate.getToken(index);
  }
  public static Token getNextStaticParserToken(){
    return __jjstaticstate.getNextToken();
  }
  public static Token getStaticParserToken(int index){
    return __jjstaticstate.getToken(index);
  }
  /**
   * True while a probe runs; during it the grammar methods skip their actions and return null or
   * the table unchanged.
   */
  public boolean lookingAhead(){
    return __jjstate.guessing;
  }
  public static boolean staticLookingAhead(){
    return __jjstaticstate.guessing;
  }
  /**
   * Ends a probe early from inside an action by throwing the shared GuessComplete.success object;
   * lookAheadFailed throws GuessComplete.failure the same way.
   */
  public static void lookAheadPassed() {
    throw GuessComplete.success;
  }
  public static void lookAheadFailed() {
    throw GuessComplete.failure;
  }

  /**
   * Starts from the empty table and resolves name against the local file system base.
   */
  public static SymTable parseFile (String name)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    return parseFile(name, SymTable.empty);
  }

  public static SymTable parseFile (String name, SymTable symTable)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    return parseFile(localFileURL(), name, symTable);
  }

  /**
   * Resolves name against baseURL, so an import is looked up next to the file that baseURL names.
   */
  public static SymTable parseFile (URL baseURL, String name, SymTable symTable)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    // A name containing no '.' anywhere gets the ".cry" extension. E.g. "keys" becomes
    // "keys.cry", while "keys.v2" and "lib.d/keys" stay as given.
    if (name.indexOf('.') < 0)
      name = name + ".cry";
    // java.net.URL resolves name relative to baseURL. E.g. base file:/p/main.cry and name keys.cry
    // give file:/p/keys.cry.
    URL url = new URL(baseURL, name);
    return parseURL(url, symTable);
  }

  /**
   * Starts from the empty table.
   */
  public static SymTable parseURL (URL url)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    return parseURL(url, SymTable.empty);
  }

  /** Load and parse program text from the given URL. */
  public static SymTable parseURL (URL url, SymTable symTable)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    // The stream is closed in finally, so it is released when parsing throws as well as when it
    // succeeds.
    InputStream in = url.openStream();
    SymTable newSymTable;
    try {
      newSymTable = parseStream(url, in, symTable);
    } finally {
      in.close();
    }
    return newSymTable;
  }

  /**
   * A fresh parser is made for each input, so an importing file's firstToken and baseURL stay
   * untouched while an imported file is parsed.
   */
  public static SymTable parseStream (URL baseURL, InputStream in, SymTable symTable)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    EltezoParser instance = new EltezoParser(in);
    // Imports inside this input resolve against this input's own URL.
    instance.setBaseURL(baseURL);
    try {
      return instance.parse(symTable);
    } catch (TypeException e) {
      // Type errors are rethrown with the line of firstToken: the start of the last declaration
      // begun, or the unbound name. E.g. "At line 12:\nUnbound type variable: T.".
      int errorLine = instance.firstToken.beginLine;
      throw new TypeException ("At line " + errorLine + ":\n" + e.getMessage(),
                               errorLine);
    }
  }

  /**
   * Starts from the empty table, with imports resolved against url.
   */
  public static SymTable parseStream (URL url, InputStream in)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    return parseStream(url, in, SymTable.empty);
  }

  /**
   * With no URL, imports resolve against the local file system base.
   */
  public static SymTable parseStream (InputStream in, SymTable symTable)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    return parseStream(localFileURL(), in, symTable);
  }

  /**
   * Empty table and local base.
   */
  public static SymTable parseStream (InputStream in)
    throws ParseException, TypeException,
           MalformedURLException, IOException {
    return parseStream(in, SymTable.empty);
  }

  /** Return a URL for the local file system. */
  protected static URL localFileURL () {
    try {
      return new URL("file:");
    } catch (MalformedURLException e) {
      // The "file" protocol is standard in the platform, so this is not expected to happen; the
      // checked exception is turned into an unchecked one.
      throw new ThisCantHappenException(e);
    }
  }

  /** The base URL for import commands. */
  protected URL baseURL = localFileURL();

  /**
   * parseStream calls this before parsing, so every import in the input resolves against the
   * input's URL.
   */
  protected void setBaseURL (URL baseURL) {
    this.baseURL = baseURL;
  }

  /** Remember the first token of various syntactic objects,
    for better error reporting. */
  protected Token firstToken;

  /**
   * The whole input must be declarations followed by end of input: text that starts no declaration
   * fails at the EOF match. It returns null only if called while a probe is running.
   */
  public SymTable parse (SymTable symTable)
  throws TypeException,
         MalformedURLException,
         IOException,
         ParseException{
    SymTable result = network(symTable);
    __jjstate.ematch(EOF);
    if (__jjstate.guessing) return null;
    return result;
  }

  /* Each choice below is first tried in lookahead mode; once it matches,
     lookahead is switched off and the choice is parsed for real. */
  private SymTable network(SymTable symTable)
  throws TypeException,
         MalformedURLException,
         IOException,
         ParseException{
    // Zero or more declarations. Each pass of the outer loop probes a declaration by its first
    // token, then parses it for real, and stops when none fits. Alternatives are tried in order:
    // private, public, type, server, client, braced group, import. Each declaration sees the
    // SymTable returned by those before it, so a name must be declared before it is used.
    boolean wasGuessing = __jjstate.guessing;
    // The saved lookahead position is used only under an enclosing probe, so a failed declaration
    // can put that probe's lookahead back where it stood.
    int savedLa = 0;
    Token savedLaToken = null;
    boolean matched;
    do {
      if (wasGuessing) {
        savedLa = __jjstate.la;
        savedLaToken = __jjstate.laToken;
      } else {
        __jjstate.guessing = true;
        __jjstate.lamax = 0;
        __jjstate.la = 0;
        __jjstate.laToken = __jjstate.token;
      }
      matched = true;
      // Probe, then commit: with guessing just switched on, the body runs as a probe. If it
      // finishes or throws GuessSucc, matched stays true, guessing is switched off and the loop
      // runs the same body again for real. Under an enclosing probe the body runs only once.
      for (;;) {
        try {
          boolean wasGuessing1 = __jjstate.guessing;
          int savedLa1 = 0;
          Token savedLaToken1 = null;
          if (wasGuessing1) {
            savedLa1 = __jjstate.la;
            savedLaToken1 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          boolean matched1 = true;
          for (;;) {
            try {
              // While probing, privateDec skips its actions and returns symTable unchanged, so
              // only the real run extends the table and tells Net.net.
              symTable = privateDec(symTable);
            } catch (GuessSucc s) {
              // GuessSucc ends a probe as a success; it is passed on only to an enclosing probe.
              if (wasGuessing1) throw s;
            } catch (GuessFail g) {
              // A failed probe marks this form as absent, and the next form below is tried.
              matched1 = false;
              if (wasGuessing1) {
                __jjstate.la = savedLa1;
                __jjstate.laToken = savedLaToken1;
              }
            }
            // Stops after the real run (guessing is now false), after a failed probe, or at once
            // when nested in an enclosing probe.
            if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
            __jjstate.guessing = false;
          }
          // Restores the flag, so with no enclosing probe guessing is false again before the next
          // form is probed.
          __jjstate.guessing = wasGuessing1;
          if (!matched1) {
            boolean wasGuessing2 = __jjstate.guessing;
            int savedLa2 = 0;
            Token savedLaToken2 = null;
            if (wasGuessing2) {
              savedLa2 = __jjstate.la;
              savedLaToken2 = __jjstate.laToken;
            } else {
              __jjstate.guessing = true;
              __jjstate.lamax = 0;
              __jjstate.la = 0;
              __jjstate.laToken = __jjstate.token;
            }
            boolean matched2 = true;
            for (;;) {
              try {
                symTable = publicDec(symTable);
              } catch (GuessSucc s) {
                if (wasGuessing2) throw s;
              } catch (GuessFail g) {
                matched2 = false;
                if (wasGuessing2) {
                  __jjstate.la = savedLa2;
                  __jjstate.laToken = savedLaToken2;
                }
              }
              if (wasGuessing2 || !__jjstate.guessing || !matched2) break;
              __jjstate.guessing = false;
            }
            __jjstate.guessing = wasGuessing2;
            if (!matched2) {
              boolean wasGuessing3 = __jjstate.guessing;
              int savedLa3 = 0;
              Token savedLaToken3 = null;
              if (wasGuessing3) {
                savedLa3 = __jjstate.la;
                savedLaToken3 = __jjstate.laToken;
              } else {
                __jjstate.guessing = true;
                __jjstate.lamax = 0;
                __jjstate.la = 0;
                __jjstate.laToken = __jjstate.token;
              }
              boolean matched3 = true;
              for (;;) {
                try {
                  symTable = typeDec(symTable);
                } catch (GuessSucc s) {
                  if (wasGuessing3) throw s;
                } catch (GuessFail g) {
                  matched3 = false;
                  if (wasGuessing3) {
                    __jjstate.la = savedLa3;
                    __jjstate.laToken = savedLaToken3;
                  }
                }
                if (wasGuessing3 || !__jjstate.guessing || !matched3) break;
                __jjstate.guessing = false;
              }
              __jjstate.guessing = wasGuessing3;
              if (!matched3) {
                boolean wasGuessing4 = __jjstate.guessing;
                int savedLa4 = 0;
                Token savedLaToken4 = null;
                if (wasGuessing4) {
                  savedLa4 = __jjstate.la;
                  savedLaToken4 = __jjstate.laToken;
                } else {
                  __jjstate.guessing = true;
                  __jjstate.lamax = 0;
                  __jjstate.la = 0;
                  __jjstate.laToken = __jjstate.token;
                }
                boolean matched4 = true;
                for (;;) {
                  try {
                    symTable = serverDec(symTable);
                  } catch (GuessSucc s) {
                    if (wasGuessing4) throw s;
                  } catch (GuessFail g) {
                    matched4 = false;
                    if (wasGuessing4) {
                      __jjstate.la = savedLa4;
                      __jjstate.laToken = savedLaToken4;
                    }
                  }
                  if (wasGuessing4 || !__jjstate.guessing || !matched4) break;
                  __jjstate.guessing = false;
                }
                __jjstate.guessing = wasGuessing4;
                if (!matched4) {
                  boolean wasGuessing5 = __jjstate.guessing;
                  int savedLa5 = 0;
                  Token savedLaToken5 = null;
                  if (wasGuessing5) {
                    savedLa5 = __jjstate.la;
                    savedLaToken5 = __jjstate.laToken;
                  } else {
                    __jjstate.guessing = true;
                    __jjstate.lamax = 0;
                    __jjstate.la = 0;
                    __jjstate.laToken = __jjstate.token;
                  }
                  boolean matched5 = true;
                  for (;;) {
                    try {
                      symTable = clientDec(symTable);
                    } catch (GuessSucc s) {
                      if (wasGuessing5) throw s;
                    } catch (GuessFail g) {
                      matched5 = false;
                      if (wasGuessing5) {
                        __jjstate.la = savedLa5;
                        __jjstate.laToken = savedLaToken5;
                      }
                    }
                    if (wasGuessing5 || !__jjstate.guessing || !matched5) break;
                    __jjstate.guessing = false;
                  }
                  __jjstate.guessing = wasGuessing5;
                  if (!matched5) {
                    boolean wasGuessing6 = __jjstate.guessing;
                    int savedLa6 = 0;
                    Token savedLaToken6 = null;
                    if (wasGuessing6) {
                      savedLa6 = __jjstate.la;
                      savedLaToken6 = __jjstate.laToken;
                    } else {
                      __jjstate.guessing = true;
                      __jjstate.lamax = 0;
                      __jjstate.la = 0;
                      __jjstate.laToken = __jjstate.token;
                    }
                    boolean matched6 = true;
                    for (;;) {
                      try {
                        // a braced group of declarations; its bindings stay local
                        __jjstate.ematch(LBRACE);
                        // The group's returned table is dropped, but declarations inside the
                        // braces still reach Net.net on the real run.
                        network(symTable);
                        __jjstate.ematch(RBRACE);
                      } catch (GuessSucc s) {
                        if (wasGuessing6) throw s;
                      } catch (GuessFail g) {
                        matched6 = false;
                        if (wasGuessing6) {
                          __jjstate.la = savedLa6;
                          __jjstate.laToken = savedLaToken6;
                        }
                      }
                      if (wasGuessing6 || !__jjstate.guessing || !matched6) break;
                      __jjstate.guessing = false;
                    }
                    __jjstate.guessing = wasGuessing6;
                    if (!matched6) {
                      // Last choice, with no probe of its own: it is covered by the probe at the
                      // top of this pass. If it fails too, that probe's GuessFail ends the
                      // declaration loop.
                      symTable = importDec(symTable);
                    }
                  }
                }
              }
            }
          }
        } catch (GuessSucc s) {
          // Passed on only to an enclosing probe, as for each form above.
          if (wasGuessing) throw s;
        } catch (GuessFail g) {
          // No declaration starts here, so the loop ends and the table built so far is returned.
          matched = false;
          if (wasGuessing) {
            __jjstate.la = savedLa;
            __jjstate.laToken = savedLaToken;
          }
        }
        if (wasGuessing || !__jjstate.guessing || !matched) break;
        __jjstate.guessing = false;
      }
      __jjstate.guessing = wasGuessing;
    } while (matched);
    if (__jjstate.guessing) return null;
    return symTable;
  }

  /**
   * Shape: server pub at pri is (v: T) { body }. v is in scope only inside the body, and the
   * returned table is unchanged, so later declarations cannot see v.
   */
  private SymTable serverDec(SymTable symTable)
  throws TypeException,
         ParseException{
    // Records the declaration's first token so a type error inside it is reported at this line.
    firstToken = __jjstate.ematch(SERVER);
    Msg pub = message(symTable);
    __jjstate.ematch(AT);
    Msg pri = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LPAREN);
    Var var = varDec(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(LBRACE);
    Body body = body(symTable.appendVar(var));
    __jjstate.ematch(RBRACE);
    // Net.net hears of the declaration only on the real run, so each declaration is reported once
    // although it was parsed first as a probe.
    if (__jjstate.guessing) return symTable;
    Net.net.serverDec(pub, pri, var, body);
    return symTable;
  }

  /**
   * Shape: client pub at pri is { body }, with no bound variable; the table passes through
   * unchanged.
   */
  private SymTable clientDec(SymTable symTable)
  throws TypeException,
         ParseException{
    firstToken = __jjstate.ematch(CLIENT);
    Msg pub = message(symTable);
    __jjstate.ematch(AT);
    Msg pri = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LBRACE);
    Body body = body(symTable);
    __jjstate.ematch(RBRACE);
    if (__jjstate.guessing) return symTable;
    Net.net.clientDec(pub, pri, body);
    return symTable;
  }

  /**
   * Shape: private v: T; v is bound for every later declaration in this input and in files it
   * imports.
   */
  private SymTable privateDec(SymTable symTable)
  throws TypeException,
         ParseException{
    firstToken = __jjstate.ematch(PRIVATE);
    Var var = varDec(symTable);
    __jjstate.ematch(SEMICOLON);
    if (__jjstate.guessing) return symTable;
    Net.net.privateDec(var);
    return symTable.appendVar(var);
  }

  /**
   * Shape: public v: T; binds v for later declarations, like privateDec.
   */
  private SymTable publicDec(SymTable symTable)
  throws TypeException,
         ParseException{
    firstToken = __jjstate.ematch(PUBLIC);
    Var var = varDec(symTable);
    __jjstate.ematch(SEMICOLON);
    if (__jjstate.guessing) return symTable;
    Net.net.publicDec(var);
    return symTable.appendVar(var);
  }

  /**
   * Shape: type id pattern = type; with the pattern optional, so pat starts as Pat.empty.
   */
  private SymTable typeDec(SymTable symTable)
  throws TypeException,
         ParseException{
    Pat pat = Pat.empty;
    firstToken = __jjstate.ematch(TYPE);
    Id id = id();
    // optional type parameter pattern
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        // If no pattern parses here, pat stays Pat.empty and parsing continues at "=".
        pat = pattern(symTable);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    __jjstate.ematch(EQUALS);
    // The pattern's bindings are in scope in the right side. The declaration itself is added only
    // afterwards, so the right side cannot name id; usertype would report it unbound.
    Typ typ = type(symTable.appendPat(pat));
    __jjstate.ematch(SEMICOLON);
    if (__jjstate.guessing) return symTable;
    Net.net.typeDec(id, pat, typ);
    return symTable.appendTypDec(id, pat, typ);
  }

  /**
   * Shape: import id; the named file is parsed right here, relative to this file's baseURL, and
   * the returned table includes its declarations. E.g. import keys; reads keys.cry. During a probe
   * nothing is read.
   */
  private SymTable importDec(SymTable symTable)
  throws TypeException,
         MalformedURLException,
         IOException,
         ParseException{
    firstToken = __jjstate.ematch(IMPORT);
    Id id = id();
    __jjstate.ematch(SEMICOLON);
    if (__jjstate.guessing) return symTable;
    return parseFile(baseURL, id.name(), symTable);
  }

  /**
   * Returns null during a probe; callers use the result only on the real run.
   */
  private Id id()
  throws TypeException,
         ParseException{
    Token t = __jjstate.ematch(IDENTIFIER);
    if (__jjstate.guessing) return null;
    return Id.factory.buildId(t.image);
  }

  /**
   * Shape: id : type. The type is parsed against symTable, so through varDecs earlier fields in
   * the same list are visible.
   */
  private Var varDec(SymTable symTable)
  throws TypeException,
         ParseException{
    Id id = id();
    __jjstate.ematch(COLON);
    Typ typ = type(symTable);
    if (__jjstate.guessing) return null;
    return Var.factory.buildVar(id, typ);
  }

  /* Comma-separated variable declarations; each one is in scope for the next. */
  private Vars varDecs(SymTable symTable)
  throws TypeException,
         ParseException{
    // Zero or more declarations: if the first one does not parse, the empty Vars is returned.
    Vars vars = Vars.empty;
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        Var var = varDec(symTable);
        // The list and table grow only on the real run, when var is not null.
        if (!__jjstate.guessing) {
          vars = vars.appendVar(var);
          symTable = symTable.appendVar(var);
        }
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        boolean matched1;
        // Each further ", id : type" is probed and then parsed; the first missing comma ends the
        // list.
        do {
          if (wasGuessing1) {
            savedLa1 = __jjstate.la;
            savedLaToken1 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          matched1 = true;
          for (;;) {
            try {
              __jjstate.ematch(COMMA);
              Var nextVar = varDec(symTable);
              if (!__jjstate.guessing) {
                vars = vars.appendVar(nextVar);
                symTable = symTable.appendVar(nextVar);
              }
            } catch (GuessSucc s) {
              if (wasGuessing1) throw s;
            } catch (GuessFail g) {
              matched1 = false;
              if (wasGuessing1) {
                __jjstate.la = savedLa1;
                __jjstate.laToken = savedLaToken1;
              }
            }
            if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing1;
        } while (matched1);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    if (__jjstate.guessing) return null;
    return vars;
  }

  /* An optional process: establish, input, output, decrypt, new, check,
     cast, begin or end. */
  private Body body(SymTable symTable)
  throws TypeException,
         ParseException{
    // Body.empty is returned when no process form starts here, e.g. for the empty braces of
    // "client a at b is { }".
    Body body = Body.empty;
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        if (wasGuessing1) {
          savedLa1 = __jjstate.la;
          savedLaToken1 = __jjstate.laToken;
        } else {
          __jjstate.guessing = true;
          __jjstate.lamax = 0;
          __jjstate.la = 0;
          __jjstate.laToken = __jjstate.token;
        }
        boolean matched1 = true;
        for (;;) {
          try {
            // Each form ends by parsing the rest of the body as its continuation, so a sequence
            // nests. E.g. "new (n: T); output m is (n);" becomes a new whose continuation is the
            // output.
            body = establish(symTable);
          } catch (GuessSucc s) {
            if (wasGuessing1) throw s;
          } catch (GuessFail g) {
            matched1 = false;
            if (wasGuessing1) {
              __jjstate.la = savedLa1;
              __jjstate.laToken = savedLaToken1;
            }
          }
          if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
          __jjstate.guessing = false;
        }
        __jjstate.guessing = wasGuessing1;
        if (!matched1) {
          boolean wasGuessing2 = __jjstate.guessing;
          int savedLa2 = 0;
          Token savedLaToken2 = null;
          if (wasGuessing2) {
            savedLa2 = __jjstate.la;
            savedLaToken2 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          boolean matched2 = true;
          for (;;) {
            try {
              body = input(symTable);
            } catch (GuessSucc s) {
              if (wasGuessing2) throw s;
            } catch (GuessFail g) {
              matched2 = false;
              if (wasGuessing2) {
                __jjstate.la = savedLa2;
                __jjstate.laToken = savedLaToken2;
              }
            }
            if (wasGuessing2 || !__jjstate.guessing || !matched2) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing2;
          if (!matched2) {
            boolean wasGuessing3 = __jjstate.guessing;
            int savedLa3 = 0;
            Token savedLaToken3 = null;
            if (wasGuessing3) {
              savedLa3 = __jjstate.la;
              savedLaToken3 = __jjstate.laToken;
            } else {
              __jjstate.guessing = true;
              __jjstate.lamax = 0;
              __jjstate.la = 0;
              __jjstate.laToken = __jjstate.token;
            }
            boolean matched3 = true;
            for (;;) {
              try {
                body = output(symTable);
              } catch (GuessSucc s) {
                if (wasGuessing3) throw s;
              } catch (GuessFail g) {
                matched3 = false;
                if (wasGuessing3) {
                  __jjstate.la = savedLa3;
                  __jjstate.laToken = savedLaToken3;
                }
              }
              if (wasGuessing3 || !__jjstate.guessing || !matched3) break;
              __jjstate.guessing = false;
            }
            __jjstate.guessing = wasGuessing3;
            if (!matched3) {
              boolean wasGuessing4 = __jjstate.guessing;
              int savedLa4 = 0;
              Token savedLaToken4 = null;
              if (wasGuessing4) {
                savedLa4 = __jjstate.la;
                savedLaToken4 = __jjstate.laToken;
              } else {
                __jjstate.guessing = true;
                __jjstate.lamax = 0;
                __jjstate.la = 0;
                __jjstate.laToken = __jjstate.token;
              }
              boolean matched4 = true;
              for (;;) {
                try {
                  body = decrypt(symTable);
                } catch (GuessSucc s) {
                  if (wasGuessing4) throw s;
                } catch (GuessFail g) {
                  matched4 = false;
                  if (wasGuessing4) {
                    __jjstate.la = savedLa4;
                    __jjstate.laToken = savedLaToken4;
                  }
                }
                if (wasGuessing4 || !__jjstate.guessing || !matched4) break;
                __jjstate.guessing = false;
              }
              __jjstate.guessing = wasGuessing4;
              if (!matched4) {
                boolean wasGuessing5 = __jjstate.guessing;
                int savedLa5 = 0;
                Token savedLaToken5 = null;
                if (wasGuessing5) {
                  savedLa5 = __jjstate.la;
                  savedLaToken5 = __jjstate.laToken;
                } else {
                  __jjstate.guessing = true;
                  __jjstate.lamax = 0;
                  __jjstate.la = 0;
                  __jjstate.laToken = __jjstate.token;
                }
                boolean matched5 = true;
                for (;;) {
                  try {
                    body = newvar(symTable);
                  } catch (GuessSucc s) {
                    if (wasGuessing5) throw s;
                  } catch (GuessFail g) {
                    matched5 = false;
                    if (wasGuessing5) {
                      __jjstate.la = savedLa5;
                      __jjstate.laToken = savedLaToken5;
                    }
                  }
                  if (wasGuessing5 || !__jjstate.guessing || !matched5) break;
                  __jjstate.guessing = false;
                }
                __jjstate.guessing = wasGuessing5;
                if (!matched5) {
                  boolean wasGuessing6 = __jjstate.guessing;
                  int savedLa6 = 0;
                  Token savedLaToken6 = null;
                  if (wasGuessing6) {
                    savedLa6 = __jjstate.la;
                    savedLaToken6 = __jjstate.laToken;
                  } else {
                    __jjstate.guessing = true;
                    __jjstate.lamax = 0;
                    __jjstate.la = 0;
                    __jjstate.laToken = __jjstate.token;
                  }
                  boolean matched6 = true;
                  for (;;) {
                    try {
                      body = check(symTable);
                    } catch (GuessSucc s) {
                      if (wasGuessing6) throw s;
                    } catch (GuessFail g) {
                      matched6 = false;
                      if (wasGuessing6) {
                        __jjstate.la = savedLa6;
                        __jjstate.laToken = savedLaToken6;
                      }
                    }
                    if (wasGuessing6 || !__jjstate.guessing || !matched6) break;
                    __jjstate.guessing = false;
                  }
                  __jjstate.guessing = wasGuessing6;
                  if (!matched6) {
                    boolean wasGuessing7 = __jjstate.guessing;
                    int savedLa7 = 0;
                    Token savedLaToken7 = null;
                    if (wasGuessing7) {
                      savedLa7 = __jjstate.la;
                      savedLaToken7 = __jjstate.laToken;
                    } else {
                      __jjstate.guessing = true;
                      __jjstate.lamax = 0;
                      __jjstate.la = 0;
                      __jjstate.laToken = __jjstate.token;
                    }
                    boolean matched7 = true;
                    for (;;) {
                      try {
                        body = cast(symTable);
                      } catch (GuessSucc s) {
                        if (wasGuessing7) throw s;
                      } catch (GuessFail g) {
                        matched7 = false;
                        if (wasGuessing7) {
                          __jjstate.la = savedLa7;
                          __jjstate.laToken = savedLaToken7;
                        }
                      }
                      if (wasGuessing7 || !__jjstate.guessing || !matched7) break;
                      __jjstate.guessing = false;
                    }
                    __jjstate.guessing = wasGuessing7;
                    if (!matched7) {
                      boolean wasGuessing8 = __jjstate.guessing;
                      int savedLa8 = 0;
                      Token savedLaToken8 = null;
                      if (wasGuessing8) {
                        savedLa8 = __jjstate.la;
                        savedLaToken8 = __jjstate.laToken;
                      } else {
                        __jjstate.guessing = true;
                        __jjstate.lamax = 0;
                        __jjstate.la = 0;
                        __jjstate.laToken = __jjstate.token;
                      }
                      boolean matched8 = true;
                      for (;;) {
                        try {
                          body = begin(symTable);
                        } catch (GuessSucc s) {
                          if (wasGuessing8) throw s;
                        } catch (GuessFail g) {
                          matched8 = false;
                          if (wasGuessing8) {
                            __jjstate.la = savedLa8;
                            __jjstate.laToken = savedLaToken8;
                          }
                        }
                        if (wasGuessing8 || !__jjstate.guessing || !matched8) break;
                        __jjstate.guessing = false;
                      }
                      __jjstate.guessing = wasGuessing8;
                      if (!matched8) {
                        // end is the last choice, with no probe of its own. The outer probe covers
                        // it, and when it fails too the body is empty.
                        body = end(symTable);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    if (__jjstate.guessing) return null;
    return body;
  }

  /**
   * Shape: establish pub at pri is (v: T); rest. v is in scope in the rest.
   */
  private Body establish(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(ESTABLISH);
    Msg pub = message(symTable);
    __jjstate.ematch(AT);
    Msg pri = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LPAREN);
    Var var = varDec(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable.appendVar(var));
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyEst(pub, pri, var, body);
  }

  /**
   * Shape: input pub is (pats); rest. patterns returns only the Pats, so their bindings are added
   * to the table again here for the rest.
   */
  private Body input(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(INPUT);
    Msg pub = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LPAREN);
    Pats pats = patterns(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable.appendPats(pats));
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyInp(pub, pats, body);
  }

  /**
   * Shape: output pub is (m1, m2); rest. It binds nothing.
   */
  private Body output(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(OUTPUT);
    Msg pub = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LPAREN);
    Msgs pris = messages(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable);
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyOut(pub, pris, body);
  }

  /**
   * Shape: decrypt m is ({pats} k); rest. The pattern must be the braced form, and its bindings
   * reach the rest.
   */
  private Body decrypt(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(DECRYPT);
    Msg msg = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LPAREN);
    Pat pat = cipherPat(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable.appendPat(pat));
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyDecrypt(msg, pat, body);
  }

  /**
   * Shape: new (v: T); rest. v is in scope in the rest.
   */
  private Body newvar(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(NEW);
    __jjstate.ematch(LPAREN);
    Var var = varDec(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable.appendVar(var));
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyNew(var, body);
  }

  /**
   * Shape: check m1 is m2; rest. It binds nothing.
   */
  private Body check(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(CHECK);
    Msg msgA = message(symTable);
    __jjstate.ematch(IS);
    Msg msgB = message(symTable);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable);
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyChk(msgA, msgB, body);
  }

  /**
   * Shape: cast m is (v: T); rest. v is in scope in the rest.
   */
  private Body cast(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(CAST);
    Msg msg = message(symTable);
    __jjstate.ematch(IS);
    __jjstate.ematch(LPAREN);
    Var var = varDec(symTable);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable.appendVar(var));
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyCast(msg, var, body);
  }

  /**
   * Shape: begin (m1 m2 ...); rest. The messages follow one another with no separator, and zero
   * messages are allowed.
   */
  private Body begin(SymTable symTable)
  throws TypeException,
         ParseException{
    Msgs msgs = Msgs.empty;
    __jjstate.ematch(BEGIN);
    __jjstate.ematch(LPAREN);
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    boolean matched;
    do {
      if (wasGuessing) {
        savedLa = __jjstate.la;
        savedLaToken = __jjstate.laToken;
      } else {
        __jjstate.guessing = true;
        __jjstate.lamax = 0;
        __jjstate.la = 0;
        __jjstate.laToken = __jjstate.token;
      }
      matched = true;
      for (;;) {
        try {
          // Each pass takes one message; the first position where no message parses ends the list,
          // and ")" must follow.
          Msg msg = message(symTable);
          if (!__jjstate.guessing) msgs = msgs.append(msg);
        } catch (GuessSucc s) {
          if (wasGuessing) throw s;
        } catch (GuessFail g) {
          matched = false;
          if (wasGuessing) {
            __jjstate.la = savedLa;
            __jjstate.laToken = savedLaToken;
          }
        }
        if (wasGuessing || !__jjstate.guessing || !matched) break;
        __jjstate.guessing = false;
      }
      __jjstate.guessing = wasGuessing;
    } while (matched);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable);
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyBegin(msgs, body);
  }

  /**
   * Shape: end (m1 m2 ...); rest, with the same message list rules as begin.
   */
  private Body end(SymTable symTable)
  throws TypeException,
         ParseException{
    Msgs msgs = Msgs.empty;
    __jjstate.ematch(END);
    __jjstate.ematch(LPAREN);
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    boolean matched;
    do {
      if (wasGuessing) {
        savedLa = __jjstate.la;
        savedLaToken = __jjstate.laToken;
      } else {
        __jjstate.guessing = true;
        __jjstate.lamax = 0;
        __jjstate.la = 0;
        __jjstate.laToken = __jjstate.token;
      }
      matched = true;
      for (;;) {
        try {
          Msg msg = message(symTable);
          if (!__jjstate.guessing) msgs = msgs.append(msg);
        } catch (GuessSucc s) {
          if (wasGuessing) throw s;
        } catch (GuessFail g) {
          matched = false;
          if (wasGuessing) {
            __jjstate.la = savedLa;
            __jjstate.laToken = savedLaToken;
          }
        }
        if (wasGuessing || !__jjstate.guessing || !matched) break;
        __jjstate.guessing = false;
      }
      __jjstate.guessing = wasGuessing;
    } while (matched);
    __jjstate.ematch(RPAREN);
    __jjstate.ematch(SEMICOLON);
    Body body = body(symTable);
    if (__jjstate.guessing) return null;
    return Body.factory.buildBodyEnd(msgs, body);
  }

  /**
   * Forms are tried in order: Public, Private, Key, Nonce, a parenthesised type, Struct, Union,
   * and last a declared type name. E.g. "Key (Public)" is key applied to a parenthesised un.
   */
  private Typ type(SymTable symTable)
  throws TypeException,
         ParseException{
    Typ typ = null;
    boolean wasGuessing1 = __jjstate.guessing;
    int savedLa1 = 0;
    Token savedLaToken1 = null;
    if (wasGuessing1) {
      savedLa1 = __jjstate.la;
      savedLaToken1 = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched1 = true;
    for (;;) {
      try {
        typ = un(symTable);
      } catch (GuessSucc s) {
        if (wasGuessing1) throw s;
      } catch (GuessFail g) {
        matched1 = false;
        if (wasGuessing1) {
          __jjstate.la = savedLa1;
          __jjstate.laToken = savedLaToken1;
        }
      }
      if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing1;
    if (!matched1) {
      boolean wasGuessing2 = __jjstate.guessing;
      int savedLa2 = 0;
      Token savedLaToken2 = null;
      if (wasGuessing2) {
        savedLa2 = __jjstate.la;
        savedLaToken2 = __jjstate.laToken;
      } else {
        __jjstate.guessing = true;
        __jjstate.lamax = 0;
        __jjstate.la = 0;
        __jjstate.laToken = __jjstate.token;
      }
      boolean matched2 = true;
      for (;;) {
        try {
          typ = name(symTable);
        } catch (GuessSucc s) {
          if (wasGuessing2) throw s;
        } catch (GuessFail g) {
          matched2 = false;
          if (wasGuessing2) {
            __jjstate.la = savedLa2;
            __jjstate.laToken = savedLaToken2;
          }
        }
        if (wasGuessing2 || !__jjstate.guessing || !matched2) break;
        __jjstate.guessing = false;
      }
      __jjstate.guessing = wasGuessing2;
      if (!matched2) {
        boolean wasGuessing3 = __jjstate.guessing;
        int savedLa3 = 0;
        Token savedLaToken3 = null;
        if (wasGuessing3) {
          savedLa3 = __jjstate.la;
          savedLaToken3 = __jjstate.laToken;
        } else {
          __jjstate.guessing = true;
          __jjstate.lamax = 0;
          __jjstate.la = 0;
          __jjstate.laToken = __jjstate.token;
        }
        boolean matched3 = true;
        for (;;) {
          try {
            typ = key(symTable);
          } catch (GuessSucc s) {
            if (wasGuessing3) throw s;
          } catch (GuessFail g) {
            matched3 = false;
            if (wasGuessing3) {
              __jjstate.la = savedLa3;
              __jjstate.laToken = savedLaToken3;
            }
          }
          if (wasGuessing3 || !__jjstate.guessing || !matched3) break;
          __jjstate.guessing = false;
        }
        __jjstate.guessing = wasGuessing3;
        if (!matched3) {
          boolean wasGuessing4 = __jjstate.guessing;
          int savedLa4 = 0;
          Token savedLaToken4 = null;
          if (wasGuessing4) {
            savedLa4 = __jjstate.la;
            savedLaToken4 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          boolean matched4 = true;
          for (;;) {
            try {
              typ = nonce(symTable);
            } catch (GuessSucc s) {
              if (wasGuessing4) throw s;
            } catch (GuessFail g) {
              matched4 = false;
              if (wasGuessing4) {
                __jjstate.la = savedLa4;
                __jjstate.laToken = savedLaToken4;
              }
            }
            if (wasGuessing4 || !__jjstate.guessing || !matched4) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing4;
          if (!matched4) {
            boolean wasGuessing5 = __jjstate.guessing;
            int savedLa5 = 0;
            Token savedLaToken5 = null;
            if (wasGuessing5) {
              savedLa5 = __jjstate.la;
              savedLaToken5 = __jjstate.laToken;
            } else {
              __jjstate.guessing = true;
              __jjstate.lamax = 0;
              __jjstate.la = 0;
              __jjstate.laToken = __jjstate.token;
            }
            boolean matched5 = true;
            for (;;) {
              try {
                typ = parened(symTable);
              } catch (GuessSucc s) {
                if (wasGuessing5) throw s;
              } catch (GuessFail g) {
                matched5 = false;
                if (wasGuessing5) {
                  __jjstate.la = savedLa5;
                  __jjstate.laToken = savedLaToken5;
                }
              }
              if (wasGuessing5 || !__jjstate.guessing || !matched5) break;
              __jjstate.guessing = false;
            }
            __jjstate.guessing = wasGuessing5;
            if (!matched5) {
              boolean wasGuessing6 = __jjstate.guessing;
              int savedLa6 = 0;
              Token savedLaToken6 = null;
              if (wasGuessing6) {
                savedLa6 = __jjstate.la;
                savedLaToken6 = __jjstate.laToken;
              } else {
                __jjstate.guessing = true;
                __jjstate.lamax = 0;
                __jjstate.la = 0;
                __jjstate.laToken = __jjstate.token;
              }
              boolean matched6 = true;
              for (;;) {
                try {
                  typ = record(symTable);
                } catch (GuessSucc s) {
                  if (wasGuessing6) throw s;
                } catch (GuessFail g) {
                  matched6 = false;
                  if (wasGuessing6) {
                    __jjstate.la = savedLa6;
                    __jjstate.laToken = savedLaToken6;
                  }
                }
                if (wasGuessing6 || !__jjstate.guessing || !matched6) break;
                __jjstate.guessing = false;
              }
              __jjstate.guessing = wasGuessing6;
              if (!matched6) {
                boolean wasGuessing7 = __jjstate.guessing;
                int savedLa7 = 0;
                Token savedLaToken7 = null;
                if (wasGuessing7) {
                  savedLa7 = __jjstate.la;
                  savedLaToken7 = __jjstate.laToken;
                } else {
                  __jjstate.guessing = true;
                  __jjstate.lamax = 0;
                  __jjstate.la = 0;
                  __jjstate.laToken = __jjstate.token;
                }
                boolean matched7 = true;
                for (;;) {
                  try {
                    typ = variant(symTable);
                  } catch (GuessSucc s) {
                    if (wasGuessing7) throw s;
                  } catch (GuessFail g) {
                    matched7 = false;
                    if (wasGuessing7) {
                      __jjstate.la = savedLa7;
                      __jjstate.laToken = savedLaToken7;
                    }
                  }
                  if (wasGuessing7 || !__jjstate.guessing || !matched7) break;
                  __jjstate.guessing = false;
                }
                __jjstate.guessing = wasGuessing7;
                if (!matched7) {
                  // Last choice, parsed without a probe; a failure here is the failure of the
                  // whole type.
                  typ = usertype(symTable);
                }
              }
            }
          }
        }
      }
    }
    if (__jjstate.guessing) return null;
    return typ;
  }

  /**
   * Matches the keyword "Private" (kind NAME) and returns the shared Typ.name.
   */
  private Typ name(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(NAME);
    if (__jjstate.guessing) return null;
    return Typ.name;
  }

  /**
   * Matches the keyword "Public" (kind UN) and returns the shared Typ.un.
   */
  private Typ un(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(UN);
    if (__jjstate.guessing) return null;
    return Typ.un;
  }

  /**
   * Key applies to any type, including another Key, e.g. "Key Key Public".
   */
  private Typ key(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(KEY);
    Typ typ = type(symTable);
    if (__jjstate.guessing) return null;
    return Typ.factory.buildTypKey(typ);
  }

  /**
   * Shape: Nonce followed by a parenthesised effect list.
   */
  private Typ nonce(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(NONCE);
    Eff eff = effect(symTable);
    if (__jjstate.guessing) return null;
    return Typ.factory.buildTypNonce(eff);
  }

  /**
   * Parentheses only group: the inner Typ is returned with no wrapper.
   */
  private Typ parened(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(LPAREN);
    Typ typ = type(symTable);
    __jjstate.ematch(RPAREN);
    if (__jjstate.guessing) return null;
    return typ;
  }

  /**
   * Shape: Struct(f1: T1, f2: T2). Fields keep their order, and each field's type sees the fields
   * before it.
   */
  private Typ record(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(STRUCT);
    __jjstate.ematch(LPAREN);
    Vars vars = varDecs(symTable);
    __jjstate.ematch(RPAREN);
    if (__jjstate.guessing) return null;
    return Typ.factory.buildTypRecord(vars);
  }

  /**
   * Shape: id, optionally followed by a message argument. id's type declaration is looked up at
   * parse time, so it must be declared earlier. With no argument, Msg.empty is used.
   */
  private Typ usertype(SymTable symTable)
  throws TypeException,
         ParseException{
    Msg msg = Msg.empty;
    Token t = __jjstate.ematch(IDENTIFIER);
    // optional type argument
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        // Any message that follows the name is taken as its argument, so a next token that is an
        // identifier, "(" or "{" is read as one.
        msg = message(symTable);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    // Probes stop here, so an unbound name is reported only on the real run.
    if (__jjstate.guessing) return null;
    try{
      return Typ.factory.buildTypUser(symTable.lookupTypDec(Id.factory.buildId(t.image)), msg);
    }catch(LookupException e){
      // firstToken now points at the name, so parseStream reports the name's line rather than the
      // line where the declaration starts.
      firstToken = t;
      throw new TypeException("Unbound type variable: " + t.image + ".");
    }
  }

  /**
   * Shape: Union(v1: T1, v2: T2), with the same field rules as Struct.
   */
  private Typ variant(SymTable symTable)
  throws TypeException,
         ParseException{
    Vars vars = Vars.empty;
    __jjstate.ematch(UNION);
    __jjstate.ematch(LPAREN);
    vars = varDecs(symTable);
    __jjstate.ematch(RPAREN);
    if (__jjstate.guessing) return null;
    return Typ.factory.buildTypVariant(vars);
  }

  /**
   * Shape: "(" then zero or more atomic effects separated by commas, then ")". Each atomic call
   * receives the Eff built so far and returns it extended, so order is kept. E.g. "(end(a), check
   * b)" applies addEnd and then addNonce.
   */
  private Eff effect(SymTable symTable)
  throws TypeException,
         ParseException{
    Eff eff = Eff.empty;
    __jjstate.ematch(LPAREN);
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        eff = atomic(eff, symTable);
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        boolean matched1;
        do {
          if (wasGuessing1) {
            savedLa1 = __jjstate.la;
            savedLaToken1 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          matched1 = true;
          for (;;) {
            try {
              __jjstate.ematch(COMMA);
              eff = atomic(eff, symTable);
            } catch (GuessSucc s) {
              if (wasGuessing1) throw s;
            } catch (GuessFail g) {
              matched1 = false;
              if (wasGuessing1) {
                __jjstate.la = savedLa1;
                __jjstate.laToken = savedLaToken1;
              }
            }
            if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing1;
        } while (matched1);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    __jjstate.ematch(RPAREN);
    if (__jjstate.guessing) return null;
    return eff;
  }

  /* Either "end ( msg* )" or "check msg". */
  private Eff atomic(Eff eff, SymTable symTable)
  throws TypeException,
         ParseException{
    Msgs msgs = Msgs.empty;
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        __jjstate.ematch(END);
        __jjstate.ematch(LPAREN);
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        boolean matched1;
        do {
          if (wasGuessing1) {
            savedLa1 = __jjstate.la;
            savedLaToken1 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          matched1 = true;
          for (;;) {
            try {
              Msg msg = message(symTable);
              if (!__jjstate.guessing) msgs = msgs.append(msg);
            } catch (GuessSucc s) {
              if (wasGuessing1) throw s;
            } catch (GuessFail g) {
              matched1 = false;
              if (wasGuessing1) {
                __jjstate.la = savedLa1;
                __jjstate.laToken = savedLaToken1;
              }
            }
            if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing1;
        } while (matched1);
        __jjstate.ematch(RPAREN);
        // Returns from inside the probe-and-commit loop, skipping the flag restore below. That
        // happens only on the real run, when guessing already equals its value on entry.
        if (!__jjstate.guessing) return eff.addEnd(msgs);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    // Only when the end form fails: check m adds one message through addNonce.
    if (!matched) {
      __jjstate.ematch(CHECK);
      Msg msg = message(symTable);
      if (!__jjstate.guessing) return eff.addNonce(msg);
    }
    // Reached only while probing, when eff is returned unchanged.
    return eff;
  }

  /**
   * Three forms are tried in order: a name (variable or injection), a tuple "( msgs )", and "{
   * msgs } m".
   */
  private Msg message(SymTable symTable)
  throws TypeException,
         ParseException{
    Msg msg = null;
    boolean wasGuessing1 = __jjstate.guessing;
    int savedLa1 = 0;
    Token savedLaToken1 = null;
    if (wasGuessing1) {
      savedLa1 = __jjstate.la;
      savedLaToken1 = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched1 = true;
    for (;;) {
      try {
        msg = varMsg(symTable);
      } catch (GuessSucc s) {
        if (wasGuessing1) throw s;
      } catch (GuessFail g) {
        matched1 = false;
        if (wasGuessing1) {
          __jjstate.la = savedLa1;
          __jjstate.laToken = savedLaToken1;
        }
      }
      if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing1;
    if (!matched1) {
      boolean wasGuessing2 = __jjstate.guessing;
      int savedLa2 = 0;
      Token savedLaToken2 = null;
      if (wasGuessing2) {
        savedLa2 = __jjstate.la;
        savedLaToken2 = __jjstate.laToken;
      } else {
        __jjstate.guessing = true;
        __jjstate.lamax = 0;
        __jjstate.la = 0;
        __jjstate.laToken = __jjstate.token;
      }
      boolean matched2 = true;
      for (;;) {
        try {
          msg = tuple(symTable);
        } catch (GuessSucc s) {
          if (wasGuessing2) throw s;
        } catch (GuessFail g) {
          matched2 = false;
          if (wasGuessing2) {
            __jjstate.la = savedLa2;
            __jjstate.laToken = savedLaToken2;
          }
        }
        if (wasGuessing2 || !__jjstate.guessing || !matched2) break;
        __jjstate.guessing = false;
      }
      __jjstate.guessing = wasGuessing2;
      if (!matched2) {
        // Last choice, without a probe: a failure here is the failure of the whole message.
        msg = ciphertext(symTable);
      }
    }
    if (__jjstate.guessing) return null;
    return msg;
  }

  /* An identifier followed by a tuple is an injection; otherwise a variable. */
  private Msg varMsg(SymTable symTable)
  throws TypeException,
         ParseException{
    Id id = null;
    Token t = __jjstate.ematch(IDENTIFIER);
    // The Id is built only on the real run; during a probe id stays null.
    if (!__jjstate.guessing) {
      id = Id.factory.buildId(t.image);
    }
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        Msg msg = tuple(symTable);
        // Returns from within the loop after the real run, when guessing is back to its value on
        // entry, so the restore below is not needed.
        if (!__jjstate.guessing) return Msg.factory.buildMsgInj(id, msg);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    if (__jjstate.guessing) return null;
    // No tuple follows, so the name must be a variable already in scope, and a failed lookup is a
    // type error.
    try{
      return Msg.factory.buildMsgVar(symTable.lookupVar(id));
    }catch(LookupException e){
      firstToken = t;
      throw new TypeException("Unbound variable: " + t + ".");
    }
  }

  /**
   * Shape: id ( msgs ), building the same injection message as the tuple branch of varMsg.
   */
  private Msg inject(SymTable symTable)
  throws TypeException,
         ParseException{
    Id id = id();
    Msg msg = tuple(symTable);
    if (__jjstate.guessing) return null;
    return Msg.factory.buildMsgInj(id, msg);
  }

  /**
   * Shape: ( m1, m2 ), which becomes a record message; "()" gives an empty record.
   */
  private Msg tuple(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(LPAREN);
    Msgs msgs = messages(symTable);
    __jjstate.ematch(RPAREN);
    if (__jjstate.guessing) return null;
    return Msg.factory.buildMsgRecord(msgs);
  }

  /**
   * Shape: { msgs } m. The braced messages become a record, and m, which follows the closing
   * brace, may itself be braced, so "{a} {b} k" nests one ciphertext inside another.
   */
  private Msg ciphertext(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(LBRACE);
    Msgs msgs = messages(symTable);
    __jjstate.ematch(RBRACE);
    Msg msg = message(symTable);
    if (__jjstate.guessing) return null;
    return Msg.factory.buildMsgCtext(Msg.factory.buildMsgRecord(msgs), msg);
  }

  /**
   * Comma-separated, zero or more. Unlike in begin and end, a comma is required between messages
   * here.
   */
  private Msgs messages(SymTable symTable)
  throws TypeException,
         ParseException{
    Msgs msgs = Msgs.empty;
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        Msg msg = message(symTable);
        if (!__jjstate.guessing) msgs = msgs.append(msg);
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        boolean matched1;
        do {
          if (wasGuessing1) {
            savedLa1 = __jjstate.la;
            savedLaToken1 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          matched1 = true;
          for (;;) {
            try {
              __jjstate.ematch(COMMA);
              Msg nextMsg = message(symTable);
              if (!__jjstate.guessing) msgs = msgs.append(nextMsg);
            } catch (GuessSucc s) {
              if (wasGuessing1) throw s;
            } catch (GuessFail g) {
              matched1 = false;
              if (wasGuessing1) {
                __jjstate.la = savedLa1;
                __jjstate.laToken = savedLaToken1;
              }
            }
            if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing1;
        } while (matched1);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    if (__jjstate.guessing) return null;
    return msgs;
  }

  /**
   * Three forms are tried in order: a name pattern, a tuple pattern, and a braced cipher pattern.
   */
  private Pat pattern(SymTable symTable)
  throws TypeException,
         ParseException{
    Pat pat = null;
    boolean wasGuessing1 = __jjstate.guessing;
    int savedLa1 = 0;
    Token savedLaToken1 = null;
    if (wasGuessing1) {
      savedLa1 = __jjstate.la;
      savedLaToken1 = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched1 = true;
    for (;;) {
      try {
        pat = varPat(symTable);
      } catch (GuessSucc s) {
        if (wasGuessing1) throw s;
      } catch (GuessFail g) {
        matched1 = false;
        if (wasGuessing1) {
          __jjstate.la = savedLa1;
          __jjstate.laToken = savedLaToken1;
        }
      }
      if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing1;
    if (!matched1) {
      boolean wasGuessing2 = __jjstate.guessing;
      int savedLa2 = 0;
      Token savedLaToken2 = null;
      if (wasGuessing2) {
        savedLa2 = __jjstate.la;
        savedLaToken2 = __jjstate.laToken;
      } else {
        __jjstate.guessing = true;
        __jjstate.lamax = 0;
        __jjstate.la = 0;
        __jjstate.laToken = __jjstate.token;
      }
      boolean matched2 = true;
      for (;;) {
        try {
          pat = tuplePat(symTable);
        } catch (GuessSucc s) {
          if (wasGuessing2) throw s;
        } catch (GuessFail g) {
          matched2 = false;
          if (wasGuessing2) {
            __jjstate.la = savedLa2;
            __jjstate.laToken = savedLaToken2;
          }
        }
        if (wasGuessing2 || !__jjstate.guessing || !matched2) break;
        __jjstate.guessing = false;
      }
      __jjstate.guessing = wasGuessing2;
      if (!matched2) {
        pat = cipherPat(symTable);
      }
    }
    if (__jjstate.guessing) return null;
    return pat;
  }

  /* "id : type" binds a variable, "id (pats)" is an injection,
     a bare id matches a known variable. */
  private Pat varPat(SymTable symTable)
  throws TypeException,
         ParseException{
    Id id = null;
    Token t = __jjstate.ematch(IDENTIFIER);
    if (!__jjstate.guessing) {
      id = Id.factory.buildId(t.image);
    }
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        if (wasGuessing1) {
          savedLa1 = __jjstate.la;
          savedLaToken1 = __jjstate.laToken;
        } else {
          __jjstate.guessing = true;
          __jjstate.lamax = 0;
          __jjstate.la = 0;
          __jjstate.laToken = __jjstate.token;
        }
        boolean matched1 = true;
        for (;;) {
          try {
            __jjstate.ematch(COLON);
            Typ typ = type(symTable);
            if (!__jjstate.guessing) {
              // The variable is built here but not added to any table; patterns and the callers
              // add bindings through appendPat.
              return Pat.factory.buildPatVar(Var.factory.buildVar(id, typ));
            }
          } catch (GuessSucc s) {
            if (wasGuessing1) throw s;
          } catch (GuessFail g) {
            matched1 = false;
            if (wasGuessing1) {
              __jjstate.la = savedLa1;
              __jjstate.laToken = savedLaToken1;
            }
          }
          if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
          __jjstate.guessing = false;
        }
        __jjstate.guessing = wasGuessing1;
        if (!matched1) {
          // No colon: a tuple pattern must follow. Otherwise this whole branch fails, and the
          // bare-name case below is used.
          Pat pat = tuplePat(symTable);
          if (!__jjstate.guessing) {
            return Pat.factory.buildPatInj(id, pat);
          }
        }
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    if (__jjstate.guessing) return null;
    // Bare name: it becomes a constant pattern over a variable already in scope, and an unknown
    // name is a type error.
    try{
      return Pat.factory.buildPatConst(Msg.factory.buildMsgVar(symTable.lookupVar(id)));
    }catch(LookupException e){
      firstToken = t;
      throw new TypeException("Unbound variable: " + t.image + ".");
    }
  }

  /**
   * Any message taken as a constant pattern.
   */
  private Pat constPat(SymTable symTable)
  throws TypeException,
         ParseException{
    Msg msg = message(symTable);
    if (__jjstate.guessing) return null;
    return Pat.factory.buildPatConst(msg);
  }

  /**
   * Shape: ( p1, p2 ), which becomes a record pattern; each pattern sees the bindings of those
   * before it.
   */
  private Pat tuplePat(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(LPAREN);
    Pats pats = patterns(symTable);
    __jjstate.ematch(RPAREN);
    if (__jjstate.guessing) return null;
    return Pat.factory.buildPatRecord(pats);
  }

  /**
   * Shape: { pats } m. The bindings inside the braces are not visible in m, since m is parsed
   * against the table given to cipherPat, not the one patterns extended.
   */
  private Pat cipherPat(SymTable symTable)
  throws TypeException,
         ParseException{
    __jjstate.ematch(LBRACE);
    Pats pats = patterns(symTable);
    __jjstate.ematch(RBRACE);
    Msg msg = message(symTable);
    if (__jjstate.guessing) return null;
    return Pat.factory.buildPatCtext(Pat.factory.buildPatRecord(pats), msg);
  }

  /* Comma-separated patterns; bindings of each are in scope for the next. */
  private Pats patterns(SymTable symTable)
  throws TypeException,
         ParseException{
    // Zero or more patterns. The table is extended only locally, so the caller receives just the
    // Pats and must add their bindings itself, as input does.
    Pats pats = Pats.empty;
    boolean wasGuessing = __jjstate.guessing;
    int savedLa = 0;
    Token savedLaToken = null;
    if (wasGuessing) {
      savedLa = __jjstate.la;
      savedLaToken = __jjstate.laToken;
    } else {
      __jjstate.guessing = true;
      __jjstate.lamax = 0;
      __jjstate.la = 0;
      __jjstate.laToken = __jjstate.token;
    }
    boolean matched = true;
    for (;;) {
      try {
        // Each pattern's bindings go into the local table before the next one is parsed, so e.g.
        // "x: T, x" makes the second x a constant pattern over the first.
        Pat pat = pattern(symTable);
        if (!__jjstate.guessing) {
          symTable = symTable.appendPat(pat);
          pats = pats.append(pat);
        }
        boolean wasGuessing1 = __jjstate.guessing;
        int savedLa1 = 0;
        Token savedLaToken1 = null;
        boolean matched1;
        do {
          if (wasGuessing1) {
            savedLa1 = __jjstate.la;
            savedLaToken1 = __jjstate.laToken;
          } else {
            __jjstate.guessing = true;
            __jjstate.lamax = 0;
            __jjstate.la = 0;
            __jjstate.laToken = __jjstate.token;
          }
          matched1 = true;
          for (;;) {
            try {
              __jjstate.ematch(COMMA);
              Pat nextPat = pattern(symTable);
              if (!__jjstate.guessing) {
                symTable = symTable.appendPat(nextPat);
                pats = pats.append(nextPat);
              }
            } catch (GuessSucc s) {
              if (wasGuessing1) throw s;
            } catch (GuessFail g) {
              matched1 = false;
              if (wasGuessing1) {
                __jjstate.la = savedLa1;
                __jjstate.laToken = savedLaToken1;
              }
            }
            if (wasGuessing1 || !__jjstate.guessing || !matched1) break;
            __jjstate.guessing = false;
          }
          __jjstate.guessing = wasGuessing1;
        } while (matched1);
      } catch (GuessSucc s) {
        if (wasGuessing) throw s;
      } catch (GuessFail g) {
        matched = false;
        if (wasGuessing) {
          __jjstate.la = savedLa;
          __jjstate.laToken = savedLaToken;
        }
      }
      if (wasGuessing || !__jjstate.guessing || !matched) break;
      __jjstate.guessing = false;
    }
    __jjstate.guessing = wasGuessing;
    if (__jjstate.guessing) return null;
    return pats;
  }
}
