/*
 * Parses one expression or assignment from text into a tree of ExpressionNode objects, by
 * recursive descent over the token kinds that ExpressionTokenizer produces. Each parse method
 * pushes the node it builds onto the shared operand stack, and an operator node is made by popping
 * the nodes its operands left there. parse returns whatever is then on top. Tokens are kept in a
 * linked chain starting at token and are filled on demand by consumeToken, nextKind and scanToken,
 * so a lookahead scan and later consumption see the same Token objects. Each successful step
 * appends a line to log, and on a mismatch generateParseError collects the kinds that would have
 * been accepted at the failing token.
 */
package unnamed;

import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

public class ExpressionParser implements TokenProducer {
	public StringBuffer log = new StringBuffer();
	/**
	 * Operand stack shared by all parse methods. parse does not empty it first, so nodes left by
	 * an earlier call stay beneath new ones.
	 */
	public Stack stack = new Stack();

	public ExpressionParser(String s) {
		this(new StringBufferInputStream(s));
	}

	/**
	 * Returns null instead of throwing when the stack is empty, for example after parse has
	 * consumed only a kind 0 token.
	 */
	public ExpressionNode popExpression() {
		try {
			return (ExpressionNode)stack.pop();
		} catch (EmptyStackException e) {}
		return null;
	}

	public final ExpressionNode parse() throws ParseException {
		// A scan of up to two tokens picks the assignment form, kind 15 followed by kind 20.
		// Otherwise the next kind picks the branch, and kind 0 pushes no node.
		if (startLookahead(2)) {
			parseAssignment();
		} else {
			switch (currentKind == -1 ? nextKind() : currentKind) {
				case 0:
					consumeToken(0);
					break;
				case 5:
				case 14:
				case 15:
				case 18:
				case 21:
					parseAdditive();
					break;
				default:
					// Records where this choice gave up, so generateParseError adds errorMasks[0]
					// to the expected kinds. consumeToken(-1) then throws that detailed error; the
					// bare exception is reached only if the next token's kind is -1.
					errorPositions[0] = tokenCount;
					consumeToken(-1);
					throw new ParseException();
			}
		}
		return popExpression();
	}

	public int paramCount;
	public final void parseAssignment() throws ParseException {
		Token ident = consumeToken(15);
		consumeToken(20);
		parseAdditive();
		if (ident != null) {
			try {
				// Wraps the value just parsed as the assignment node's child. An empty stack is
				// ignored and no node is pushed.
				stack.push(new ExpressionNode(ident, 5, stack.pop()));
			} catch (EmptyStackException e) {}
			log.append(new StringBuffer("ASSIGNMENT ").append(ident).append(" =\n").toString());
		}
	}


	public final void parseAdditive() throws ParseException {
		parseMultiplicative();
		// Each operator of this level joins what has been built so far with the next operand, so
		// "10 - 4 - 3" groups as "(10 - 4) - 3".
		while (true) {
			Token add = null;
			Token minus = null;
			switch (currentKind == -1 ? nextKind() : currentKind) {
				case 10:
				case 11:
					switch (currentKind == -1 ? nextKind() : currentKind) {
						case 10 :
							add = consumeToken(10);
							break;
						case 11:
							minus = consumeToken(11);
							break;
						default:
							errorPositions[1] = tokenCount;
							consumeToken(-1);
							throw new ParseException();
					}
					parseMultiplicative();
					break;
				default:
					// No operator at this token, so the position is recorded for error reporting
					// and this precedence level ends.
					errorPositions[2] = tokenCount;
					return;
			}
			if (add != null) {
				Vector sub = new Vector();
				try {
					// The right operand is on top of the stack, so sub holds [right, left]. For 10
					// - 4 it holds [4, 10].
					sub.addElement(stack.pop());
					sub.addElement(stack.pop());
				} catch (EmptyStackException e) {}
				stack.push(new ExpressionNode(add, 4, sub));
				log.append(new StringBuffer("op = ").append(add).append("\n").toString());
			} else if (minus != null) {
				Vector sub = new Vector();
				try {
					sub.addElement(stack.pop());
					sub.addElement(stack.pop());
				} catch (EmptyStackException e) {}
				stack.push(new ExpressionNode(minus, 4, sub));
				log.append(new StringBuffer("op = ").append(minus).append("\n").toString());
			}
		}
	}


