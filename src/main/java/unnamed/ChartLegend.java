/*
 * Builds and draws a chart legend. computeLayout walks the chart's data series in order, measures
 * each title and label with the legend font, and fills items (one list of LegendItems per series)
 * and entryLayouts (one SeriesInfo per series, same order). It then asks the subclass's
 * computeItemsSize for the space those items need and adds it to preferredSize. drawLegend draws
 * every item through drawItem, which finds the item's SeriesInfo in entryLayouts by series
 * identity, and findItemAt hit-tests the same items. Because items, entryLayouts, font, ascent and
 * symbolSize are all filled by computeLayout, it (or getPreferredSize) has to run before drawing
 * or hit testing.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import jclass.chart.JCChart;
import jclass.util.JCString;

/**
 * An abstract class for drawing a legend.
 * <P>
 * By default the legend is not showing.
 */
public abstract class ChartLegend extends ChartElement implements Legendable
{
	/**
	 * Anchor code; setAnchor accepts only the eight entries of anchorValues, and the default 1
	 * pairs with "East" in anchorNames.
	 */
	public int anchor = 1;
	/**
	 * 0 is horizontal and 1 vertical, as in the orientation tables; computeLayout derives vertical
	 * from this.
	 */
	public int orientation = 1;
	/**
	 * anchorNames and anchorValues are parallel arrays: the name at position i stands for the
	 * value at position i, for example "North" and 16. saveState and restoreState use them to
	 * write and read names.
	 */
	public static final String[] anchorNames =
	{
		"Northeast", "North", "Northwest",
			"East", "West",
			"Southeast", "South", "Southwest"
	};
	public static final int[] anchorValues =
	{
		17, 16, 18, 1, 2,
		33, 32, 34
	};
	/**
	 * Parallel to orientationValues in the same way as the anchor tables.
	 */
	public static final String[] orientationNames =
		{"Horizontal", "Vertical"};
	public static final int[] orientationValues = {0, 1};
	/**
	 * Parallel to borderValues: the name at position i stands for the value at position i.
	 */
	public static final String[] borderNames =
		{"None", "Etched_In", "Etched_Out", "In", "Out", "Plain",
			"Frame_In", "Frame_Out", "Control_In", "Control_Out"};
	public static final int[] borderValues =
		{0, 1, 2, 3, 4, 5,
			6, 7, 8, 9};
	/**
	 * One ItemList per chart series, in chart.data order, each holding that series' LegendItems;
	 * computeLayout replaces it on every full layout.
	 */
	public ItemList items;
	/**
	 * The base size from the superclass, plus the item size along each enabled width or height
	 * spec.
	 */
	public Dimension preferredSize = new Dimension();
	/**
	 * Pixel side of a square legend symbol; computeLayout overwrites it with the font ascent.
	 */
	public int symbolSize = 8;
	/**
	 * Baseline offset added to a String label's y position when drawing it.
	 */
	public int ascent;
	public int descent;
	public boolean vertical = false;
	/**
	 * Used both to measure text in computeLayout and to draw it in drawItem, so both agree on
	 * sizes.
	 */
	transient public Font font;
	/**
	 * Index i describes the series at index i of chart.data; drawItem searches it by series
	 * identity, not by index.
	 */
	transient public SeriesInfo[] entryLayouts;

	/**
	 * Creates an empty legend with all the default attributes.
	 */
	public ChartLegend()
	{
		super();
		// The legend starts hidden, so drawLegend returns at once and computeLayout keeps only the
		// superclass's preferred size.
		layoutValid = false;
		showing = false;
	}

	/**
	 * Returns the ChartLegend's anchor.
	 * @return the ChartLegend's anchor
	 */
	public int getAnchor()
	{
		return anchor;
	}

	/**
	 * Returns the ChartLegend's orientation.
	 * @return the ChartLegend's orientation
	 */
	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * Sets the ChartLegend's anchor.
	 *
	 * @param anchor The ChartLegend's anchor, one of the anchorValues.
	 */
	public void setAnchor(int anchor)
	{
		// Validation runs under the lock, and an invalid code throws before the field changes.
		// Setting the current value returns without marking anything changed.
		synchronized(this)
		{
			if (anchor != this.anchor)
			{
				switch (anchor)
				{
				case 1:
				case 2:
				case 16:
				case 17:
				case 18:
				case 32:
				case 33:
				case 34:
					this.anchor = anchor;
					break;
				default:
					throw new IllegalArgumentException(Messages.get("jclass.chart.Key49"));
				}
			}
			else
				return;
		}
		// Called outside the synchronized block, so the lock is released before change
		// notification.
		setChanged(true, 9);
	}

