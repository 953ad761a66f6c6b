package unnamed;

import java.awt.Component;
import java.util.Vector;

/**
 * The table component, a lightweight AWT Component. Rows and columns count from 0, header rows and
 * header columns first; column -1 stands for a row's label.
 */
public class EventSource extends Component
{
	public int rowCount;
	public int columnCount;
	public int headerRowCount;
	public int headerColumnCount;
	public Spans spans = new Spans();
	/** the selected cells, CellLocations, each once, in the order selected */
	public Vector selection = new Vector();

	/**
	 * The merged cells.
	 */
	public static class Spans
	{
		/** SelectionRanges */
		public Vector ranges = new Vector();

		/**
		 * -999 where no span covers the cell, else the span's index, with match set to its
		 * first cell.
		 */
		public int find(int row, int col, CellLocation match)
		{
			SelectionRange	r;

			for (int i = 0; i < ranges.size(); i++)
			{
				r = (SelectionRange)ranges.elementAt(i);
				if ((row >= r.firstRow) && (row <= r.lastRow) &&
						(col >= r.firstColumn) && (col <= r.lastColumn))
				{
					match.row = r.firstRow;
					match.column = r.firstColumn;
					return(i);
				}
			}
			return(-999);
		}
	}

	public void select(int row, int col)
	{
		CellLocation	c;

		for (int i = 0; i < selection.size(); i++)
		{
			c = (CellLocation)selection.elementAt(i);
			if ((c.row == row) && (c.column == col))
				return;
		}
		selection.addElement(new CellLocation(row, col));
	}

	public boolean isValidRow(int row)
	{
		return((row >= 0) && (row < rowCount));
	}

	// the data rows, past the header rows
	public boolean getRowRange(SelectionRange r)
	{
		if (rowCount <= headerRowCount)
			return(false);
		r.firstRow = headerRowCount;
		r.lastRow = rowCount - 1;
		return(true);
	}

	// the data columns, past the header columns
	public boolean getColumnRange(SelectionRange r)
	{
		if (columnCount <= headerColumnCount)
			return(false);
		r.firstColumn = headerColumnCount;
		r.lastColumn = columnCount - 1;
		return(true);
	}
}
