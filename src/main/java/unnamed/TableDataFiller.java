/*
 * Checks, converts and commits cell values of a DataModel. setCell checks a value against the
 * cell's type, converts text through ValueParser, and passes it to every registered cell edit
 * listener, any of which can reject it. fillCells runs setCell on each cell of a table of rows. It
 * writes the accepted, possibly converted value back into the table, or on rejection the original
 * value, or null when no original exists.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

public class TableDataFiller
{
	public static boolean	setCell(DataModel	dm,
									CellEditEvent	ce,
									int row,
									int col,
									boolean deleting,
									Object	data)
	{
		ce.type = dm.getCellType(row, col);
		ce.value = data;

		// Type 5 skips both the type check and the text conversion, so its value reaches the
		// listeners unchanged.
		if ((ce.type != 5) && !isValidForType(ce.value, ce.type))
			return(false);
		if (ce.value instanceof String && ce.type != 5)
			ce.value = ValueParser.parse((String)ce.value, ce.type);
		ce.row = row;
		ce.column = col;
		ce.deleting = deleting;
		// Every listener sees the same event and may clear accepted or replace value; fillCells
		// stores ce.value as the last listener left it.
		ce.accepted = true;
		Vector cel = dm.cellEditListeners;
		for (int i = 0; i < cel.size(); i++)
			((CellEditListener)cel.elementAt(i)).cellEdited(ce);
		// true unless a listener rejected the value
		return(ce.accepted);
	}

	public static void fillCells(DataModel dm, ItemList data)
	{
		int row, col;
		Vector origData;
		Vector currData;
		Vector origRow;
		CellEditEvent	ce;

		if (data == null)
			return;
		// A single event is reused for every cell, so each setCell call overwrites its fields.
		ce = new CellEditEvent(dm);
		for (row = 0; row < data.size(); row++)
		{
			currData = (ItemList)data.elementAt(row);
			if (currData == null)
				continue;
			for (col = 0; col < currData.size(); col++)
			{
				if (setCell(dm, ce, row, col, true, currData.elementAt(col)))
					((ItemList)currData).setOrRemove(col, ce.value);
				else
				{
					// must restore original value of cell to data
					origData = dm.getOriginalData();
					origRow = null;
					if ((origData != null) && (origData.size() > row))
						origRow = (ItemList)origData.elementAt(row);
					if ((origRow != null) && (origRow.size() > col))
						((ItemList)currData).setOrRemove(col, origRow.elementAt(col));
					else
						((ItemList)currData).setOrRemove(col, null);
				}
			}
		}
	}

	public static boolean	isBooleanText(String	s)
	{
		// Full words match in any case, but single letters only in lower case: "TRUE" passes and
		// "T" fails.
		if (s.equalsIgnoreCase("true") ||
				s.equalsIgnoreCase("false") ||
				s.equals("t") ||
				s.equals("f"))
			return(true);
		return(false);
	}

	public static boolean	isValidForType(Object	data,	int	type)
	{
		String	junk;

		if (data == null)	// a missing value is always accepted
			return(true);
		// For types 0 to 4, empty text is accepted; any other type code accepts every value.
		switch (type)
		{
		case 0:	// boolean
			if (data instanceof Boolean)
				return(true);
			junk = StringUtil.asString(data);
			if (junk.length() == 0)
				return(true);
			return(isBooleanText(junk));

		case 1:	// date
			if (data instanceof Date)
				return(true);
			junk = StringUtil.asString(data);
			if (junk.length() == 0)
				// set to null date
				return(true);
			try
			{
				junk = String.valueOf(Date.parse(junk));
				return(true);
			}
			catch (Exception e)
			{
			}
			return(false);

		case 2:	// double
			if (data instanceof Double)
				return(true);
			junk = StringUtil.asString(data);
			if (junk.length() == 0)
				// set to null number
				return(true);
			try
			{
				junk = String.valueOf(Double.valueOf(junk).doubleValue());
				return(true);
			}
			catch (Exception e)
			{
			}
			return(false);

		case 3:	// float
			if (data instanceof Float)
				return(true);
			junk = StringUtil.asString(data);
			if (junk.length() == 0)
				// set to null number
				return(true);
			try
			{
				junk = String.valueOf(Float.valueOf(junk).floatValue());
				return(true);
			}
			catch (Exception e)
			{
			}
			return(false);

		case 4:	// integer
			if (data instanceof Integer)
				return(true);
			junk = StringUtil.asString(data);
			if (junk.length() == 0)
				// set to null number
				return(true);
			try
			{
				// Integer.valueOf rejects text such as "1.5" and numbers outside the int range.
				junk = String.valueOf(Integer.valueOf(junk).intValue());
				return(true);
			}
			catch (Exception e)
			{
			}
			return(false);
		}
		return(true);
	}
}
