package unnamed;

/**
 * One recorded lookahead of ExpressionParser, replayed when an error is reported: generation is
 * the token count at the furthest token scanned, firstToken where the scan started and
 * lookaheadAmount how many tokens it could read. next chains the entries of one cache slot.
 */
public class LookaheadEntry {
	public int generation;
	public Token firstToken;
	public int lookaheadAmount;
	public LookaheadEntry next;
}
