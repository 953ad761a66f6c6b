/*
 * Checks how ComponentAlignLayout arranges four children as two label and value pairs on a grid,
 * with one child stretched by a horizontalFill entry. The expected bounds follow from columns 40
 * and 60 wide, rows 30 and 20 high, gaps of 5 and the container's right inset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Hashtable;

import jclass.bwt.JCLabel;
import org.junit.Test;

public class ComponentAlignLayoutTest {
	static Component sized(Component c, int w, int h) {
		c.setPreferredSize(new Dimension(w, h));
		return c;
	}

	@Test
	public void laysOutTwoPairs() {
		// The right inset of 10 leaves 290 of the 300 width, which is the edge the filled
		// component stretches to.
		Container p = new Container() {
			public Insets getInsets() {
				return new Insets(0, 0, 0, 10);
			}
		};
		ComponentAlignLayout layout = new ComponentAlignLayout();
		p.setLayout(layout);
		JCLabel label = new JCLabel();
		Component value = sized(new Component() {}, 60, 30);
		Component label2 = sized(new Component() {}, 30, 10);
		Component fill = sized(new Component() {}, 50, 20);
		p.add(sized(label, 40, 10));
		p.add(value);
		p.add(label2);
		p.add(fill);
		layout.horizontalFill = new Hashtable();
		// The table is keyed by the component's hashCode as a string, so only fill is stretched.
		layout.horizontalFill.put(String.valueOf(fill.hashCode()), Boolean.TRUE);
		p.setSize(300, 200);
		p.doLayout();
		// columns 40 and 60 wide, rows 30 and 20 high, gaps 5
		assertEquals(new Rectangle(0, 10, 40, 10), label.getBounds());
		// The value column starts at 40 + 5 = 45, and the label's y of 10 is (30 - 10) / 2.
		assertEquals(new Rectangle(45, 0, 60, 30), value.getBounds());
		// The second row starts at 30 + 5 = 35, plus (20 - 10) / 2 = 5, giving y 40.
		assertEquals(new Rectangle(0, 40, 40, 10), label2.getBounds());
		// The width is 290 - 45 = 245, running to the inset edge rather than the column's
		// preferred 60.
		assertEquals(new Rectangle(45, 35, 245, 20), fill.getBounds());
		// The layout sets the alignment on the JCLabel as it places it.
		assertEquals(5, label.alignment);
	}
}
