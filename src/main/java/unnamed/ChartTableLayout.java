/*
 * Lays out legend items as a table of cells. measureCells records the largest icon, text and label
 * sizes for each row and column. totalSize adds gaps and padding to those sizes to get the table
 * size, and placeCells uses the same arrays to set each item's origin, extent, offsets and bounds.
 * computeItemsSize runs the three in that order, and the last two only read what measureCells
 * stored, so they must not run before it. When v is true each inner list of items forms a column
 * whose entries stack downward; otherwise each inner list is a row read left to right.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import jclass.chart.JCChart;
import jclass.util.JCString;

public class ChartTableLayout extends ChartLegend
{
	// Measured sizes of the table rows and columns; each column is split into
	// a left part (icon size) and a right part (text size).
	public int		rowHeights[];
	/**
	 * The tallest label segment for each row; when v is true, icons and text are centred within
	 * this height rather than the whole row.
	 */
	public int		labelHeights[];
	/**
	 * For each column, the larger of its widest header text and its left width plus right width
	 * plus innerGap.
	 */
	public int		columnWidths[];
	public int		leftWidths[];
	public int		rightWidths[];

	// default space between rows and columns
	public int padding = 2;
	/**
	 * In either orientation, rowGap separates neighbouring cells of one inner list and columnGap
	 * separates the inner lists, which is why the branch for v false adds rowGap to widths.
	 */
	public int rowGap = 2;
	public int innerGap = 2;
	public int columnGap = 5;

	public int getPadding()	{ return padding; }
	public int getRowGap()	{ return rowGap; }
	public int getInnerGap()	{ return innerGap; }
	public int getColumnGap()	{ return columnGap; }

	public Dimension computeItemsSize(ItemList items, boolean v, Font font)
	{
		Dimension dim;

		measureCells(items, v, font);
		dim = totalSize(v);
		placeCells(items, v);

		return(dim);
	}

	public void measureCells(ItemList	items, boolean	v, Font font)
	{
		int			row, col;
		int			maxrowcells;
		Dimension	segmentsize;
		Vector		vrow;
		LegendItem	item;
		JCString	s;
		JCChart		c = getChart();

		// Initialize storage for table cell measurements.
		maxrowcells = 0;
		// Array sizes come from the number of inner lists and the length of the longest one; with
		// v true the longest list sets the row count and the list count sets the column count.
		for (row = 0; row < items.size(); row++)
			maxrowcells = Math.max(maxrowcells, ((ItemList)items.elementAt(row)).size());
		rowHeights = new int[(v) ? maxrowcells : items.size()];
		for (row = 0; row < rowHeights.length; row++)
			rowHeights[row] = 0;
		labelHeights = new int[(v) ? maxrowcells : items.size()];
		for (row = 0; row < labelHeights.length; row++)
			labelHeights[row] = 0;
		columnWidths = new int[(v) ? items.size() : maxrowcells];
		for (col = 0; col < columnWidths.length; col++)
			columnWidths[col] = 0;
		leftWidths = new int[(v) ? items.size() : maxrowcells];
		for (col = 0; col < leftWidths.length; col++)
			leftWidths[col] = 0;
		rightWidths  = new int[(v) ? items.size() : maxrowcells];
		for (col = 0; col < rightWidths.length; col++)
			rightWidths[col] = 0;

		// measure each cell and record max size for each row and column
		for (row = 0; row < items.size(); row++)
		{
			vrow = (ItemList)items.elementAt(row);
			for (col = 0; col < vrow.size(); col++)
			{
				item = (LegendItem)vrow.elementAt(col);
				segmentsize = null;
				// A JCString is measured with the chart and font, and descent is taken off its
				// height; a String takes ascent as its height; any other label uses textSize as it
				// is. A null textSize leaves no segment.
				if (item.label instanceof JCString)
				{
					segmentsize = new Dimension(0, 0);
					s = (JCString)item.label;
					s.getSize(c, font, 0, segmentsize);
					segmentsize.height -= descent;
				}
				else if (item.label instanceof String)
				{
					if (item.textSize != null)
						segmentsize = new Dimension(item.textSize.width, ascent);
				}
				else
				{
					if (item.textSize != null)
						segmentsize = new Dimension(item.textSize.width, item.textSize.height);
				}
				if (v)
				{
					// Headers are only told apart when v is true; they widen the whole column
					// directly, not its icon or text part.
					if (isHeader(item))
					{
						if ((item.textSize != null) && (columnWidths[row] < item.textSize.width))
							columnWidths[row] = item.textSize.width;
					}
					else
					{
						if ((item.symbolSize != null) && (leftWidths[row] < item.symbolSize.width))
							leftWidths[row] = item.symbolSize.width;
						if ((item.textSize != null) && (rightWidths[row] < item.textSize.width))
							rightWidths[row] = item.textSize.width;
					}
					if ((item.symbolSize != null) && (rowHeights[col] < item.symbolSize.height))
						rowHeights[col] = item.symbolSize.height;
					if ((item.textSize != null) && (rowHeights[col] < item.textSize.height))
						rowHeights[col] = item.textSize.height;
					if ((segmentsize != null) && (labelHeights[col] < segmentsize.height))
						labelHeights[col] = segmentsize.height;
				}
				else
				{
					if ((item.symbolSize != null) && (rowHeights[row] < item.symbolSize.height))
						rowHeights[row] = item.symbolSize.height;
					if ((item.textSize != null) && (rowHeights[row] < item.textSize.height))
						rowHeights[row] = item.textSize.height;
					if ((segmentsize != null) && (labelHeights[row] < segmentsize.height))
						labelHeights[row] = segmentsize.height;
					if ((item.symbolSize != null) && (leftWidths[col] < item.symbolSize.width))
						leftWidths[col] = item.symbolSize.width;
					if ((item.textSize != null) && (rightWidths[col] < item.textSize.width))
						rightWidths[col] = item.textSize.width;
				}
			}
		}
		// Make each column wide enough for its left and right parts
		// plus the gap between them.
		for (col = 0; col < columnWidths.length; col++)
		{
			// For example, left 10, right 40 and innerGap 2 give 52, while a header 60 wide keeps
			// the column at 60; if either part is 0, the gap is left out.
			int	thiscolwidth = leftWidths[col] + rightWidths[col];
			if ((leftWidths[col] != 0) && (rightWidths[col] != 0))
				thiscolwidth += getInnerGap();	// only include in the calculation if both side-cells exist
			if (columnWidths[col] < thiscolwidth)
				columnWidths[col] = thiscolwidth;
		}
	}

	public Dimension totalSize(boolean	v)
	{
		int			col, row;
		Dimension	totalsize = new Dimension(0, 0);

		// layout table
		for (col = 0; col < columnWidths.length; col++)
			totalsize.width += columnWidths[col];
		for (row = 0; row < rowHeights.length; row++)
			totalsize.height += rowHeights[row];
		// With v true, columns of 50 and 60, columnGap 5 and padding 2 give 50 + 60 + 5 + 4 = 119
		// wide.
		if (v)
		{
			totalsize.width  += (columnWidths.length - 1) * getColumnGap();
			totalsize.width  += 2 * getPadding();
			totalsize.height += (rowHeights.length - 1) * getRowGap();
			totalsize.height += 2 * getPadding();
		}
		else
		{
			totalsize.width  += (columnWidths.length - 1) * getRowGap();
			totalsize.width  += 2 * getPadding();
			totalsize.height += (rowHeights.length - 1) * getColumnGap();
			totalsize.height += 2 * getPadding();
		}
		return(totalsize);
	}

	public void placeCells(ItemList	items, boolean	v)
	{
		int	col, row, rowoffset, coloffset;
		Vector vrow;
		LegendItem item;

		// place all the cells
		coloffset = getPadding();
		// coloffset advances across the inner lists; rowoffset is reset to padding for each list
		// and advances across its cells. v decides which of the two is x and which is y.
		for (row = 0; row < items.size(); row++)
		{
			vrow = (ItemList)items.elementAt(row);
			rowoffset = getPadding();
			for (col = 0; col < vrow.size(); col++)
			{
				item = (LegendItem)vrow.elementAt(col);
				item.origin = new Point((v) ? coloffset : rowoffset,
								   (v) ? rowoffset : coloffset);
				item.extent = new Dimension((v) ? columnWidths[row] : columnWidths[col],
									   (v) ? rowHeights[col] : rowHeights[row]);
				// A header centres its text in the full cell extent; other items centre icon and
				// text within the label height, with the text starting innerGap past the column's
				// icon width.
				if (isHeader(item))
					item.labelOffset = rightOffset(v, item, item.extent, new Point(0, 0));
				else
				{
					item.symbolOffset = leftOffset(v, item, new Dimension(0, (v) ? labelHeights[col] : labelHeights[row]), new Point(0, 0));
					item.labelOffset = rightOffset(v, item, new Dimension(0, (v) ? labelHeights[col] : labelHeights[row]), new Point(getInnerGap() + ((v) ? leftWidths[row] : leftWidths[col]), 0));
				}
				// Bounds are stretched over the following gaps, so each cell's bounds reach the
				// next cell's origin.
				item.bounds = new Rectangle(item.origin.x, item.origin.y, item.extent.width, item.extent.height);
				if (col != (vrow.size() - 1))
				{    // Extend the bounds over the gap to the next cell in this row.
					if (v)
						item.bounds.height += getRowGap();
					else
						item.bounds.width += getRowGap();
				}
				if (row != (items.size() - 1))
				{    // Extend the bounds over the gap to the next row.
					if (v)
						item.bounds.width += getColumnGap();
					else
						item.bounds.height += getColumnGap();
				}
				rowoffset += ((v) ? rowHeights[col] : columnWidths[col]) + getRowGap();
			}
			coloffset += ((v) ? columnWidths[row] : rowHeights[row]) + getColumnGap();
		}
	}

	/**
	 * Requires item.symbolSize to be non-null. With v true the icon is centred in the label height
	 * only when it is shorter than that height; otherwise it is centred in the whole cell height.
	 */
	public Point leftOffset(boolean v, LegendItem item, Dimension availablesize, Point offset)
	{
		if (v)
		{
			if (item.symbolSize.height < availablesize.height)
				return(centerOffset(v, item.symbolSize, availablesize.height, offset));
			else
				return(offset);
		}
		else
			return(centerOffset(v, item.symbolSize, item.extent.height, offset));
	}

	/**
	 * Requires item.textSize to be non-null; with v false it reads item.extent, which placeCells
	 * sets before calling.
	 */
	public Point rightOffset(boolean	v, LegendItem	item, Dimension	availablesize, Point offset)
	{
		if (v)
		{
			if (item.textSize.height < availablesize.height)
				return(centerOffset(v, item.textSize, availablesize.height, offset));
			else
				return(offset);
		}
		else
			return(centerOffset(v, item.textSize, item.extent.height, offset));
	}

	public Point centerOffset(boolean	v, Dimension	itemsize, int	heightavailable, Point	offset)
	{
		Point centered;

		centered = new Point(offset.x, offset.y);
		// Centres only when the space below offset.y is larger than the item: available 20,
		// offset.y 0 and height 13 give y = ceil(7 / 2) = 4. x is kept and the passed Point is
		// left unchanged.
		if ((heightavailable - offset.y) > itemsize.height)
			centered.y += (int)Math.ceil((double)(heightavailable - offset.y - itemsize.height) / 2);
		return(centered);
	}
}
