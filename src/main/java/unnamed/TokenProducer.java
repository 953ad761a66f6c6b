package unnamed;

/**
 * Implemented by ExpressionTokenizer and ExpressionParser: tokenNames gives a printable name for
 * each token kind, for error messages. Kinds the tokenizer never returns are named by number.
 */
public interface TokenProducer {
	String[] tokenNames = { "<EOF>", "<1>", "<2>", "<3>", "<4>", "<NUMBER>", "<6>", "<7>", "<8>", "<9>",
		"\"+\"", "\"-\"", "\"*\"", "\"/\"", "<FUNCTION>", "<SERIES>", "<IDENTIFIER>", "<INTEGER>",
		"\"[]\"", "<19>", "\"=\"", "\"(\"", "\")\"", "\",\"" };
}
