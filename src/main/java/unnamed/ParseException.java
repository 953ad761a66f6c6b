package unnamed;

/**
 * Thrown by ExpressionParser for a syntax error and by ExpressionTokenizer for a lexical one. It is
 * unchecked, since the tokenizer's getNextToken has no throws clause.
 */
public class ParseException extends RuntimeException {

	public ParseException() {
	}

	/**
	 * A syntax error: current is the last token matched, current.next the one met, and each
	 * expected sequence lists the kinds of tokens that could have come instead.
	 */
	public ParseException(Token current, int[][] expectedSequences, String[] tokenNames) {
		super(syntaxMessage(current.next, expectedSequences, tokenNames));
	}

	/**
	 * A lexical error: curChar (or the end of input, if eofSeen) met at errorLine, errorColumn
	 * after the text errorAfter.
	 */
	public ParseException(boolean eofSeen, int lexState, int errorLine, int errorColumn, String errorAfter, char curChar, int reason) {
		super("Lexical error at line " + errorLine + ", column " + errorColumn + ". Encountered: "
			+ (eofSeen ? "<EOF>" : "\"" + curChar + "\" (" + (int)curChar + ")") + " after \"" + errorAfter + "\"");
	}

	private static String syntaxMessage(Token met, int[][] expectedSequences, String[] tokenNames) {
		StringBuffer s = new StringBuffer("Encountered ");
		s.append(met.kind == 0 ? tokenNames[0] : "\"" + met.image + "\"");
		s.append(" at line ").append(met.beginLine).append(", column ").append(met.beginColumn);
		s.append(". Was expecting");
		s.append(expectedSequences.length == 1 ? ":" : " one of:");
		for (int i = 0; i < expectedSequences.length; i++) {
			s.append(i == 0 ? " " : ", ");
			for (int j = 0; j < expectedSequences[i].length; j++)
				s.append(j == 0 ? "" : " ").append(tokenNames[expectedSequences[i][j]]);
		}
		return s.toString();
	}
}