	/**
	 * Same loop as parseAdditive, one level tighter: each operand here is a primary, so kinds 12
	 * and 13 bind before 10 and 11. For 2 + 3 * 4 the product node is built before the sum node.
	 */
	public final void parseMultiplicative() throws ParseException {
		parsePrimary();
		while (true) {
			Token multi = null;
			Token div = null;
			switch (currentKind == -1 ? nextKind() : currentKind) {
				case 12:
				case 13:
					switch (currentKind == -1 ? nextKind() : currentKind) {
						case 12:
							multi = consumeToken(12);
							break;
						case 13:
							div = consumeToken(13);
							break;
						default:
							errorPositions[3] = tokenCount;
							consumeToken(-1);
							throw new ParseException();
					}
					parsePrimary();
					break;
				default:
					errorPositions[4] = tokenCount;
					return;
			}
			if (multi != null) {
				Vector sub = new Vector();
				try {
					sub.addElement(stack.pop());
					sub.addElement(stack.pop());
				} catch (EmptyStackException e) {}
				stack.push(new ExpressionNode(multi, 4, sub));
				log.append(new StringBuffer("op = ").append(multi).append("\n").toString());

			} else if (div != null) {
				Vector sub = new Vector();
				try {
					sub.addElement(stack.pop());
					sub.addElement(stack.pop());
				} catch (EmptyStackException e) {}
				stack.push(new ExpressionNode(div, 4, sub));
				log.append(new StringBuffer("op = ").append(div).append("\n").toString());
			}
		}
	}


	/**
	 * Kind 21 opens a nested additive expression that must be closed by kind 22, which lets
	 * grouping override precedence.
	 */
	public final void parsePrimary() throws ParseException {
		switch (currentKind == -1 ? nextKind() : currentKind) {
			case 18:
			case 15:
				parseSeries();
				break;
			case 5:
				parseScalar();
				break;
			case 14:
				parseFunctionCall();
				break;
			case 21:
				consumeToken(21);
				parseAdditive();
				consumeToken(22);
				break;
			default:
				errorPositions[5] = tokenCount;
				consumeToken(-1);
				throw new ParseException();
		}
	}


	/**
	 * Pushes a childless leaf, with type 2 for kind 18 and type 1 for kind 15.
	 */
	public final void parseSeries() throws ParseException {
		Token id = null;
		switch (currentKind == -1 ? nextKind() : currentKind) {
			case 18:
				id = consumeToken(18);
				if (id != null) {
					stack.push(new ExpressionNode(id, 2, null));
					log.append(new StringBuffer("IMPLIC SERIES = ").append(id).append("\n").toString());
				}
				break;
			case 15:
				id = consumeToken(15);
				if (id != null) {
					stack.push(new ExpressionNode(id, 1, null));
					log.append(new StringBuffer("NAMED SERIES = ").append(id).append("\n").toString());
				}
				break;
			default:
				errorPositions[6] = tokenCount;
				consumeToken(-1);
				throw new ParseException();
		}
	}


	public final void parseFunctionCall() throws ParseException {
		Token ident = consumeToken(14);
		consumeToken(21);
		// paramCount is a single field reused by nested calls, so the enclosing call's count is
		// saved here. In f(1, g(2, 3)), g counts 2, then f's count of 1 is restored before
		// parseArgList adds f's second argument.
		int outerCount = paramCount;
		paramCount = 0;
		parseArgList();
		consumeToken(22);
		if (ident != null) {
			log.append(new StringBuffer("function ").append(ident).append("( <").append(paramCount).append("> )\n").toString());
			Vector sub = new Vector();
			try {
				// Pops the arguments last first, so sub[0] is the last argument. The
				// post-decrement leaves paramCount at -1, and the restore below overwrites it.
				while (paramCount-- > 0) {
					sub.addElement(stack.pop());
				}
			} catch (EmptyStackException e) {}
			stack.push(new ExpressionNode(ident, 4, sub));
			paramCount = outerCount;
		}
	}


	public final void parseArgList() throws ParseException {
		parseAdditive();
		// paramCount rises once per parsed argument. parseFunctionCall starts it from 0 for its own
		// arguments, reads it, then gives the enclosing call its count back.
		paramCount++;
		while (true) {
			switch (currentKind == -1 ? nextKind() : currentKind) {
				// Kind 23 separates further arguments; any other kind ends the list.
				case 23:
					consumeToken(23);
					parseAdditive();
					paramCount++;
					continue;
				default:
					errorPositions[7] = tokenCount;
					return;
			}
		}
	}


	public final void parseScalar() throws ParseException {
		Token c = consumeToken(5);
		if (c != null) {
			try {
				// The number comes from the token's string form. If that string is not a valid
				// double, no node is pushed, but the log line is still written.
				stack.push(new ExpressionNode(c, 3, new Double(c.toString())));
			} catch (NumberFormatException e) {}
			log.append(new StringBuffer("SCALAR ").append(c).append("\n").toString());
		}
	}

	/**
	 * One slot per choice point, holding the tokenCount at which that point last gave up, or -1.
	 * Only slots equal to the current tokenCount count as expected.
	 */
	public final int[] errorPositions = new int[8];
	public ExpressionTokenizer tokenizer;
	public CharStream charStream;
	public Token token;
	public Token nextToken;
	public int currentKind;
	public Token lookahead;
	public Token lookaheadEnd;
	public int lookaheadLimit;
	public boolean lookingAhead = false;
	public int tokenCount;

