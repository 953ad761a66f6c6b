package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * One item of a legend: a series title, or an entry with its symbol and label. The layout sets
 * origin, extent, the offsets of the symbol and label within it, and the bounds it is hit in.
 */
public class LegendItem
{
	public DataSeries series;
	public DataPoint point;
	public int index;
	/** A String or a JCString. */
	public Object label;
	public Object image;
	public Dimension textSize;
	public Dimension symbolSize;
	public Point origin;
	public Dimension extent;
	public Point labelOffset;
	public Point symbolOffset;
	public Rectangle bounds;
}
