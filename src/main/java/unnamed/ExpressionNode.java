package unnamed;

/**
 * A node of the tree ExpressionParser builds; see ParseElement for the types and values. A named
 * series has a null value until setSeries resolves it.
 */
public class ExpressionNode implements ParseElement {
	public Token token;
	public int type;
	public Object value;

	public ExpressionNode(Token token, int type, Object value) {
		this.token = token;
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public Token getToken() {
		return token;
	}

	public Object getValue() {
		return value;
	}

	public void setSeries(hp.ov.jovgraph.series.DataSeries ds) {
		value = ds;
	}
}
