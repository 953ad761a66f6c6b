package hp.ov.jovgraph.series;

import java.util.EventListener;

/**
 *  Receives the SeriesEvents that SeriesManager fires.
 */
public interface SeriesListener extends EventListener {

    public void seriesEvent(SeriesEvent evt);
}
