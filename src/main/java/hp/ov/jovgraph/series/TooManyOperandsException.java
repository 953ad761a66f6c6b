package hp.ov.jovgraph.series;

/**
 *  A transform was given more operands than it takes.
 */
public class TooManyOperandsException extends Exception {

    public TooManyOperandsException(String msg) {
	super(msg);
    }
}
