package unnamed;

import jclass.util.JCString;

/**
 * A chart's data series as the legend and the axis images read it: its points, grouped into
 * legend entries of pointsPerEntry points, its symbol type and styles, its labels and the axes it
 * is plotted against.
 */
public class DataSeries
{
	public DataPoint[] points;
	public int pointsPerEntry = 1;
	public int symbolType;
	public int mode;
	public boolean labels = true;
	public JCString title;
	public String titleText;
	public LegendRows legendRows;
	public HeaderInfo headerInfo;
	public SeriesInfo layout = new SeriesInfo();
	public BarStyle barStyle = new BarStyle();
	public SymbolSet symbolSet = new SymbolSet();
	public boolean swapped;
	public ChartAxis firstAxis = new ChartAxis();
	public ChartAxis secondAxis = new ChartAxis();

	public DataSeries(DataPoint[] points, int symbolType)
	{
		this.points = points;
		this.symbolType = symbolType;
	}

	public DataPoint[] getPoints()		{ refresh(); return points; }
	public int getPointsPerEntry()		{ return pointsPerEntry; }
	public int getSymbolType()			{ return symbolType; }
	public int getMode()				{ return mode; }
	public boolean hasLabels()			{ return labels; }
	public JCString getTitle()			{ return title; }
	public String getTitleText()		{ return titleText; }
	public LegendRows getLegendRows()	{ return legendRows; }
	public HeaderInfo getHeaderInfo()	{ return headerInfo; }
	public BarStyle getBarStyle()		{ return barStyle; }
	public SymbolSet getSymbolSet()		{ return symbolSet; }
	public boolean isSwapped()			{ return swapped; }
	public ChartAxis getFirstAxis()		{ return firstAxis; }
	public ChartAxis getSecondAxis()	{ return secondAxis; }

	/**
	 * Brings the series' own records up to date: each point learns its entry (group) number and the
	 * number of points in that entry (fewer in a trailing partial entry), and the layout record
	 * turns horizontal when the axes are swapped. getPoints() calls it, so a layout that reads the
	 * points reads current values.
	 */
	public void refresh()
	{
		layout.horizontal = swapped;
		if (points == null || pointsPerEntry <= 0)
			return;
		for (int i = 0; i < points.length; i++)
		{
			int start = i - i % pointsPerEntry;
			points[i].groupIndex = i / pointsPerEntry;
			points[i].groupSize = Math.min(pointsPerEntry, points.length - start);
		}
	}
}
