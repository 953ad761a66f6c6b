/*
 * Stand-in for the outside toolkit's rich string (jclass.util.JCString): a Vector holding the text,
 * one element per line, measured and drawn in a plain font. Only the members this project calls.
 */
package jclass.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

public class JCString extends Vector
{
	/** Makes a string of the text in the context of a component, one element per line. */
	public static JCString parse(Component context, String text)
	{
		JCString s = new JCString();
		int start = 0, end;
		while ((end = text.indexOf('\n', start)) >= 0)
		{
			s.addElement(text.substring(start, end));
			start = end + 1;
		}
		s.addElement(text.substring(start));
		return s;
	}

	static FontMetrics metrics(Component c, Font font)
	{
		return c != null ? c.getFontMetrics(font) : Toolkit.getDefaultToolkit().getFontMetrics(font);
	}

	/** Width in the font: the widest line. */
	public int getWidth(Component c, Font font)
	{
		FontMetrics fm = metrics(c, font);
		int w = 0;
		for (int i = 0; i < size(); i++)
			w = Math.max(w, fm.stringWidth((String) elementAt(i)));
		return w;
	}

	/** Height in the font: a line height per line. */
	public int getHeight(Component c, Font font)
	{
		return size() * metrics(c, font).getHeight();
	}

	/** Draws the lines from the top left of the rectangle, in g's font and colour. */
	public void draw(Component c, Graphics g, Rectangle r, int flags)
	{
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < size(); i++)
			g.drawString((String) elementAt(i), r.x, r.y + i * fm.getHeight() + fm.getAscent());
	}

	/** Measures the string in the font into d. */
	public void getSize(Component c, Font font, int flags, Dimension d)
	{
		d.width = getWidth(c, font);
		d.height = getHeight(c, font);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size(); i++)
		{
			if (i > 0)
				sb.append('\n');
			sb.append(elementAt(i));
		}
		return sb.toString();
	}
}
