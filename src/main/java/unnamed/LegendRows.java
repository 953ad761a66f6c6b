package unnamed;

/**
 * The legend rows of a series with custom entries (symbol type 11).
 */
public class LegendRows
{
	public int numRows;
	public LegendRow[] rows;

	public LegendRows(LegendRow[] rows)
	{
		this.rows = rows;
		numRows = rows.length;
	}
}
