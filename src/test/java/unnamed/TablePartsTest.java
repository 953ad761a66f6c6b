/*
 * Checks table helpers. TableDataFiller.fillCells converts cell text by column type and lets edit
 * listeners veto a cell. A cell that fails conversion or is vetoed falls back to the original
 * row's value, or null when there is none. SelectionUpdater.selectRange fills an EventSource's
 * selection with header and span handling, and StringCell builds a JCString only once it has a
 * context. The file also covers isValidForType's rules for each type.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TreeSet;
import jclass.util.JCString;
import org.junit.Test;

public class TablePartsTest
{
	/**
	 * Builds an ItemList from the arguments in order.
	 */
	static ItemList list(Object... a)
	{
		ItemList l = new ItemList();
		for (Object o : a)
			l.addElement(o);
		return l;
	}

	@Test
	public void fillCellsConvertsAcceptsAndRestores()
	{
		DataModel dm = new DataModel();
		// Each of the six columns gets its own type, so a row exercises every conversion.
		dm.columnTypes = new int[] {0, 1, 2, 3, 4, 5};
		Date d1 = new Date(0);
		// Original row 1 supplies the fallbacks for data row 1. Original row 0 is empty, but data
		// row 0 converts cleanly and never needs it.
		dm.originalData = list(list(), list(Boolean.FALSE, d1, 9.0, 9f, 9));
		// A listener vetoes a cell by clearing accepted, which here happens only for the text
		// "veto".
		dm.cellEditListeners.addElement((CellEditListener)e -> {
			if ("veto".equals(e.value))
				e.accepted = false;
		});
		ItemList data = list(
			list("t", "2001/02/03", "1.5", "2.5", "42", "x"),
			list("yes", "never", "abc", "1.2.3", "4.5", "veto"),
			list("", "", "", "", ""));
		TableDataFiller.fillCells(dm, data);
		// "2001/02/03" reads as year/month/day, and GregorianCalendar month 1 is February.
		Date d = new GregorianCalendar(2001, 1, 3).getTime();
		assertEquals(Arrays.asList(Boolean.TRUE, d, 1.5, 2.5f, 42, "x"), data.elementAt(0));
		// bad text of each type and the vetoed cell take the original row's values, null past its end
		assertEquals(Arrays.asList(Boolean.FALSE, d1, 9.0, 9f, 9, null), data.elementAt(1));
		// Five empty strings become five nulls.
		assertEquals(Arrays.asList(null, null, null, null, null), data.elementAt(2));
	}

	/**
	 * Collects the selection as sorted "row,column" text, then clears it so each call sees only
	 * its own result.
	 */
	static String sel(EventSource es)
	{
		TreeSet<String> s = new TreeSet<>();
		for (Object o : es.selection)
			s.add(((CellLocation)o).row + "," + ((CellLocation)o).column);
		es.selection.removeAllElements();
		return String.join(" ", s);
	}

	/**
	 * Sorts the expected cells so the comparison ignores order.
	 */
	static String cells(String s)
	{
		return String.join(" ", new TreeSet<>(Arrays.asList(s.split(" "))));
	}

	@Test
	public void selectRangeMindsHeadersAndSpans()
	{
		// rows and columns 0 are headers; the span covers rows 2-3, columns 2-3
		EventSource es = new EventSource();
		es.rowCount = 4;
		es.columnCount = 4;
		es.headerRowCount = 1;
		es.headerColumnCount = 1;
		es.spans.ranges.addElement(new SelectionRange(2, 3, 2, 3));
		SelectionUpdater.selectRange(es, 3);
		// Row 3's cells at columns 2 and 3 lie inside the span and are reported as its corner,
		// 2,2.
		assertEquals(cells("3,-1 3,0 3,1 2,2"), sel(es));
		SelectionUpdater.selectRange(es, -998);
		assertEquals(cells("0,-1 1,-1 2,-1 3,-1 1,0 2,0 3,0 1,1 1,2 1,3 2,1 2,2 3,1"), sel(es));
		SelectionUpdater.selectRange(es, -997);
		// -997 gives the same cells as -998 except those in column -1.
		assertEquals(cells("1,0 2,0 3,0 1,1 1,2 1,3 2,1 2,2 3,1"), sel(es));
		// without header columns, -998 takes the header row's cells
		es.headerColumnCount = 0;
		SelectionUpdater.selectRange(es, -998);
		assertEquals(cells("0,-1 1,-1 2,-1 3,-1 0,0 0,1 0,2 0,3 1,0 1,1 1,2 1,3 2,0 2,1 2,2 3,0 3,1"), sel(es));
		es.setVisible(false);
		// A hidden source selects nothing.
		SelectionUpdater.selectRange(es, -998);
		assertEquals("", sel(es));
	}

	@Test
	public void stringCellMakesJCStringInContext()
	{
		StringCell c = new StringCell();
		c.setValue("abc");
		// Without a context, plain text is dropped, while a ready JCString is kept as given.
		assertNull(c.getValue());
		EventSource es = new EventSource();
		JCString j = JCString.parse(es, "j");
		c.setValue(j);
		assertSame(j, c.getValue());
		c.context = es;
		c.setValue("abc");
		assertEquals("abc", c.getValue().toString());
		// With a context, a non-string such as 12 is stored as a JCString of its text.
		c.setValue(12);
		assertTrue(c.getValue() instanceof JCString);
		assertEquals("12", c.getValue().toString());
		c.setValue(null);
		assertNull(c.getValue());
		// Every StringCell hands out the same renderer instance, and the editor is the shared
		// static one.
		assertSame(c.getCellRenderer(), new StringCell().getCellRenderer());
		assertSame(StringCell.editor, c.getCellEditor());
	}

	@Test
	public void isValidForTypeRules()
	{
		// Empty text passes for types 0 through 4.
		for (int t = 0; t < 5; t++)
			assertTrue(TableDataFiller.isValidForType("", t));
		assertTrue(TableDataFiller.isValidForType("t", 0));
		assertTrue(TableDataFiller.isValidForType("f", 0));
		assertTrue(TableDataFiller.isValidForType("TRUE", 0));
		// Single upper-case letters fail for type 0, although "TRUE" passes.
		assertFalse(TableDataFiller.isValidForType("T", 0));
		assertFalse(TableDataFiller.isValidForType("F", 0));
		// "4.0" fails for type 4, while "42" converted to 42 in the fill test.
		assertFalse(TableDataFiller.isValidForType("4.0", 4));
	}
}