	/**
	 * Sets the ChartLegend's orientation.
	 *
	 * @param orientation The ChartLegend's orientation, one of the orientationValues.
	 */
	public void setOrientation(int orientation)
	{
		// Same pattern as setAnchor: only 0 or 1 is accepted, and an unchanged value returns
		// early.
		synchronized(this)
		{
			if (orientation != this.orientation)
			{
				switch (orientation)
				{
				case 0:
				case 1:
					this.orientation = orientation;
					break;
				default:
					throw new IllegalArgumentException(Messages.get("jclass.chart.Key72"));
				}
			}
			else
				return;
		}
		// Flag 2 is the one computeLayout tests with isChanged(2), so a new orientation makes the
		// next layout run in full.
		setChanged(true, 2);
	}

	/**
	 * Retrieves the size of the symbols that are drawn next to the legend labels.
	 * @return the size of the symbols
	 */
	public int getSymbolSize()
	{
		return symbolSize;
	}

	public void computeLayout()
	{
		// Without that change flag, the previous items and preferredSize are reused.
		if (!isChanged(2))
			return;
		// Start with default preferred size.
		preferredSize = super.getPreferredSize();
		if (!showing)
		{
			// A hidden legend clears its change flags and keeps only the base size.
			setChanged(false, 0);
			return;
		}
		JCChart chart = getChart();
		// With no chart or no peer, this returns without clearing the change flag, so a later call
		// retries the layout.
		if (chart == null)
			return;
		if (chart.getPeer() == null)
			return;

		synchronized(getLock())
		{
			vertical = (orientation == 1);
			// layout the data
			items = new ItemList();
			// make room in the outer vector for each series
			for (int i = 0; i < chart.data.size(); i++)
			{
				items.addElement(new ItemList());
			}
			// get a font to measure the label and data text
			font = getChartFont();
			if (font == null)
			{
				font = new Font("helvetica", Font.PLAIN, 12);
			}
			FontMetrics metrics = null;
			try
			{
				// Any failure to get metrics is swallowed; the null check below then abandons the
				// layout and leaves the flag set.
				metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
			}
			catch (Exception e)
			{}
			if (metrics == null)
				return;
			descent = metrics.getDescent();
			ascent = metrics.getAscent();
			// Symbols are squares as tall as the font's ascent.
			symbolSize = ascent;
			DataSeries series;
			DataPoint[] list;

			int n = chart.data.size();
			entryLayouts = new SeriesInfo[n];
			for (int i = 0; i < n; ++i)
			{
				ItemList sublist = (ItemList) items.elementAt(i);
				series = (DataSeries) chart.data.elementAt(i);
				list = series.getPoints();
				entryLayouts[i] = new SeriesInfo();
				initEntry(entryLayouts[i], series, list);
				series.refresh();

				if (list != null)
				{
					int perEntry = series.getPointsPerEntry();
					// Integer division, so trailing points that do not fill an entry are dropped.
					// For example, 7 points with 2 per entry give 3 entries, and point 6 is never
					// an entry start.
					int totalEntries = list.length/perEntry;
					// Because this check comes before the title is added, a series with no whole
					// entry gets no title item either.
					if (totalEntries == 0)
						continue;
					LegendRow row;
					int symbolType = series.getSymbolType();
					boolean hasLabels = series.hasLabels();
					// insert a title item if the series has labels
					if (hasLabels)
					{
						JCString jcstr = series.getTitle();
						String strTitle = series.getTitleText();
						LegendItem item = new LegendItem();
						int w, h;
						if (jcstr == null)
						{
							if (strTitle != null && strTitle.length() > 0)
							{
								w = metrics.stringWidth(strTitle);
								h = metrics.getHeight();
								item.textSize = new Dimension(w, h);
								item.label = strTitle;
							}
							else
							{
								item.textSize = new Dimension(0, 0);
								item.label = null;
							}
						}
						else
						{
							w = jcstr.getWidth(chart, font);
							h = jcstr.getHeight(chart, font);
							item.textSize = new Dimension(w, h);
							item.label = jcstr;
						}
						item.series = series;
						sublist.addElement(item);
					}
					// add the data points of the entry unless custom
					if (hasLabels && symbolType != 11)
					{
						LegendItem item;
						for (int entry = 0; entry < totalEntries; entry++)
						{
							// item.index holds the point index, not the entry index. Entry 2 with
							// 3 points per entry gives pi 6, and drawItem later divides by
							// pointsPerEntry to get 2 back.
							int pi = entry * perEntry;
							item = new LegendItem();
							item.index = pi;
							item.point = list[pi];
							item.series = series;
							JCString jcStr = list[pi].getLabelText();
							String strLabel = null;
							int textWidth = 0, textHeight = 0;
							if (jcStr == null)
							{
								strLabel = list[pi].getLabel();
								textWidth = metrics.stringWidth(strLabel);
								item.label = strLabel;
							}
							else
							{
								textWidth = jcStr.getWidth(chart, font);
								textHeight = jcStr.getHeight(chart, font);
								item.label = jcStr;
							}
							// Plain String labels never set textHeight, so they always take the
							// font's line height.
							if (textHeight == 0)
								textHeight = metrics.getHeight();
							boolean allVisible = true;
							// An entry is shown only if every one of its points is visible. With 3
							// per entry, a hidden point 7 drops entry 2 (points 6 to 8).
							for (int n2 = pi, k = 0; k < perEntry; k++, n2++)
							{
								if (!list[n2].visible)
								{
									allVisible = false;
									break;
								}
							}
							if (allVisible && list[pi].hasSymbol)
							{
								item.textSize = new Dimension(textWidth, textHeight);
								Image image = null; // set to null each time
								// For an image symbol, the symbol takes the image's own size. The
								// AWT Image methods report -1 while that size is not yet known.
								if (symbolType == 9 &&
									   (image = list[pi].getSymbolStyle().getFill().getImage()) != null)
								{
									int w = image.getWidth(null);
									int h = image.getHeight(null);
									item.symbolSize = new Dimension(w, h);
									item.image = image;
								}
								else
								{
									item.symbolSize = new Dimension(getSymbolSize(), getSymbolSize());
								}
								sublist.addElement(item);
							}
						}
					}
					else if (hasLabels && symbolType == 11)
					{
						LegendRows rows = series.getLegendRows();
						if (rows != null)
						{
							LegendItem[] array = null;
							// One slot per point plus a last slot, at list.length, for the header.
							// Reading the array afterwards puts items in point order with the
							// header last, whatever order the rows list them in. A point or header
							// met twice keeps its first item.
							array = new LegendItem[list.length + 1];
							// fill an array to preserve original data order
							int r, s, m;
							for (r = 0; r < rows.numRows; r++)
							{
								row = rows.rows[r];
								for (s = 0; s < row.numEntries; s++)
								{
									if (s == row.headerIndex)
									{
										// construct header item
										LegendItem item;
										JCString jcStr;
										String strLabel;
										if (array[list.length] == null)
										{
											item = new LegendItem();
											// This header has a symbolSize, unlike a title item,
											// so isHeader is false and drawItem draws the series'
											// header fill for it.
											item.index = -10; // marks the header item
											item.point = null;
											item.series = series;
											int textWidth = 0, textHeight = 0;
											jcStr = series.getHeaderInfo().getLabelText();
											if (jcStr == null)
											{
												strLabel = series.getHeaderInfo().getLabel();
												textWidth = metrics.stringWidth(strLabel);
												item.label = strLabel;
											}
											else
											{
												textWidth = jcStr.getWidth(chart, font);
												textHeight = jcStr.getHeight(chart, font);
												item.label = jcStr;
											}
											if (textHeight == 0)
												textHeight = metrics.getHeight();
											item.symbolSize = new Dimension(getSymbolSize(), getSymbolSize());
											item.textSize = new Dimension(textWidth, textHeight);

											array[list.length] = item;
										}
									}
									else
									{
										m = row.entries[s].pointIndex;
										// A negative point index marks a row cell with no point.
										if (m < 0)
											continue;
										if (array[m] == null)
										{
											// Hidden points and points without a symbol leave
											// their slot empty and are skipped when the list is
											// built.
											if (list[m].visible && list[m].hasSymbol)
											{
												LegendItem item = new LegendItem();
												item.index = m;
												item.point = list[m];
												item.series = series;
												JCString jcStr = list[m].getLabelText();
												String strLabel;
												int textWidth = 0, textHeight = 0;
												if (jcStr == null)
												{
													strLabel = list[m].getLabel();
													textWidth = metrics.stringWidth(strLabel);
													item.label = strLabel;
												}
												else
												{
													textWidth = jcStr.getWidth(chart, font);
													textHeight = jcStr.getHeight(chart, font);
													item.label = jcStr;
												}
												if (textHeight == 0)
													textHeight = metrics.getHeight();
												item.symbolSize = new Dimension(getSymbolSize(), getSymbolSize());
												item.textSize = new Dimension(textWidth, textHeight);
												array[m] = item;
											}
										}
									}
								}
							}
							// now put them in order
							for (int q = 0; q < array.length; q++)
							{
								if (array[q] != null)
								{
									sublist.addElement(array[q]);
								}
							}
						}
					}
				}
			}
			// The subclass decides the arrangement, and its size grows the preferred size only
			// along the enabled dimensions.
			Dimension size = computeItemsSize(items, vertical, font);
			if (widthSpec.enabled)
				preferredSize.width += size.width;
			if (heightSpec.enabled)
				preferredSize.height += size.height;
			laidOut = true;
		}
		// Flags are cleared only after a complete layout; the early returns above leave them set.
		setChanged(false, 0);
	}

