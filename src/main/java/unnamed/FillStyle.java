package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * A symbol's fill: a colour, or an image drawn in its place.
 */
public class FillStyle
{
	public Color color;
	public Image image;

	public FillStyle(Color color)
	{
		this.color = color;
	}

	public Image getImage()
	{
		return image;
	}

	public void draw(Graphics g, int x, int y, int w, int h)
	{
		draw(g, x, y, w, h, null);
	}

	/** Fills the rectangle, or draws the image scaled into it, reporting to observer. */
	public void draw(Graphics g, int x, int y, int w, int h, ImageObserver observer)
	{
		if (image != null)
			g.drawImage(image, x, y, w, h, observer);
		else
		{
			g.setColor(color);
			g.fillRect(x, y, w, h);
		}
	}
}
