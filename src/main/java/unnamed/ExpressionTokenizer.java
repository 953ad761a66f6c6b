/*
 * Splits characters from a CharStream into Tokens for an expression grammar. getNextToken skips
 * leading whitespace, then scanSymbol matches single-character operators and "[]" directly and
 * sends everything else to runAutomaton, a switch-coded state machine that tracks a set of live
 * states per character and keeps the longest match. The kind and the end position of the match go
 * to tokenKind and matchLength. getNextToken then backs the reader up to the end of that match,
 * skips kinds not flagged in finalStateMask and builds the Token from the reader, or throws
 * ParseException when nothing matched.
 */
package unnamed;

import java.io.IOException;

public class ExpressionTokenizer
  implements TokenProducer
{
  /**
   * Zero-based position of the last character of the longest match so far; the token is
   * matchLength+1 characters long.
   */
  public int matchLength;
  /**
   * Kind of that match, or Integer.MAX_VALUE while nothing has matched.
   */
  public int tokenKind;
  /**
   * The three charClassMask tables serve characters from 128 up: (c & 0xFF) >> 6 picks the word
   * and c & 63 the bit.
   */
  public static final long[] charClassMask0 = new long[4];

  static {
    charClassMask0[0] = 256L;
  }
  public static final long[] charClassMask1 = new long[4]; static { charClassMask1[3] = 1099511627776L; } 
  public static final long[] charClassMask2 = new long[4]; static { charClassMask2[2] = 72057594037927936L; }
  /**
   * Stamp for the current automaton step; a state whose stateMarks entry equals it is already
   * queued for the next step.
   */
  public int generation;
  public final int[] stateMarks = new int[42];
  /**
   * Two halves of 42 slots: one holds the states being read this step, the other the states queued
   * for the next.
   */
  public final int[] nextStates = new int[42 * 2];
  /**
   * Next free slot in the half being filled.
   */
  public int stackTop;
  public int lexState;
  public CharStream reader;
  /**
   * Character under examination, shared by the scan methods instead of being passed as a
   * parameter.
   */
  public char currentChar;
  /**
   * State numbers that markStateRange and appendStateRange read by index range; e.g. range 18 to
   * 20 queues 34, 35 and 23.
   */
  public static final int[] stateTransitions = { 33, 34, 35, 23, 37, 38, 40, 41, 8, 9, 10, 3, 12, 13, 15, 9, 
    10, 3, 34, 35, 23, 17, 18, 19, 28, 29, 30, 31, 1, 7 };
  /**
   * Fixed image per kind; a null entry means the image is taken from the reader's matched text.
   */
  public static final String[] tokenImages = { "", null, null, null, null, null, null, null, null, null, 
    "+", "-", "*", "/", null, null, null, null, "[]", 
    null, "=", "(", ")", "," };
  /**
   * Bit k set means token kind k is returned; other matched kinds are skipped by getNextToken.
   */
  public static final long[] finalStateMask = { 16251937L };
  public static final long[] acceptStateMask = { 30L };
  public static final String[] lexicalStateNames = { "DEFAULT" };

  /**
   * Only state 0 with bit 18 of mask set leads anywhere, to start state 42; every other case gives
   * -1, which matches no state in runAutomaton.
   */
  private final int nextStateFor(int state, long mask) {
    switch (state) {
    case 0:
      if ((mask & 262144L) != 0L) return 42; break;
    }
    return -1;
  }

  /**
   * Resumes the automaton from the state nextStateFor picks at position state+1; since
   * scanNextChar passes 0, matching after '[' continues at position 1.
   */
  private final int nextStateAfter(int state, long mask) {
    return runAutomaton(nextStateFor(state, mask), state + 1);
  }

  /**
   * Records a match ending at position match and returns the character count match+1; e.g. a lone
   * '+' gives position 0 and returns 1.
   */
  private final int emitToken(int match, int kind)
  {
    this.tokenKind = kind;
    this.matchLength = match;
    return match + 1;
  }

  /**
   * The first character decides: each listed punctuation mark emits its fixed kind at once, '['
   * checks for a following ']', and anything else starts the automaton at state 0, position 0.
   */
  private final int scanSymbol() {
    switch (this.currentChar) {
    case '(':
      return emitToken(0, 21);
    case ')':
      return emitToken(0, 22);
    case '*':
      return emitToken(0, 12);
    case '+':
      return emitToken(0, 10);
    case ',':
      return emitToken(0, 23);
    case '-':
      return emitToken(0, 11);
    case '/':
      return emitToken(0, 13);
    case '=':
      return emitToken(0, 20);
    case '[':
      return scanNextChar(262144L);
    }

    return runAutomaton(0, 0);
  }

  /**
   * Reads the character after '['; ']' completes kind 18 at position 1, two characters, and
   * anything else continues the automaton from state 42.
   */
  private final int scanNextChar(long mask) {
    try {
      this.currentChar = this.reader.readChar();
    } catch (IOException e) {
      // End of input after '[' returns 1 with no kind recorded, so getNextToken reports an error.
      nextStateFor(0, mask);
      return 1;
    }
    switch (this.currentChar) {
    case ']':
      if ((mask & 0x40000L) != 0L) return emitToken(1, 18);
      break;
    }
    return nextStateAfter(0, mask);
  }

  /**
   * Queues state into the half being filled unless it was already queued this step, so each state
   * is processed at most once per character.
   */
  private final void markState(int state) {
    if (this.stateMarks[state] != this.generation) {
      this.nextStates[(this.stackTop++)] = state;
      this.stateMarks[state] = this.generation;
    }
  }

  /**
   * Pushes stateTransitions[i..j] inclusive, without the duplicate check that markState applies.
   */
  private final void appendStateRange(int i, int j) {
    this.nextStates[(this.stackTop++)] = stateTransitions[i];
    if (i != j)
      appendStateRange(i + 1, j); 
  }

  private final void addStatePair(int s1, int s2) {
    markState(s1);
    markState(s2);
  }

  /**
   * Queues stateTransitions[i..j] inclusive through markState, recursing once per entry.
   */
  private final void markStateRange(int i, int j) {
    markState(stateTransitions[i]);
    if (i != j)
      markStateRange(i + 1, j);
  }

  /**
   * Each pass reads the live states for one character and queues their successors. The return
   * value is the number of characters read, which exceeds matchLength+1 when the automaton read
   * past the longest match.
   */
  private final int runAutomaton(int startState, int curPos) {
    // startsAt is the start of the half being read and i is one past its last state; at first only
    // startState sits in slot 0, and new states are written from slot 42.
    int startsAt = 0;
    this.stackTop = 42;
    int i = 1;
    this.nextStates[0] = startState;
    int kind = Integer.MAX_VALUE;
    while (true)
    {
      // A new stamp invalidates every mark at once; resetGeneration runs before the counter can
      // wrap.
      if (++this.generation == Integer.MAX_VALUE) resetGeneration();
      // Characters below 64 test one bit of a single 64-bit mask.
      if (this.currentChar < '@') {
        long mask = 1L << this.currentChar;
        do {
          switch (this.nextStates[(--i)]) {
          case 0:
            if ((0x3FF000000000000L & mask) != 0L) {
              // Most accepting states lower kind only when theirs is smaller, so among kinds
              // reached on one character the smallest number wins.
              if (kind > 5) kind = 5;
              markStateRange(0, 7);
            } else if (this.currentChar == '.')
              addStatePair(22, 26);
            break;
          case 1:
            if (this.currentChar == '.')
              addStatePair(2, 6);
            break;
          case 2:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            addStatePair(2, 3);
            break;
          case 5:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            // The state requeues itself directly, without markState's duplicate check.
            this.nextStates[(this.stackTop++)] = 5;
            break;
          case 6:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markState(6);
            break;
          case 7:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markStateRange(8, 14);
            break;
          case 8:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            addStatePair(8, 3);
            break;
          case 9:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markStateRange(15, 17);
            break;
          case 10:
            if (this.currentChar != '.') break;
            markState(11);
            break;
          case 11:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            addStatePair(11, 3);
            break;
          case 12:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            addStatePair(12, 13);
            break;
          case 13:
            if (this.currentChar != '.') break;
            markState(14);
            break;
          case 14:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markState(14);
            break;
          case 15:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markState(15);
            break;
          case 18:
            if ((0x3FF000000000000L & mask) == 0L) break;
            addStatePair(18, 19);
            break;
          case 20:
          case 42:
            if ((0x3FF000000000000L & mask) == 0L) break;
            addStatePair(20, 19);
            break;
          case 21:
            if (this.currentChar == '.') {
              addStatePair(22, 26);
            }
            break;
          case 22:
            if ((0x3FF000000000000L & mask) != 0L) {
              if (kind > 5) kind = 5;
              addStatePair(22, 23);
            }
            break;
          case 25:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            this.nextStates[(this.stackTop++)] = 25;
            break;
          case 26:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markState(26);
            break;
          case 29:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 14) kind = 14;
            this.nextStates[(this.stackTop++)] = 29;
            break;
          case 31:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 16) kind = 16;
            this.nextStates[(this.stackTop++)] = 31;
            break;
          case 32:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markStateRange(0, 7);
            break;
          case 33:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            addStatePair(33, 23);
            break;
          case 34:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markStateRange(18, 20);
            break;
          case 35:
            if (this.currentChar == '.') {
              markState(36);
            }
            break;
          case 36:
            if ((0x3FF000000000000L & mask) != 0L) {
              if (kind > 5) kind = 5;
              addStatePair(36, 23);
            }
            break;
          case 37:
            if ((0x3FF000000000000L & mask) != 0L) {
              if (kind > 5) kind = 5;
              addStatePair(37, 38);
            }
            break;
          case 38:
            if (this.currentChar == '.') {
              markState(39);
            }
            break;
          case 39:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markState(39);
            break;
          case 40:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 5) kind = 5;
            markState(40);
            break;
          case 41:
            if ((0x3FF000000000000L & mask) == 0L) break;
            if (kind > 17) kind = 17;
            markState(41);
            break;
          default:
            break;
          }
        } while (i != startsAt);
      } else if (this.currentChar < '\u0080') {
        // Characters from 64 to 127 test bit c & 63 of a second set of masks.
        long pos_mask = 1L << (this.currentChar & 0x3F);
        do
        {
          switch (this.nextStates[(--i)]) {
          case 0:
            if ((0x7FFFFFE07FFFFFEL & pos_mask) != 0L) {
              if (kind > 14) kind = 14;
              markStateRange(24, 27);
            }
            else if (this.currentChar == '[')
              addStatePair(17, 20);
            break;
          case 16:
            if (this.currentChar == '[')
              addStatePair(17, 20);
            break;
          case 17:
          case 42:
            if ((0x7FFFFFE07FFFFFEL & pos_mask) != 0L) {
              markStateRange(21, 23);
            }
            break;
          case 18:
            if ((0x7FFFFFE87FFFFFEL & pos_mask) == 0L) break;
            addStatePair(18, 19);
            break;
          case 19:
            if (this.currentChar != ']') break;
            // State 19 sets kind 15 outright instead of taking the minimum.
            kind = 15;
            break;
          case 27:
            if ((0x7FFFFFE07FFFFFEL & pos_mask) == 0L) break;
            if (kind > 14) kind = 14;
            markStateRange(24, 27);
            break;
          case 28:
            if ((0x7FFFFFE07FFFFFEL & pos_mask) != 0L) {
              if (kind > 14) kind = 14;
              addStatePair(28, 29);
            }
            break;
          case 29:
            if ((0x7FFFFFE07FFFFFEL & pos_mask) != 0L) {
              if (kind > 14) kind = 14;
              markState(29);
            }
            break;
          case 30:
            if ((0x7FFFFFE07FFFFFEL & pos_mask) != 0L) {
              if (kind > 16) kind = 16;
              addStatePair(30, 31);
            }
            break;
          case 31:
            if ((0x7FFFFFE87FFFFFEL & pos_mask) != 0L) {
              if (kind > 16) kind = 16;
              markState(31);
            }
            break;
          default:
            break;
          }
        }
        while (i != startsAt);
      } else {
        // From 128 up, the charClassMask tables are consulted by word and bit.
        int j = (this.currentChar & 0xFF) >> 6; long pos_mask = 1L << (this.currentChar & 0x3F);
        do
        {
          switch (this.nextStates[(--i)]) {
          case 0:
            if ((charClassMask0[j] & pos_mask) != 0L) {
              appendStateRange(28, 29);
            }
            break;
          case 3:
            if ((charClassMask1[j] & pos_mask) != 0L)
              addStatePair(4, 5);
            break;
          case 4:
            if ((charClassMask2[j] & pos_mask) != 0L) markState(5);
            break;
          case 23:
            if ((charClassMask1[j] & pos_mask) != 0L)
              addStatePair(24, 25);
            break;
          case 24:
            if ((charClassMask2[j] & pos_mask) != 0L)
              markState(25);
            break;
          default:
            break;
          }
        }
        while (i != startsAt);
      }
      // Recording the kind at curPos after every accepting step leaves the longest match in
      // tokenKind and matchLength.
      if (kind != Integer.MAX_VALUE) {
        this.tokenKind = kind;
        this.matchLength = curPos;
        kind = Integer.MAX_VALUE;
      }
      ++curPos;
      // the state list is double-buffered: switch to the half filled in this step
      i = this.stackTop;
      // The half just read becomes the write target and startsAt moves to the other half; e.g.
      // states written to slots 42 to 44 give i 45, stackTop 0 and startsAt 42.
      this.stackTop = startsAt;
      startsAt = 42 - startsAt;
      // An empty new half means no state can continue, so the count of characters read is
      // returned; end of input returns the same way.
      if (i == startsAt) return curPos;
      try {
        this.currentChar = this.reader.readChar(); } catch (IOException e) { return curPos; }
    }
  }

  public ExpressionTokenizer(CharStream stream)
  {
    this.reader = stream;
  }

  /**
   * Restarts stamps at MIN_VALUE+1 and sets every mark to MIN_VALUE, so no state reads as queued
   * after the reset.
   */
  private final void resetGeneration() {
    this.generation = Integer.MIN_VALUE + 1;
    int index = 42;
    while (index-- > 0)
      this.stateMarks[index] = Integer.MIN_VALUE;
  }

  /**
   * Builds a Token for tokenKind with the reader's positions for the span just matched; it is
   * called only once tokenKind holds a real kind.
   */
  private final Token buildToken()
  {
    Token t = Token.newToken(this.tokenKind);
    t.kind = this.tokenKind;
    String curTokenImage = tokenImages[this.tokenKind];
    t.image = (curTokenImage == null ? this.reader.getImage() : curTokenImage);
    t.beginLine = this.reader.getBeginLine();
    t.beginColumn = this.reader.getBeginColumn();
    t.endLine = this.reader.getEndLine();
    t.endColumn = this.reader.getEndColumn();
    return t;
  }

  /**
   * Loops until a kind flagged in finalStateMask is found; other matched kinds are consumed and
   * scanning restarts after them.
   */
  public final Token getNextToken()
  {
    int curPos;
    while (true) {
      try {
        // End of input at the start of a token yields kind 0.
        this.currentChar = this.reader.beginToken();
      }
      catch (IOException e) {
        this.tokenKind = 0;
        return buildToken();
      }
      try
      {
        // Skips the characters up to space that the whitespace mask selects.
        while (((this.currentChar <= ' ') && ((0x100002600L & 1L << this.currentChar) != 0L)))
          this.currentChar = this.reader.beginToken();
      } catch (IOException e1) {
        // End of input while skipping restarts the loop, so that beginToken reports it.
        continue;
      }
      this.tokenKind = Integer.MAX_VALUE;
      this.matchLength = 0;
      curPos = scanSymbol();
      // No recorded kind means nothing matched at this position.
      if (this.tokenKind == Integer.MAX_VALUE) {
        break;
      }
      // Gives back characters read beyond the match; e.g. curPos 4 with matchLength 2 backs up 1.
      if (this.matchLength + 1 < curPos) {
        this.reader.backup(curPos - this.matchLength - 1);
      }
      if ((finalStateMask[(this.tokenKind >> 6)] & 1L << (this.tokenKind & 0x3F)) != 0L)
      {
        return buildToken();
      }
    }
    // A probe readChar tells end of input apart from other failures; otherwise the reader ends up
    // one character back before its image is taken.
    int errorLine = this.reader.getEndLine();
    int errorColumn = this.reader.getEndColumn();
    String errorImage = null;
    boolean EOFSeen = false;
    try {
      this.reader.readChar(); this.reader.backup(1);
    } catch (IOException e1) {
      EOFSeen = true;
      // A failure on the first character reports an empty image.
      errorImage = curPos <= 1 ? "" : this.reader.getImage();
      // At end of input, a trailing line break moves the reported position to column 0 of the next
      // line, and any other character advances the column by one.
      if ((this.currentChar == '\n') || (this.currentChar == '\r')) {
        errorLine++; errorColumn = 0;
      }
      else {
        errorColumn++;
      }
    }
    if (!EOFSeen) {
      this.reader.backup(1);
      errorImage = curPos <= 1 ? "" : this.reader.getImage();
    }
    throw new ParseException(EOFSeen, this.lexState, errorLine, 
      errorColumn, errorImage, this.currentChar, 0);
  }
}