	public abstract Dimension computeItemsSize(ItemList items,
			boolean vertical, Font font);

	/**
	 * initialize a series layout struct.
	 */
	public void initEntry(SeriesInfo layout, DataSeries series, DataPoint[] list)
	{
		// Takes a snapshot of the series settings that drawItem reads later, such as symbol type,
		// points per entry and horizontal layout.
		layout.series = series;
		layout.mode = series.getMode();
		layout.hasLabels = series.hasLabels();
		layout.symbolType = series.getSymbolType();
		layout.pointsPerEntry = series.getPointsPerEntry();
		layout.horizontal = series.layout.horizontal;

		if (list == null)
		{
			layout.points = null;
			layout.infos = null;
		}
		else
		{
			layout.points = list;
			// One LabelInfo per point, holding the point's group index and group size. A null
			// point list leaves both arrays null.
			layout.infos = new LabelInfo[list.length];
			for (int i=0; i < list.length; i++)
			{
				layout.infos[i] = new LabelInfo();
				layout.infos[i].point = list[i];
				layout.infos[i].groupIndex = list[i].getGroupIndex();
				layout.infos[i].groupSize = list[i].getGroupSize();
			}
		}
	}

	/**
	 * Returns super.needsUpdate(), with or without a chart.
	 */
	public boolean needsUpdate()
	{
		JCChart c = getChart();
		if (c == null)
			return (super.needsUpdate());
		DataSeries series;

		for (int i = 0; i < c.data.size(); i++)
		{
			series = (DataSeries) c.data.elementAt(i);
		}
		return (super.needsUpdate());
	}

