package unnamed;

import java.awt.Color;

/**
 * How a point's symbol is drawn: its fill, line and marker.
 */
public class SymbolStyle
{
	public FillStyle fill;
	public LineStyle line;
	public MarkerStyle marker;

	/** A style whose fill, line and marker all take the one colour. */
	public SymbolStyle(Color color)
	{
		fill = new FillStyle(color);
		line = new LineStyle(color);
		marker = new MarkerStyle(color);
	}

	public FillStyle getFill()		{ return fill; }
	public LineStyle getLine()		{ return line; }
	public MarkerStyle getMarker()	{ return marker; }
}
