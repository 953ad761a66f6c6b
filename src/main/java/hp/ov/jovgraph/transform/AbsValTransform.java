package hp.ov.jovgraph.transform;

import hp.ov.jovgraph.series.DataTransform;

/**
 *  The absolute values of one series.
 */
public class AbsValTransform extends DataTransform {

    public AbsValTransform() {
	super(1);
    }
}
