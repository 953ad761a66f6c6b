package unnamed;

/**
 * One token from ExpressionTokenizer: its kind (see TokenProducer.tokenNames), its text and where
 * it lies. next links the tokens read so far, the parser's lookahead included.
 */
public class Token {
	public int kind;
	public String image;
	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;
	public Token next;

	public static Token newToken(int kind) {
		Token t = new Token();
		t.kind = kind;
		return t;
	}

	public String toString() {
		return image;
	}
}
