package unnamed;

import java.awt.Color;

/**
 * Hands out colors round the hue wheel in steps equal parts. Each later round
 * falls between the hues of the rounds before, so every call gives a new color.
 * A color equal to the background is skipped.
 */
public class ColorWheel
{
	public Color background;
	public int steps;
	public boolean flag;
	public int count;

	public ColorWheel(Color background, int steps, boolean flag)
	{
		this.background = background;
		this.steps = steps;
		this.flag = flag;
	}

	public synchronized Color nextColor()
	{
		int n = count++;
		// Offset of this round within one step: 0, 1/2, 1/4, 3/4, ...
		double offset = 0, f = 0.5;
		for (int r = n / steps; r > 0; r >>= 1, f /= 2)
			if ((r & 1) != 0)
				offset += f;
		Color c = Color.getHSBColor((float)((n % steps + offset) / steps), 1f, 1f);
		return c.equals(background) ? nextColor() : c;
	}
}
