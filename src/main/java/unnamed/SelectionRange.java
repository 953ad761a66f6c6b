package unnamed;

/**
 * A block of cells, first to last row and column, both ends included; also a merged span's range.
 */
public class SelectionRange
{
	public int firstRow;
	public int lastRow;
	public int firstColumn;
	public int lastColumn;

	public SelectionRange()
	{
	}

	public SelectionRange(int firstRow, int lastRow, int firstColumn, int lastColumn)
	{
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}
}
