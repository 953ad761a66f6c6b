/*
 * Stand-in for the outside toolkit's chart component (jclass.chart.JCChart) that hosts the legend:
 * a lightweight AWT Container holding the chart series and the parameters state is restored from.
 * Only the members this project calls.
 */
package jclass.chart;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;
import java.util.Vector;

public class JCChart extends Container
{
	/** The chart's series, unnamed.DataSeries. */
	public Vector data = new Vector();
	public ChartArea chartArea = new ChartArea();
	public Hashtable params = new Hashtable();
	static Converter converter = new Converter();

	/** The plotting area. */
	public class ChartArea
	{
		/** The component that observes the images drawn in the area: the chart. */
		public Component getObserver()
		{
			return JCChart.this;
		}
	}

	/** Maps names to values for restored parameters. */
	public static class Converter
	{
		/**
		 * Returns the value paired with the name text, matched in any case; current when text is
		 * null or names none of them. what says what the value is for.
		 */
		public int toValue(String text, String what, String[] names, int[] values, int current)
		{
			if (text == null)
				return current;
			for (int i = 0; i < names.length; i++)
			{
				if (names[i].equalsIgnoreCase(text.trim()))
					return values[i];
			}
			return current;
		}
	}

	public static Converter getConverter()
	{
		return converter;
	}

	/**
	 * Component has had no getPeer since Java 8: here the chart itself stands for its peer once it
	 * is displayable (after addNotify), and null before.
	 */
	public Object getPeer()
	{
		return isDisplayable() ? this : null;
	}

	public void setParam(String name, String value)
	{
		params.put(name, value);
	}

	public String getParam(String name)
	{
		return (String) params.get(name);
	}
}
