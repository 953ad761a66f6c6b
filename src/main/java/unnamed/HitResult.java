package unnamed;

/**
 * What lies under a point of the chart: the series, its point and the point's index, and the
 * legend that was searched.
 */
public class HitResult
{
	public int index;
	public DataSeries series;
	public DataPoint point;
	public Legendable legend;
	/** How far the point lies from what was hit; -1 when not measured. */
	public int distance;

	public HitResult(int index, DataSeries series, int distance)
	{
		this.index = index;
		this.series = series;
		this.distance = distance;
	}
}
