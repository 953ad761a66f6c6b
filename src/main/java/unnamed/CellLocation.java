package unnamed;

/**
 * A cell's row and column; column -1 is the row's label.
 */
public class CellLocation
{
	public int row;
	public int column;

	public CellLocation()
	{
	}

	public CellLocation(int row, int column)
	{
		this.row = row;
		this.column = column;
	}
}
