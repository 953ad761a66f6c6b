package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * The component calls that the layouts make, in one place.
 */
public class LayoutUtil {
	public static Dimension getPreferredSize(Component c) {
		return c.getPreferredSize();
	}

	public static Insets getInsets(Container c) {
		return c.getInsets();
	}

	public static void setBounds(Component c, int x, int y, int w, int h) {
		c.setBounds(x, y, w, h);
	}
}
