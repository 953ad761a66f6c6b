package unnamed;

/**
 * The legend's record of one series as it was laid out.
 */
public class SeriesInfo
{
	public DataSeries series;
	public int mode;
	public boolean hasLabels;
	public int symbolType;
	public int pointsPerEntry;
	public boolean horizontal;
	public DataPoint[] points;
	public LabelInfo[] infos;
}