	// Bit sets of the token kinds expected at each choice point
	public final int[] errorMasks = { 2408481, 3072, 3072, 12288, 12288, 2408480, 294912, 8388608 };

	/**
	 * Head of a chain of lookahead records. Stale entries are reused rather than dropped.
	 */
	public final LookaheadEntry[] lookaheadCache = new LookaheadEntry[1];

	public boolean inLookahead = false;

	// Checks whether the next tokens start an assignment
	private final boolean startLookahead(int lookaheadAmount) {

		lookaheadLimit = lookaheadAmount;
		lookahead = token;
		lookaheadEnd = token;
		// isExpressionAhead returns true when the scan fails to match, so its result is negated
		// here.
		boolean assignmentAhead = !isExpressionAhead();

		// Kept so that a later error report can replay this scan.
		recordLookahead(0, lookaheadAmount);
		return assignmentAhead;
	}

	/**
	 * Returns true as soon as a scanned token differs from the kind expected next (15, then 20).
	 * Returns false when both tokens match or when the scan limit runs out first.
	 */
	private final boolean isAssignmentAhead() {
		if (scanToken(15)) return true;
		// Reports a match early once the limit is used up at the scan frontier. With the limit of
		// 2 set by parse, this cannot happen after the first token.
		if (lookaheadLimit == 0 && lookahead == lookaheadEnd) return false;
		if (scanToken(20)) return true;
		if (lookaheadLimit == 0 && lookahead == lookaheadEnd) return false;

		return false;
	}

	private final boolean isExpressionAhead() {
		if (isAssignmentAhead()) return true;
		if (lookaheadLimit == 0 && lookahead == lookaheadEnd) return false;
		

		
		return false;
	}

	public Vector expansions = new Vector();
	public int expectedKind = -1;
	/**
	 * Kinds scanned during an error replay, indexed by distance from token; positions of 100 or
	 * more are dropped.
	 */
	public int[] currentPath = new int[100];
	public int pathLength;
	public int[] currentExpansion;

	public ExpressionParser(InputStream inputStream) {
		charStream = new CharStream(inputStream, 1, 1);
		tokenizer = new ExpressionTokenizer(charStream);
		// A blank token heads the chain, so the first real token is read as token.next, the same
		// way as every later token.
		token = new Token();
		currentKind = -1;
		tokenCount = 0;

		// -1 marks a choice point that has not given up; it never equals tokenCount.
		for (int cnt = 0; cnt < 8; cnt++)
			errorPositions[cnt] = -1;
		for (int cnt = 0; cnt < lookaheadCache.length; cnt++)
			lookaheadCache[cnt] = new LookaheadEntry();
	}

	private final Token consumeToken(int kind) throws ParseException {
		Token preToken;
		// Reuses a token already fetched by nextKind or by a lookahead scan before asking the
		// tokenizer for a new one.
		if ((preToken = token).next != null) token = token.next; else token = token.next = tokenizer.getNextToken();
		// Drops the cached peek, so the next choice calls nextKind for the new following token.
		currentKind = -1;
		if (token.kind == kind) {
			tokenCount++;
			// Every 100 matched tokens, cache entries ending before the current position drop
			// their firstToken. Replay uses only entries ending past it, so a cleared entry is
			// never replayed.
			if (++cacheCounter > 100) {
				cacheCounter = 0;
				for (int cnt = 0; cnt < lookaheadCache.length; cnt++)
					for (LookaheadEntry temp = lookaheadCache[cnt]; temp != null; temp = temp.next)
						if (temp.generation < tokenCount)
							temp.firstToken = null;
			}
			return token;
		}
		// Steps back so that the error reports the last matched token.
		token = preToken;
		expectedKind = kind;
		throw generateParseError();
	}

	public int cacheCounter;
	private final boolean scanToken(int kind) {

		// At the frontier of scanned tokens, each step spends one unit of lookaheadLimit and links
		// in a new or already read token. Behind the frontier, the scan just follows the chain.
		if (lookahead == lookaheadEnd) {
			lookaheadLimit--;
			if (lookahead.next == null) lookaheadEnd = lookahead = lookahead.next = tokenizer.getNextToken();
			else lookaheadEnd = lookahead = lookahead.next;
		} else
			lookahead = lookahead.next;

		// Only during an error replay: recordPath receives the distance from token, which is 1 for
		// the token right after it.
		if (inLookahead) {
			int currentPos = 0;
			Token temp;
			for (temp = token; temp != null && temp != lookahead; temp = temp.next)
				currentPos++;
			if (temp != null) recordPath(kind, currentPos);
		}
		// The result is inverted: false means the token matched.
		if (lookahead.kind == kind) return false;
		return true;
	}

