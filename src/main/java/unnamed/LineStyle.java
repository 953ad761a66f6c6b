/*
 * Draws a symbol's line or rectangle outline, first setting the Graphics colour to this style's
 * colour, which stays set after the call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A symbol's line, drawn in its colour.
 */
public class LineStyle
{
	public Color color;

	public LineStyle(Color color)
	{
		this.color = color;
	}

	public void draw(Graphics g, int x1, int y1, int x2, int y2)
	{
		g.setColor(color);
		g.drawLine(x1, y1, x2, y2);
	}

	public void drawOutline(Graphics g, int x, int y, int w, int h)
	{
		g.setColor(color);
		g.drawRect(x, y, w, h);
	}
}
