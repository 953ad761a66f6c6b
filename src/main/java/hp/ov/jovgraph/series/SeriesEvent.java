package hp.ov.jovgraph.series;

import java.util.EventObject;

/**
 *  An event about a series.  Types used by SeriesManager: 0 new series,
 *  1 refresh, 3 all sources finished.
 */
public class SeriesEvent extends EventObject {

    public int type;
    public DataSeries series;

    // The series is the source; a null series throws IllegalArgumentException.
    public SeriesEvent(DataSeries series, int type) {
	this(series, type, series);
    }

    public SeriesEvent(Object source, int type, DataSeries series) {
	super(source);
	this.type = type;
	this.series = series;
    }

    public int type() {
	return type;
    }

    public DataSeries series() {
	return series;
    }
}
