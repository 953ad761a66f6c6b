package unnamed;

public class SelectionUpdater
{
	public static void selectCell(EventSource	es, int	row, int	col, CellLocation	match)
	{
		if (es.spans.ranges.size() == 0)
		{
			es.select(row, col);
			return;
		}
		// -999 means the cell lies in no span; otherwise the cell stored in match is selected
		// instead.
		if (es.spans.find(row, col, match) != -999)
			// Overlap with merged cell
			es.select(match.row, match.column);
		else
			es.select(row, col);
	}

	// clickrow is a row index, or -998 for all cells, or -997 for all rows
	public static void selectRange(EventSource	es, int	clickrow)
	{
		int			firstrow, lastrow, firstcol, lastcol,
					i, j;
		SelectionRange	r;
		CellLocation	match;

		if (!es.isVisible())
			// nothing is selected while the component is hidden
			return;
		r = new SelectionRange();
		if ((clickrow == -998) || (clickrow == -997))
		{
			if (!es.getRowRange(r))
				return;
			firstrow = r.firstRow;
			lastrow = r.lastRow;
		}
		else
		{
			if (!es.isValidRow(clickrow))
				return;
			firstrow = clickrow;
			lastrow = clickrow;
		}
		match = new CellLocation();
		// With -997 the column -1 calls are skipped, so only cells are selected.
		if (clickrow != -997)
		{
			for (i = firstrow; i <= lastrow; i++)
				selectCell(es, i, -1, match);	 // reg row
			if (clickrow == -998)
			{
				for (i = 0; i < es.headerRowCount; i++)
					selectCell(es, i, -1, match); // header
			}
		}
		if (!es.getColumnRange(r))
			return;
		firstcol = r.firstColumn;
		lastcol = r.lastColumn;
		for (i = firstrow; i <= lastrow; i++)
			for (j = firstcol; j <= lastcol; j++)
				selectCell(es, i, j, match);	   // regular cell
		// Header row cells are selected only for -998 and -997, and only when there are no header
		// columns.
		if (es.headerColumnCount > 0)
		{
			for (i = firstrow; i <= lastrow; i++)
				for (j = 0; j < es.headerColumnCount; j++)
					selectCell(es, i, j, match);      // header col cell
		}
		else if (es.headerRowCount > 0)
		{
			if ((clickrow == -998) || (clickrow == -997))
				for (i = 0; i < es.headerRowCount; i++)
					for (j = firstcol; j <= lastcol; j++)
						selectCell(es, i, j, match);  // header row cell
		}
	}
}
