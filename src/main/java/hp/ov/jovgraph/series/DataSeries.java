package hp.ov.jovgraph.series;

import hp.ov.jovgraph.util.EventDispatcher;

/**
 *  A series of data known to the SeriesManager, with its SeriesInfo
 *  and the dispatcher that delivers its events.
 */
public class DataSeries {

    // The dispatcher a new series takes; SeriesManager sets it.
    public static EventDispatcher defaultDispatcher;

    public EventDispatcher dispatcher = defaultDispatcher;

    // Name, number, colors and symbol; set when the series is registered.
    public SeriesInfo seriesInfo;

    public void setDispatcher(EventDispatcher ed) {
	dispatcher = ed;
    }

    public SeriesInfo getSeriesInfo() {
	return seriesInfo;
    }

    public void setSeriesInfo(SeriesInfo si) {
	seriesInfo = si;
    }
}
