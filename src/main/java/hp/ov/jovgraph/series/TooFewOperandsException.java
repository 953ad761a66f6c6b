package hp.ov.jovgraph.series;

/**
 *  A transform lacks an operand it needs.
 */
public class TooFewOperandsException extends RuntimeException {

    public TooFewOperandsException(String msg) {
	super(msg);
    }
}
