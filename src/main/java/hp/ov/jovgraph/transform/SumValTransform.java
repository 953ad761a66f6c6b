package hp.ov.jovgraph.transform;

import hp.ov.jovgraph.series.DataTransform;

/**
 *  The sum of the values of one series.
 */
public class SumValTransform extends DataTransform {

    public SumValTransform() {
	super(1);
    }
}
