package unnamed;

import java.util.Vector;

/**
 * A table's data: its columns' cell types, the listeners that vet edits, and the original rows.
 */
public class DataModel
{
	/** a type code per column: 0 boolean, 1 date, 2 double, 3 float, 4 integer, 5 as it is */
	public int[] columnTypes;
	/** CellEditListeners */
	public Vector cellEditListeners = new Vector();
	/** the rows as first given, ItemLists */
	public ItemList originalData;

	public int getCellType(int row, int col)
	{
		return(columnTypes[col]);
	}

	public ItemList getOriginalData()
	{
		return(originalData);
	}
}