	public void drawLegend(Graphics g)
	{
		if (!showing)
			return;
		if (g == null)
			return;
		JCChart chart = getChart();
		// entryLayouts stays null until computeLayout has run with a chart, a peer and font
		// metrics.
		if (chart == null || entryLayouts == null)
			return;
		synchronized(getLock())
		{
			boolean copied = false;
			Rectangle bounds = getLegendBounds();
			// copied is always false here, so the copy is always made. Translating and clipping a
			// copy keeps those changes away from the caller's Graphics. super.drawLegend runs
			// before the translate, so it draws in chart coordinates, while the items are drawn in
			// legend coordinates.
			if (!copied)
			{
				g = g.create();
				super.drawLegend(g);
				copied = true;
				g.translate(bounds.x, bounds.y);
				// The +1 keeps the right and bottom edge pixels of the bounds inside the clip.
				g.clipRect(0, 0, bounds.width+1, bounds.height+1);
			}
			Vector subitems;
			LegendItem item;

			for (int s = 0; s < items.size(); s++)
			{
				subitems = (ItemList) items.elementAt(s);
				for (int i = 0; i < subitems.size(); i++)
				{
					item = (LegendItem) subitems.elementAt(i);
					drawItem(g, chart, font, item);
				}
			}
			if (copied)
				g.dispose();
		}
		// Drawing also clears the change flags.
		setChanged(false, 0);

	}

