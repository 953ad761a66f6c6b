package unnamed;

/**
 * One legend row: its entries, the one at headerIndex standing for the series' header.
 */
public class LegendRow
{
	public int numEntries;
	public int headerIndex;
	public LegendEntry[] entries;

	public LegendRow(int headerIndex, LegendEntry[] entries)
	{
		this.headerIndex = headerIndex;
		this.entries = entries;
		numEntries = entries.length;
	}
}
