package unnamed;

/**
 * An element of a parsed expression as TransformConstructor reads it; ExpressionNode is the one
 * kind there is. Types: 1 named series, 2 implicit series "[]", 3 number (value a Double),
 * 4 operation or function (value a Vector of operand elements, the right one first),
 * 5 assignment (value the expression's element).
 */
public interface ParseElement {
	int getType();

	Token getToken();

	Object getValue();

	/**
	 * Resolves a series reference: the series becomes the value.
	 */
	void setSeries(hp.ov.jovgraph.series.DataSeries ds);
}
