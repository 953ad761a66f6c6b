/*
 * Registers series named cpu and mem with a SeriesManager built from a ConfigManager that holds
 * two transform definitions. It waits for a series named total, then prints every registered
 * series in number order with its class and operand names. It then gives a JCChart two
 * unnamed.DataSeries and paints a ChartTableLayout legend for them. The picture is written as PNG
 * to the first argument, or to target/legend.png.
 */
package example;

import hp.ov.jovgraph.series.DataSeries;
import hp.ov.jovgraph.series.DataTransform;
import hp.ov.jovgraph.series.SeriesManager;
import hp.ov.jovgraph.util.ConfigManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Comparator;
import java.util.Vector;

import javax.imageio.ImageIO;

import jclass.chart.JCChart;
import unnamed.ChartTableLayout;
import unnamed.DataPoint;
import unnamed.SymbolStyle;

/**
 *  Registers two series with an explicit and an implicit transform, prints
 *  what the SeriesManager registered, then draws a legend for a chart
 *  stand-in into a PNG file.
 */
public class LegendAndSeriesExample {

    public static void main(String[] args) throws Exception {
	ConfigManager cm = new ConfigManager();
	cm.put("transform1", "[total] = [cpu] + [mem]");
	cm.put("series.transform.2", "abs([])");
	SeriesManager sm = new SeriesManager(cm);
	sm.addNewSeries(new DataSeries(), "cpu");
	sm.addNewSeries(new DataSeries(), "mem");

	// Transforms are built on the event dispatcher thread.
	for (int ii = 0; ii < 500 && sm.getSeriesByName("total") == null; ii++) {
	    // Polls at most 500 times, 10 ms apart (about 5 seconds); if total never appears, the
	    // listing goes on without it.
	    Thread.sleep(10);
	}
	Vector list = sm.getSeriesList();
	// Orders the lines by series number rather than registration order; every listed series must
	// already have its SeriesInfo.
	list.sort(Comparator.comparingInt(o -> ((DataSeries)o).getSeriesInfo().num()));
	for (Object o : list) {
	    DataSeries ds = (DataSeries)o;
	    int num = ds.getSeriesInfo().num();
	    String line = "series " + num + ": " + ds.getSeriesInfo().name()
		+ " (" + ds.getClass().getSimpleName() + ")";
	    if (ds instanceof DataTransform) {
		line += " operands:";
		for (Object op : ((DataTransform)ds).operands) {
		    // A null operand prints as (constant) and one without SeriesInfo as (raw series).
		    DataSeries ods = (DataSeries)op;
		    line += " " + (ods == null ? "(constant)"
				   : ods.getSeriesInfo() == null ? "(raw series)"
				   : ods.getSeriesInfo().name());
		}
	    }
	    System.out.println(line);
	}

	JCChart chart = new JCChart();
	chart.addNotify();
	SymbolStyle red = new SymbolStyle(Color.red);
	SymbolStyle blue = new SymbolStyle(Color.blue);
	unnamed.DataSeries cpu = new unnamed.DataSeries(new DataPoint[] {
	    new DataPoint("user", red), new DataPoint("system", red) }, 8);
	cpu.titleText = "CPU";
	unnamed.DataSeries mem = new unnamed.DataSeries(new DataPoint[] {
	    new DataPoint("used", blue), new DataPoint("free", blue) }, 0);
	mem.titleText = "Memory";
	chart.data.addElement(cpu);
	chart.data.addElement(mem);

	ChartTableLayout legend = new ChartTableLayout();
	legend.chart = chart;
	legend.showing = true;
	legend.borderType = 5;
	Dimension d = legend.getPreferredSize();
	legend.legendBounds = new Rectangle(10, 10, d.width, d.height);
	// The legend sits at (10,10) in an image 20 pixels larger each way, leaving a 10-pixel margin
	// on every side.
	BufferedImage img = new BufferedImage(d.width + 20, d.height + 20, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	// A TYPE_INT_RGB image starts black, so it is painted white first.
	g.setColor(Color.white);
	g.fillRect(0, 0, img.getWidth(), img.getHeight());
	legend.drawLegend(g);
	g.dispose();
	File png = new File(args.length > 0 ? args[0] : "target/legend.png");
	// Creates any missing parent directories so the default path works.
	png.getAbsoluteFile().getParentFile().mkdirs();
	ImageIO.write(img, "png", png);
	System.out.println("legend written to " + png.getAbsolutePath());
    }
}
