package unnamed;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A symbol's marker: a filled square in its colour.
 */
public class MarkerStyle
{
	public Color color;

	public MarkerStyle(Color color)
	{
		this.color = color;
	}

	/** Draws the marker size pixels wide, centred on x, y. */
	public void draw(Graphics g, int x, int y, int size)
	{
		g.setColor(color);
		g.fillRect(x - size/2, y - size/2, size, size);
	}
}