	private final int nextKind() {
		// Caches the kind in currentKind, so the repeated checks of the form currentKind == -1 ?
		// nextKind() : currentKind read the same token without fetching it again.
		if ((nextToken = token.next) == null) return currentKind = (token.next = tokenizer.getNextToken()).kind;
		return currentKind = nextToken.kind;
	}

	/**
	 * Grows the current path while each pos is one past its end. Any other pos stores the path in
	 * expansions, unless an equal one is already there, then truncates the path to pos with kind
	 * at its end. Scanning 15 at pos 1 and 20 at pos 2 gives [15, 20], which the final
	 * recordPath(0, 0) stores.
	 */
	private void recordPath(int kind, int pos) {
		if (pos >= 100)
			return;
		if (pos == pathLength + 1)
			currentPath[pathLength++] = kind;
		else if (pathLength != 0) {
			currentExpansion = new int[pathLength];
			for (int i = 0; i < pathLength; i++) {
				currentExpansion[i] = currentPath[i];
			}

			boolean foundMatch = false;
			Enumeration existingPaths = expansions.elements();
			while (existingPaths.hasMoreElements()) {
				int[] p1 = (int[])existingPaths.nextElement();
				if (p1.length == currentExpansion.length) {
					foundMatch = true;
					for (int i = 0; i < currentExpansion.length; i++) {
						if (p1[i] != currentExpansion[i]) {
							foundMatch = false;
							break;
						}
					}

					if (foundMatch)
						break;
				}
			}
			if (!foundMatch)
				expansions.addElement(currentExpansion);
			if (pos != 0)
				currentPath[(pathLength = pos) - 1] = kind;
		}
	}

	public final ParseException generateParseError() {
		expansions.removeAllElements();
		boolean[] expectedTokens = new boolean[24];
		for (int ordinal = 0; ordinal < 24; ordinal++) {
			expectedTokens[ordinal] = false;
		}
		if (expectedKind >= 0) {
			expectedTokens[expectedKind] = true;
			expectedKind = -1;
		}
		// Adds the mask of every choice point that gave up at this very token. The masks use bits
		// 0 to 23 only, matching the 24 slots.
		for (int select = 0; select < 8; select++) {
			if (errorPositions[select] == tokenCount) {
				for (int v = 0; v < 32; v++) {
					if ((errorMasks[select] & (1 << v)) != 0) {
						expectedTokens[v] = true;
					}
				}
			}

		}
		// Each expected kind becomes a one-token sequence.
		for (int delta = 0; delta < 24; delta++) {
			if (expectedTokens[delta]) {
				currentExpansion = new int[1];
				currentExpansion[0] = delta;
				expansions.addElement(currentExpansion);
			}
		}
		pathLength = 0;
		// Replays pending lookaheads to add multi-token sequences, then flushes the last path.
		processLookaheadCache();
		recordPath(0, 0);
		int[][] expectedSequences = new int[expansions.size()][];
		for (int i = 0; i < expansions.size(); i++) {
			expectedSequences[i] = (int[])expansions.elementAt(i);
		}
		return new ParseException(token, expectedSequences, TokenProducer.tokenNames);
	}

	/**
	 * Replays only entries whose scan reached past tokenCount, starting from their first token.
	 * inLookahead is set so that scanToken records paths, and the replay result is ignored.
	 */
	private final void processLookaheadCache() {
		inLookahead = true;
		for (int majorIndex = 0; majorIndex < 1; majorIndex++) {
			LookaheadEntry top = lookaheadCache[majorIndex];
			do {
				if (top.generation > tokenCount) {
					lookaheadLimit = top.lookaheadAmount;
					lookahead = top.firstToken;
					lookaheadEnd = top.firstToken;
					switch (majorIndex) {
						case 0 :
							isExpressionAhead();
							break;
					}
				}
				top = top.next;
			} while (top != null);
		}
		inLookahead = false;
	}

	/**
	 * Reuses the first entry no longer ahead of tokenCount, or appends a new one if every entry is
	 * still live.
	 */
	private final void recordLookahead(int majorIndex, int newLookahead) {
		LookaheadEntry top;

		for (top = lookaheadCache[majorIndex]; top.generation > tokenCount; top = top.next) {
			if (top.next == null) {
				top = top.next = new LookaheadEntry();
				break;
			}
		}
		// Position of the last token scanned. Starting from tokenCount 0 with amount 2, a full
		// match leaves the limit at 0 and gives 2; a mismatch on the first token leaves it at 1
		// and gives 1.
		top.generation = tokenCount + newLookahead - lookaheadLimit;
		top.firstToken = token;
		top.lookaheadAmount = newLookahead;
	}

}
