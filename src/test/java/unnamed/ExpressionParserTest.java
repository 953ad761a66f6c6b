/*
 * Parses expression text with ExpressionParser and checks the tree of ParseElement nodes it
 * returns: type codes, token text, values and operand order. It also checks that ElementWalker
 * returns every node exactly once, that blank text yields no tree, and that syntax and lexical
 * errors report line and column. Operator and call operands are held in a Vector in reverse order,
 * so element 0 is the last operand.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class ExpressionParserTest {

	/**
	 * Casts to ParseElement and compares its type code and token text. It returns the element so
	 * checks can be nested.
	 */
	private static ParseElement check(Object o, int type, String text) {
		ParseElement pe = (ParseElement)o;
		assertEquals(type, pe.getType());
		assertEquals(text, pe.getToken().toString());
		return pe;
	}

	/**
	 * An operator's or call's operands are the Vector in getValue, and count asserts how many
	 * arguments it has.
	 */
	private static Vector operands(ParseElement pe, int count) {
		Vector v = (Vector)pe.getValue();
		assertEquals(count, v.size());
		return v;
	}

	@Test
	public void parsesAssignmentIntoTreeAndWalkerVisitsEachElementOnce() {
		// The top element holds the assignment target as its token and the right-hand side as its
		// value.
		ExpressionNode top = new ExpressionParser("[total] = [cpu] - max([], 2.5)").parse();
		check(top, 5, "[total]");
		// Operands are held right first.
		Vector minus = operands(check(top.getValue(), 4, "-"), 2);
		Vector max = operands(check(minus.elementAt(0), 4, "max"), 2);
		// A series reference is a leaf with no value.
		assertNull(check(minus.elementAt(1), 1, "[cpu]").getValue());
		// A numeric literal carries its parsed Double as its value.
		assertEquals(Double.valueOf(2.5), check(max.elementAt(0), 3, "2.5").getValue());
		check(max.elementAt(1), 2, "[]");

		List seen = new ArrayList();
		// Each element is compared by identity against all earlier ones, so any repeat fails.
		for (ElementWalker w = new ElementWalker(top); w.hasNext();) {
			ParseElement pe = w.next();
			for (Object o : seen)
				assertNotSame(o, pe);
			seen.add(pe);
		}
		assertEquals(6, seen.size());
		for (Object o : new Object[] { top, top.getValue(), minus.elementAt(0), minus.elementAt(1), max.elementAt(0), max.elementAt(1) })
			assertTrue(seen.contains(o));
	}

	@Test
	public void emptyTextGivesNoTree() {
		// Empty or whitespace-only text yields null rather than an exception.
		assertNull(new ExpressionParser("").parse());
		assertNull(new ExpressionParser(" \n\t").parse());
		assertFalse(new ElementWalker(null).hasNext());
	}

	/**
	 * Returns the ParseException message. fail throws, so the final return is never reached.
	 */
	private static String error(String text) {
		try {
			new ExpressionParser(text).parse();
		} catch (ParseException e) {
			return e.getMessage();
		}
		fail("no ParseException for " + text);
		return null;
	}

	@Test
	public void syntaxAndLexicalErrorsTellWhere() {
		// "[a] +" is five characters long, so end of input falls at column 6, and the message
		// lists the tokens that could follow.
		String m = error("[a] +");
		assertTrue(m, m.contains("<EOF>") && m.contains("line 1, column 6"));
		assertTrue(m, m.contains("<NUMBER>") && m.contains("<SERIES>") && m.contains("\"(\""));
		m = error("[a] +\n (");
		assertTrue(m, m.contains("line 2, column 3"));
		// The '#' at column 5 is rejected by the lexer, and the message quotes it.
		m = error("[a] # 2");
		assertTrue(m, m.contains("line 1, column 5") && m.contains("#"));
	}

	@Test
	public void nestedCallsCountTheirOwnArgumentsAndChainsGroupLeft() {
		// f's arguments are reversed: element 0 is g([b]), which has its own single argument, and
		// element 1 is [a].
		Vector f = operands(check(new ExpressionParser("f([a], g([b]))").parse(), 4, "f"), 2);
		check(operands(check(f.elementAt(0), 4, "g"), 1).elementAt(0), 1, "[b]");
		check(f.elementAt(1), 1, "[a]");
		// Operands are held right first: (10 - 4) - 3 gives [3, [4, 10]].
		for (String[] c : new String[][] { { "10 - 4 - 3", "-", "10", "4", "3" }, { "8 / 4 / 2", "/", "8", "4", "2" } }) {
			Vector outer = operands(check(new ExpressionParser(c[0]).parse(), 4, c[1]), 2);
			// The outer node's first operand is the rightmost literal, and its second operand is
			// the inner node.
			check(outer.elementAt(0), 3, c[4]);
			Vector inner = operands(check(outer.elementAt(1), 4, c[1]), 2);
			check(inner.elementAt(0), 3, c[3]);
			check(inner.elementAt(1), 3, c[2]);
		}
	}
}
