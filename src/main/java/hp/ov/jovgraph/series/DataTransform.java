package hp.ov.jovgraph.series;

import java.util.Vector;

/**
 *  A series computed from other series, its operands.
 */
public abstract class DataTransform extends DataSeries {

    // The number of operands this transform takes.
    public int operandCount;

    // The operands, in the order they were added.
    public Vector operands = new Vector();

    protected DataTransform(int operandCount) {
	this.operandCount = operandCount;
    }

    public void addOperand(DataSeries ds) throws TooManyOperandsException {
	if (operands.size() >= operandCount) {
	    throw new TooManyOperandsException("takes " + operandCount + " operand(s)");
	}
	operands.addElement(ds);
    }
}
