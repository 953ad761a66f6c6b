package hp.ov.jovgraph.transform;

import hp.ov.jovgraph.series.DataTransform;

/**
 *  The minimum, maximum, average or last value of one series.
 */
public class MinMaxValTransform extends DataTransform {

    // "min", "max", "avg" or "last".
    public String which;

    public MinMaxValTransform(String which) {
	super(1);
	this.which = which;
    }
}
