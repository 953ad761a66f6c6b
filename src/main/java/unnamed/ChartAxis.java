package unnamed;

/**
 * An axis a chart series is plotted against.
 */
public class ChartAxis
{
	public boolean reversed;

	public boolean isReversed()
	{
		return reversed;
	}
}
