package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import jclass.chart.JCChart;

/**
 * A part of a chart that it lays out and draws in its own bounds, such as the legend. The host
 * chart sets chart and legendBounds. Changes are kept as flags, one bit per change number; number
 * 0 stands for every change. A new element counts as changed.
 */
public class ChartElement implements Changeable
{
	public boolean showing = true;
	public boolean layoutValid = true;
	public boolean laidOut;
	public SizeSpec widthSpec = new SizeSpec();
	public SizeSpec heightSpec = new SizeSpec();
	/** One of ChartLegend.borderValues, drawn round the bounds; 0 is none. */
	public int borderType = 0;
	public int borderWidth = 2;
	public JCChart chart;
	public Rectangle legendBounds = new Rectangle();
	public int changes = ~0;

	public JCChart getChart()
	{
		return chart;
	}

	/** The lock that layout and drawing hold: the chart's, or the element's own without one. */
	public Object getLock()
	{
		JCChart c = chart;
		return c != null ? (Object) c : this;
	}

	public Font getChartFont()
	{
		JCChart c = chart;
		return c != null ? c.getFont() : null;
	}

	public Color getChartColor()
	{
		JCChart c = chart;
		Color color = c != null ? c.getForeground() : null;
		return color != null ? color : Color.black;
	}

	public Rectangle getLegendBounds()
	{
		return legendBounds;
	}

	/** The element's own size before its contents are added: the border is drawn inside it. */
	public Dimension getPreferredSize()
	{
		return new Dimension(0, 0);
	}

	public void setChanged(boolean whetherChanged, int param)
	{
		int mask = (param == 0) ? ~0 : 1 << param;
		if (whetherChanged)
			changes |= mask;
		else
			changes &= ~mask;
	}

	public boolean isChanged(int param)
	{
		return (changes & ((param == 0) ? ~0 : 1 << param)) != 0;
	}

	public boolean needsUpdate()
	{
		return changes != 0;
	}

	/** Draws the border round the bounds, in shades of the chart's background. */
	public void drawLegend(Graphics g)
	{
		Rectangle b = getLegendBounds();
		JCChart c = chart;
		Color bg = c != null ? c.getBackground() : null;
		if (bg == null)
			bg = Color.lightGray;
		BevelRenderer.drawBevel(g, borderType, borderWidth, 15, b.x, b.y, b.width, b.height,
			bg.brighter(), bg.darker(), bg);
	}

	public void saveState(String prefix, ParamStore ps)
	{
		ps.put(prefix + ".border", NameMapper.getName(0, ChartLegend.borderNames, ChartLegend.borderValues),
			NameMapper.getName(borderType, ChartLegend.borderNames, ChartLegend.borderValues));
	}

	public void restoreState(String prefix, JCChart chart)
	{
		String s = chart.getParam(prefix + ".isShowing");
		if (s != null)
		{
			showing = Boolean.valueOf(s).booleanValue();
			setChanged(true, 2);
		}
		borderType = JCChart.getConverter().toValue(chart.getParam(prefix + ".border"), "border",
			ChartLegend.borderNames, ChartLegend.borderValues, borderType);
	}
}