	public void drawItem(Graphics g, JCChart chart, Font font, LegendItem item)
	{
		int w, h;
		SymbolStyle ss = null;

		SeriesInfo info = null;// the series info layout for this item
		boolean horizontal = false;
		int symbolType = 0;
		boolean leftEdge = true;
		boolean rightEdge = true;
		boolean center = false;
		boolean useSymbolSet = false;
		int x, y;

		// find the SeriesInfo that matches this series
		if (item.series != null)
		{
			// If no SeriesInfo matches, the defaults above stay in effect: vertical layout, both
			// bar edges on, and no symbol set.
			for (int s = 0; s < entryLayouts.length; s++)
			{
				if (entryLayouts[s].series == item.series)
				{
					info = entryLayouts[s];
					horizontal = info.horizontal;
					symbolType = info.symbolType;
					leftEdge = rightEdge = true;
					center = false;
					if (symbolType == 6)
					{
						leftEdge = item.series.getBarStyle().isLeftEdge();
						rightEdge = item.series.getBarStyle().isRightEdge();
						center = item.series.getBarStyle().isCenter();
					}
					if (symbolType == 7)
					{
						useSymbolSet = item.series.getSymbolSet().hasStyles();
					}
					break;
				}
			}
		}
		// The color and font are compared by reference and set only when they differ.
		if (g.getColor() != getChartColor())
			g.setColor(getChartColor());
		if (g.getFont() != this.font)
			g.setFont(this.font);

		// Title items draw only their text, with no symbol.
		if (isHeader(item))
		{
			if (item.label instanceof String)
			{
				g.drawString((String) item.label,
					item.origin.x + item.labelOffset.x, item.origin.y + item.labelOffset.y + ascent);
			}
			else if (item.label instanceof JCString)
			{
				JCString jcStr = (JCString) item.label;
				jcStr.draw(chart, g, new Rectangle(item.origin.x + item.labelOffset.x,
									item.origin.y + item.labelOffset.y, item.textSize.width, item.textSize.height), 0);
			}
		}
		else
		{
			// draw the symbol
			x = item.origin.x + item.symbolOffset.x;
			y = item.origin.y + item.symbolOffset.y;
			w = item.symbolSize.width;
			h = item.symbolSize.height;
			// Taking the smaller side keeps the vertical extents of the bar and candle shapes
			// within the shorter side of the symbol box.
			int minSize = Math.min(item.symbolSize.width, item.symbolSize.height);
			if (item.point != null)
			{
				// draw the symbol as specified in value ss
				ss = item.point.getSymbolStyle();
				int x1, y1, x2, y2;
				// The shape comes from the series' current symbol type, while the bar edge flags
				// and useSymbolSet come from the layout snapshot in info.
				switch (item.series.getSymbolType())
				{
				// With w=h=8 at (10,20), the line runs from (10,24) to (17,24) and the marker is
				// centered on (14,24).
				case 0:
					// draw a line, then the marker
					ss.getLine().draw(g, x, y + h/2, x + w - 1, y + h/2);
					ss.getMarker().draw(g, x + w/2, y + h/2, w);
					break;
				case 1:
					ss.getMarker().draw(g, x + w/2, y + h/2, w);
					break;
				// For type 6, edge ticks are added to the axis line. In the vertical case with
				// x=y=0 and w=minSize=8, the left tick runs at y=round(16/3)=5 from x=2 to 4, and
				// the right tick at y=8/3=2 from x=4 to 5. When center is set, each tick runs the
				// full width, from 2 to 5.
				case 5:
				case 6:
					// draw a vertical line or horizontal line.
					if (horizontal)
					{
						x1 = x;
						x2 = x + (w - 1);
						y1 = y2 = y + minSize/2;
					}
					else
					{
						x1 = x2 = x + w/2;
						y1 = y;
						y2 = y + minSize;
					}
					ss.getLine().draw(g, x1, y1, x2, y2); // draw axis line

					if (symbolType != 5)
					{
						if (leftEdge)
						{
							if (horizontal)
							{
								x1 = x2 = x + 2;
								y1 = y + 1;
								y2 = center ? y + minSize - 2 : y + minSize/2;
							}
							else
							{
								x1 = x + 2;
								x2 = center ? x - 3 + w : x + w/2;
								y1 = y2 = y + (int) Math.round(2.0 * minSize / 3.0);
							}
							ss.getLine().draw(g, x1, y1, x2, y2);
						}
						if (rightEdge)
						{
							if (horizontal)
							{
								x1 = x2 = x - 3 + w;
								y1 = center ? y + 1 : y + minSize/2;
								y2 = y + minSize - 2;
							}
							else
							{
								x1 = center ? x + 2 : x + w/2;
								x2 = x - 3 + w;
								y1 = y2 = y + minSize/3;
							}
							ss.getLine().draw(g, x1, y1, x2, y2);
						}
					}
					break;
				case 7:
					// use an even width for the tick marks
					int evenWidth = w % 2 == 0 ? w : w - 1;
					if (horizontal)
					{
						x1 = x;
						x2 = x + 2;
						y1 = y2 = y + minSize/2;
					}
					else
					{
						x1 = x2 = x + evenWidth/2;
						y1 = y;
						y2 = y + minSize/3;
					}
					ss.getLine().draw(g, x1, y1, x2, y2);
					if (horizontal)
					{
						x1 = x - 3 + evenWidth;
						x2 = x + (evenWidth - 1);
						y1 = y2 = y + minSize/2;
					}
					else
					{
						x1 = x2 = x + evenWidth/2;
						y1 = y + minSize * 2/3;
						y2 = y + minSize;
					}
					ss.getLine().draw(g, x1, y1, x2, y2);
					// draw a rect between the tick marks
					int x3, y3, w3, h3;
					if (horizontal)
					{
						x3 = x + 3;
						y3 = y + 3;
						w3 = evenWidth - 7;
						h3 = minSize - 7;
					}
					else
					{
						x3 = x + 3;
						y3 = y + minSize/3;
						w3 = evenWidth - 6;
						h3 = (int) Math.round(minSize / 3.0);
					}
					SymbolStyle sx = ss;
					SymbolStyle sy = ss;
					// useSymbolSet can only be true when info was found, so info.pointsPerEntry is
					// available here. The style is chosen by entry number, index / pointsPerEntry.
					if (useSymbolSet)
					{
						SymbolSet set = item.series.getSymbolSet();
						sx = set.getStyle(item.index / info.pointsPerEntry);
						sy = set.getStyleAt(item.index / info.pointsPerEntry);
						sx.getFill().draw(g, x3, y3, w3, h3);
					}
					sy.getLine().drawOutline(g, x3, y3, w3, h3);
					break;
				// An image is drawn at its own size. Without an image this case falls through and
				// draws the fill instead.
				case 9:
					// draw bitmap
					if (item.image != null && item.image instanceof Image)
					{
						g.drawImage((Image) item.image, x, y, null);
						break;
					}
					// no image: fall through and draw the fill
				case 8:
				case 10:
				case 11:
					ss.getFill().draw(g, x, y, item.symbolSize.width - 1,
						item.symbolSize.height - 1, chart.chartArea.getObserver());
					break;
				// Any other symbol type is drawn as a horizontal line half the symbol height above
				// the symbol's y origin.
				default:
					ss.getLine().draw(g, x, y - item.symbolSize.height/2,
						x + item.symbolSize.width, y - item.symbolSize.height/2);
					break;
				}
			}
			else if (item.series != null)
			{
				switch (symbolType)
				{
				case 11:
					item.series.getHeaderInfo().getSymbolInfo().getFill().draw(g, x, y, item.symbolSize.width - 1,
						item.symbolSize.height - 1, chart.chartArea.getObserver());
					break;
				default:
					break;
				}
			}
			// draw the label in the text
			if (g.getColor() != getChartColor())
				g.setColor(getChartColor());
			if (g.getFont() != this.font)
				g.setFont(this.font);
			if (item.label instanceof JCString)
			{
				JCString jcStr = (JCString) item.label;
				jcStr.draw(chart, g, new Rectangle(item.origin.x + item.labelOffset.x,
									item.origin.y + item.labelOffset.y, item.textSize.width,
									item.textSize.height), 0);
			}
			else if (item.label instanceof String)
			{
				g.drawString((String) item.label, item.origin.x + item.labelOffset.x,
					item.origin.y + item.labelOffset.y + ascent);
			}
		}
	}

