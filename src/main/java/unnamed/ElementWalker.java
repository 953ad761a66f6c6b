package unnamed;

import java.util.Stack;
import java.util.Vector;

/**
 * Visits every element of a tree, the top one first, then those beneath it: the operands of a
 * type 4 element and the expression of a type 5 element. A null top has no elements.
 */
public class ElementWalker {
	public Stack pending = new Stack();

	public ElementWalker(ParseElement top) {
		if (top != null)
			pending.push(top);
	}

	public boolean hasNext() {
		return !pending.isEmpty();
	}

	public ParseElement next() {
		ParseElement pe = (ParseElement)pending.pop();
		if (pe.getType() == 4)
			pending.addAll((Vector)pe.getValue());
		else if (pe.getType() == 5)
			pending.push(pe.getValue());
		return pe;
	}
}
