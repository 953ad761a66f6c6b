/*
 * Tests ChartTableLayout as a chart legend on a JCChart. Expected sizes and positions are worked
 * out from 12-point Helvetica metrics. A symbol is an ascent-sized square, a row is as high as the
 * larger of the ascent and the font height, and a symbol sits 2 pixels from its label. The legend
 * has 2-pixel insets, with a 2-pixel gap between cells and 5 pixels between the series blocks. The
 * tests cover layout in both orientations, drawing inside the legend bounds, hit testing, setting
 * checks with state save and restore, grouped entries with hidden points, and custom entries.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Vector;

import jclass.chart.JCChart;
import jclass.util.JCString;

import org.junit.Test;

public class ChartLegendTest
{
	/**
	 * The expected numbers hold only if the legend lays out with these same metrics.
	 */
	static final FontMetrics FM = Toolkit.getDefaultToolkit().getFontMetrics(new Font("helvetica", Font.PLAIN, 12));

	JCChart chart = new JCChart();

	/**
	 * Builds a series of the given type code, one point per label, each point with a single-colour
	 * style. The series is added to the chart's data, where the legend finds it.
	 */
	DataSeries series(Color c, int type, String... labels)
	{
		DataPoint[] pts = new DataPoint[labels.length];
		for (int i = 0; i < labels.length; i++)
			pts[i] = new DataPoint(labels[i], new SymbolStyle(c));
		DataSeries s = new DataSeries(pts, type);
		chart.data.addElement(s);
		return s;
	}

	/** A displayable chart with two series, and a showing legend for it. */
	ChartTableLayout twoSeries()
	{
		chart.addNotify();
		// One title is plain text and the other a JCString; either way the title becomes the first
		// item of its series.
		series(Color.red, 8, "Alpha", "Beta").titleText = "CPU";
		series(Color.blue, 0, "Gamma", "Delta").title = JCString.parse(chart, "Memory");
		ChartTableLayout legend = new ChartTableLayout();
		legend.chart = chart;
		legend.showing = true;
		return legend;
	}

	static int w(String s)
	{
		return FM.stringWidth(s);
	}

	/**
	 * Lists the labels of one series' items, title first; an item without a label gives "null".
	 */
	Vector labels(ChartLegend legend, int s)
	{
		Vector v = new Vector();
		ItemList sub = (ItemList) legend.items.elementAt(s);
		for (int i = 0; i < sub.size(); i++)
			v.addElement(String.valueOf(((LegendItem) sub.elementAt(i)).label));
		return v;
	}

	@Test
	public void laysOutTheSeriesVerticallyAndHorizontally()
	{
		ChartTableLayout legend = twoSeries();
		// sym is the side of a symbol square; h is the row height.
		int sym = FM.getAscent(), h = Math.max(sym, FM.getHeight());
		// vertical: a column per series (title, then entries), cells of symbol + inner gap + label
		Dimension d = legend.getPreferredSize();
		// A column is as wide as its title or as a symbol, the 2-pixel gap and the widest entry
		// label, whichever is greater.
		int col0 = Math.max(w("CPU"), sym + 2 + Math.max(w("Alpha"), w("Beta")));
		int col1 = Math.max(w("Memory"), sym + 2 + Math.max(w("Gamma"), w("Delta")));
		// Width: 2 inset + col0 + 5 between series + col1 + 2 inset. Height: 2 inset + three rows
		// of h + two gaps of 2 + 2 inset.
		assertEquals(new Dimension(2 + col0 + 5 + col1 + 2, 2 + 3 * h + 2 * 2 + 2), d);
		assertEquals("[CPU, Alpha, Beta]", labels(legend, 0).toString());
		assertEquals("[Memory, Gamma, Delta]", labels(legend, 1).toString());
		LegendItem beta = (LegendItem) ((ItemList) legend.items.elementAt(0)).elementAt(2);
		// Beta is the third item of column 0, so it lies two rows of h + 2 below the top inset.
		assertEquals(new Point(2, 2 + 2 * (h + 2)), beta.origin);
		assertEquals(new Dimension(col0, h), beta.extent);
		assertEquals(new Point(sym + 2, 0), beta.labelOffset);
		assertEquals(new Dimension(sym, sym), beta.symbolSize);
		// Measuring cleared the change flag.
		assertFalse(legend.isChanged(2));

		// horizontal: a row per series, columns shared across the rows
		legend.setOrientation(0);
		// Orientation 0 lays each series out as a row, and the cells of the same index share a
		// column across those rows.
		d = legend.getPreferredSize();
		int c0 = Math.max(w("CPU"), w("Memory"));
		int c1 = sym + 2 + Math.max(w("Alpha"), w("Gamma"));
		int c2 = sym + 2 + Math.max(w("Beta"), w("Delta"));
		// Width: 2 + c0 + c1 + c2 + two gaps of 2 + 2. Height: 2 + two rows of h + 5 between
		// series + 2.
		assertEquals(new Dimension(2 + c0 + c1 + c2 + 2 * 2 + 2, 2 + 2 * h + 5 + 2), d);
		LegendItem delta = (LegendItem) ((ItemList) legend.items.elementAt(1)).elementAt(2);
		// Delta is in the second row and third column: x = 2 + c0 + 2 + c1 + 2, and y = 2 + h + 5.
		assertEquals(new Point(2 + c0 + 2 + c1 + 2, 2 + h + 5), delta.origin);

		// a hidden legend keeps only the element's own size
		legend.showing = false;
		legend.setChanged(true, 2);
		// Once hidden and marked changed, the legend measures as 0 by 0.
		assertEquals(new Dimension(0, 0), legend.getPreferredSize());
	}

	@Test
	public void drawsSymbolsLabelsAndBorderInsideItsBounds()
	{
		ChartTableLayout legend = twoSeries();
		// Border type 5 on a gray background is drawn in gray.darker() along the edges of
		// legendBounds.
		legend.borderType = 5;
		chart.setBackground(Color.gray);
		Dimension d = legend.getPreferredSize();
		legend.legendBounds = new Rectangle(20, 10, d.width, d.height);
		BufferedImage img = new BufferedImage(d.width + 40, d.height + 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(Color.green);
		legend.drawLegend(g);
		// Green was set before drawing and is still set afterwards, so drawLegend gives back the
		// colour it found.
		assertEquals(Color.green, g.getColor());
		g.dispose();
		int red = 0, blue = 0, black = 0;
		// Every pure red, blue or black pixel has to fall inside legendBounds.
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
			{
				int rgb = img.getRGB(x, y) & 0xffffff;
				boolean inside = legend.legendBounds.contains(x, y);
				if (rgb == 0xff0000) { assertTrue(inside); red++; }
				if (rgb == 0x0000ff) { assertTrue(inside); blue++; }
				if (rgb == 0) { assertTrue(inside); black++; }
			}
		int sym = FM.getAscent();
		// two fills of (symbol size - 1) squared; two markers of the symbol size squared
		assertEquals(2 * (sym - 1) * (sym - 1), red);
		assertEquals(2 * sym * sym, blue);
		assertTrue(black > 0);
		int dark = Color.gray.darker().getRGB() & 0xffffff;
		// The top-left corner and the middle of the right edge hold the border colour, while the
		// pixel just left of the bounds stays white.
		assertEquals(dark, img.getRGB(20, 10) & 0xffffff);
		assertEquals(dark, img.getRGB(20 + d.width - 1, 10 + d.height / 2) & 0xffffff);
		assertEquals(0xffffff, img.getRGB(19, 10) & 0xffffff);
		// a red fill sits where the first entry's symbol was placed
		LegendItem alpha = (LegendItem) ((ItemList) legend.items.elementAt(0)).elementAt(1);
		// Item origins are relative to the legend bounds, so the probe adds (20, 10), and the +1
		// moves it inside the fill.
		assertEquals(0xff0000, img.getRGB(20 + alpha.origin.x + alpha.symbolOffset.x + 1,
			10 + alpha.origin.y + alpha.symbolOffset.y + 1) & 0xffffff);
		// Drawing left nothing pending.
		assertFalse(legend.needsUpdate());
	}

	@Test
	public void findsTheItemUnderAPoint()
	{
		ChartTableLayout legend = twoSeries();
		legend.getPreferredSize();
		// Item origins are relative to these bounds, so the probe adds (50, 40) and then moves 3
		// pixels into Delta.
		legend.legendBounds = new Rectangle(50, 40, 300, 100);
		DataSeries mem = (DataSeries) chart.data.elementAt(1);
		LegendItem delta = (LegendItem) ((ItemList) legend.items.elementAt(1)).elementAt(2);
		Point p = new Point(50 + delta.origin.x + 3, 40 + delta.origin.y + 3);
		HitResult hr = legend.findItemAt(new Point(p), null);
		assertSame(mem, hr.series);
		// Delta is mem's second point, index 1 within its series.
		assertSame(mem.points[1], hr.point);
		assertEquals(1, hr.index);
		assertSame(legend, hr.legend);
		// the same point asked for the other series gives nothing
		hr = legend.findItemAt(new Point(p), (DataSeries) chart.data.elementAt(0));
		// The point lies on mem's item, so a search limited to the first series finds no series
		// and index -1.
		assertNull(hr.series);
		assertEquals(-1, hr.index);
		// a miss
		hr = legend.findItemAt(new Point(10, 10), null);
		assertEquals(-1, hr.index);
		assertNull(hr.series);
		assertNull(hr.point);
		// Even a miss names the legend it was asked of.
		assertSame(legend, hr.legend);
	}

	@Test
	public void refusesUnknownSettingsAndRoundTripsItsState()
	{
		ChartTableLayout legend = new ChartTableLayout();
		// Clearing the flags lets the checks below show that rejected settings mark nothing as
		// changed.
		legend.setChanged(false, 0);
		try
		{
			legend.setAnchor(3);
			fail();
		}
		catch (IllegalArgumentException e) {}
		try
		{
			legend.setOrientation(2);
			fail();
		}
		catch (IllegalArgumentException e) {}
		// Both rejected calls left the defaults, anchor 1 and orientation 1.
		assertEquals(1, legend.getAnchor());
		assertEquals(1, legend.getOrientation());
		assertFalse(legend.needsUpdate());

		ParamStore ps = new ParamStore();
		legend.saveState("legend", ps);
		// At default values nothing is saved, since ParamStore keeps only values that differ from
		// their defaults.
		assertTrue(ps.isEmpty());
		legend.setAnchor(34);
		legend.setOrientation(0);
		legend.showing = true;
		legend.borderType = 6;
		assertTrue(legend.isChanged(2));
		legend.saveState("legend", ps);
		// Saved values are names: anchor 34 becomes "Southwest", orientation 0 "Horizontal" and
		// border 6 "Frame_In".
		assertEquals("Southwest", ps.getProperty("legend.anchor"));
		assertEquals("Horizontal", ps.getProperty("legend.orientation"));
		assertEquals("true", ps.getProperty("legend.isShowing"));
		assertEquals("Frame_In", ps.getProperty("legend.border"));
		assertEquals(4, ps.size());

		// The names are restored in upper case, so restoreState reads them without regard to case.
		for (String k : ps.stringPropertyNames())
			chart.setParam(k, ps.getProperty(k).toUpperCase());
		ChartTableLayout back = new ChartTableLayout();
		back.restoreState("legend", chart);
		assertEquals(34, back.getAnchor());
		assertEquals(0, back.getOrientation());
		assertTrue(back.showing);
		assertEquals(6, back.borderType);
		// unknown names keep the current values
		chart.setParam("legend.anchor", "Up");
		back.restoreState("legend", chart);
		assertEquals(34, back.getAnchor());
	}

	@Test
	public void leavesOutEntriesWithAHiddenPoint()
	{
		chart.addNotify();
		// Seven points at two per entry give entries a, b, c and a partial entry d.
		DataSeries s = series(Color.red, 8, "a", "a2", "b", "b2", "c", "c2", "d");
		s.pointsPerEntry = 2;
		// b2 hidden, and c and c2 without symbols.
		s.points[3].visible = false;
		s.points[4].hasSymbol = false;
		s.points[5].hasSymbol = false;
		ChartTableLayout legend = new ChartTableLayout();
		legend.chart = chart;
		legend.showing = true;
		legend.getPreferredSize();
		// entry b has a hidden point, entry c's first point no symbol, d is a partial entry
		assertEquals("[null, a]", labels(legend, 0).toString());
		// The surviving entry keeps index 0; the first item is the absent title.
		assertEquals(0, ((LegendItem) ((ItemList) legend.items.elementAt(0)).elementAt(1)).index);
		// refresh numbered the entries
		assertEquals(3, s.points[6].groupIndex);
		// Worked case: point 6 (d) forms entry 3 alone, size 1, while point 5 (c2) belongs to
		// entry 2, size 2.
		assertEquals(1, s.points[6].groupSize);
		assertEquals(2, s.points[5].groupSize);
		assertEquals(2, legend.entryLayouts[0].pointsPerEntry);
	}

	@Test
	public void takesCustomEntriesInDataOrderWithTheHeaderLast()
	{
		chart.addNotify();
		// Type 11 takes its entries from legendRows and headerInfo.
		DataSeries s = series(Color.red, 11, "p0", "p1", "p2", "p3");
		s.titleText = "T";
		s.points[2].visible = false;
		s.headerInfo = new HeaderInfo("Head", new SymbolStyle(Color.blue));
		// Each entry names a point index, with -1 for none; headerIndex gives the header's place
		// in the row.
		s.legendRows = new LegendRows(new LegendRow[] {
			new LegendRow(0, new LegendEntry[] {new LegendEntry(-1), new LegendEntry(3), new LegendEntry(1)}),
			new LegendRow(2, new LegendEntry[] {new LegendEntry(2), new LegendEntry(0), new LegendEntry(3)}),
		});
		ChartTableLayout legend = new ChartTableLayout();
		legend.chart = chart;
		legend.showing = true;
		Dimension d = legend.getPreferredSize();
		// Items follow data order, not row order: p0, p1 and p3 (p2 is hidden), with the header
		// "Head" after them.
		assertEquals("[T, p0, p1, p3, Head]", labels(legend, 0).toString());
		LegendItem head = (LegendItem) ((ItemList) legend.items.elementAt(0)).elementAt(4);
		assertEquals(-10, head.index);
		// The header item has index -10, and isHeader does not report it.
		assertFalse(legend.isHeader(head));

		// the header draws its own fill
		legend.legendBounds = new Rectangle(0, 0, d.width, d.height);
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		legend.drawLegend(g);
		g.dispose();
		// The header's symbol is filled with the blue of headerInfo's style, not the series' red.
		assertEquals(0x0000ff, img.getRGB(head.origin.x + head.symbolOffset.x + 1,
			head.origin.y + head.symbolOffset.y + 1) & 0xffffff);
	}

	@Test
	public void firstLayoutReadsCurrentOrientationAndEntries()
	{
		chart.addNotify();
		// Type 6, swapped, two points per entry.
		DataSeries s = series(Color.red, 6, "a", "a2", "b", "b2");
		s.swapped = true;
		s.pointsPerEntry = 2;
		ChartTableLayout legend = new ChartTableLayout();
		legend.chart = chart;
		legend.showing = true;
		legend.getPreferredSize();
		SeriesInfo layout = legend.entryLayouts[0];
		// The swapped series is recorded as horizontal, and point 3 falls in entry 1 of size 2.
		assertTrue(layout.horizontal);
		assertEquals(1, layout.infos[3].groupIndex);
		assertEquals(2, layout.infos[3].groupSize);
	}
}
