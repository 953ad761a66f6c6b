package unnamed;

/**
 * An entry of a legend row: the index of the point it shows, negative for none.
 */
public class LegendEntry
{
	public int pointIndex;

	public LegendEntry(int pointIndex)
	{
		this.pointIndex = pointIndex;
	}
}
