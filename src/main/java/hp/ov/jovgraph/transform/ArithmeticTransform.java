package hp.ov.jovgraph.transform;

import hp.ov.jovgraph.series.DataTransform;

/**
 *  Combines two series with one of + - * /.
 */
public class ArithmeticTransform extends DataTransform {

    // The operator: "+", "-", "*" or "/".
    public String op;

    public ArithmeticTransform(String op) {
	super(2);
	this.op = op;
    }
}