	public boolean isHeader(LegendItem item)
	{
		// True only for series title items, which have neither a point nor a symbol size.
		if (item.point == null && item.symbolSize == null)
			return true;
		else
			return false;
	}

	/**
	 * Returns legend's preferred size.
	 *
	 * @return The preferred size of the ChartLegend based on the layout
	 * and the text in it.
	 */
	public Dimension getPreferredSize()
	{
		// Always runs the layout first (a no-op when nothing changed), then returns a copy so
		// callers cannot change the stored size.
		computeLayout();
		return new Dimension(preferredSize);
	}

	public HitResult findItemAt(Point pt, DataSeries series)
	{
		// pt is translated into legend coordinates
		Rectangle legendBounds = getLegendBounds();
		// The caller's Point is shifted in place into legend coordinates.
		pt.x -= legendBounds.x;
		pt.y -= legendBounds.y;
		LegendItem item, hit = null;
		Vector sublist;
		for (int seriesIndex = 0; seriesIndex < items.size(); seriesIndex++)
		{
			sublist = (ItemList) items.elementAt(seriesIndex);
			for (int point = 0; point < sublist.size(); point++)
			{
				item = (LegendItem) sublist.elementAt(point);
				Rectangle b = item.bounds;
				// An item without bounds is tested against its origin and extent, and an item with
				// none of these is never hit.
				if (b == null && item.origin != null && item.extent != null)
					b = new Rectangle(item.origin, item.extent);
				if (b != null && b.inside(pt.x, pt.y))
				{
					hit = item;
					// This break leaves only the inner loop, so a match in a later series replaces
					// an earlier one.
					break;
				}
			}
		}

		// A miss returns index -1 with no series or point, but still names this legend.
		HitResult hr = new HitResult(-1, null, -1);
		hr.legend = this;
		if (getChart() == null)
			return hr;
		if (hit == null)
			return hr;
		DataSeries hitSeries = hit.series;
		// When a series filter is given, a hit on a different series leaves the empty result.
		if (series == null || hitSeries == series)
		{
			hr.series = hitSeries;
			hr.point = hit.point;
			hr.index = hit.index;
		}

		return hr;
	}

	public void saveState(String prefix, ParamStore ps)
	{
		super.saveState(prefix, ps);

		// a default legend supplies the values to compare against
		DefaultLegend defaults = new DefaultLegend();
		// Each key is stored with the matching value from a fresh DefaultLegend together with the
		// current value. Anchor and orientation are stored by name rather than by code.
		ps.put(prefix + ".isShowing", defaults.showing, showing);
		ps.put(prefix + ".anchor", NameMapper.getName(defaults.anchor, anchorNames, anchorValues),
			NameMapper.getName(anchor, anchorNames, anchorValues));
		ps.put(prefix + ".orientation", NameMapper.getName(defaults.orientation, orientationNames, orientationValues),
			NameMapper.getName(orientation, orientationNames, orientationValues));
	}

	public void restoreState(String prefix, JCChart chart)
	{
		String s;
		s = chart.getParam(prefix + ".anchor");
		// A parameter that is missing or does not convert keeps the current value, since that
		// value is passed as the fallback. The setters then validate it.
		setAnchor(JCChart.getConverter().toValue(s, "legend anchor", anchorNames,
									  anchorValues, getAnchor()));
		s = chart.getParam(prefix + ".orientation");
		setOrientation(JCChart.getConverter().toValue(s,
				"legend orientation", orientationNames, orientationValues, getOrientation()));
		// The superclass state is restored after anchor and orientation.
		super.restoreState(prefix, chart);
	}

}
