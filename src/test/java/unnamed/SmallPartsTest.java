/*
 * Checks several small helpers. ColorPalette forwards change events to its listener, and
 * BevelRenderer draws single and double bevels. NestedVector copies nested vectors deeply and
 * removes or resizes element ranges. ComponentHolder.release detaches a component and its listed
 * children from their parents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class SmallPartsTest {
	@Test
	public void colorPaletteReachesListener() {
		int[] got = new int[1];
		ColorPalette palette = new ColorPalette();
		// An unchanged event would record -1, so a lost flag and a lost colour both show.
		palette.listener = (changed, color) -> got[0] = changed ? color : -1;
		palette.fireChanged(true, 7);
		assertEquals(7, got[0]);
	}

	// the pixels down the column x = 5 of a 10x10 bevel: O outer, I inner colour, . untouched
	static String bevel(int style, int thickness) {
		BufferedImage im = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		// Red is drawn as the outer colour and blue as the inner colour, so each pixel reads back
		// as O or I.
		BevelRenderer.drawBevel(im.getGraphics(), style, thickness, 15, 0, 0, 10, 10,
				Color.red, Color.blue, Color.green);
		StringBuilder sb = new StringBuilder();
		for (int y = 0; y < 10; y++) {
			int rgb = im.getRGB(5, y);
			sb.append(rgb == Color.red.getRGB() ? 'O' : rgb == Color.blue.getRGB() ? 'I' : '.');
		}
		return sb.toString();
	}

	@Test
	public void drawsSingleAndDoubleBevels() {
		// Style 4 with thickness 2 gives two outer rows on top and two inner rows at the bottom.
		// Style 2 with thickness 4 gives two outer then two inner rows at each edge.
		assertEquals("OO......II", bevel(4, 2));
		assertEquals("OOII..OOII", bevel(2, 4));
	}

	@Test
	public void nestedVectorCopiesDeepAndRemovesRanges() {
		Vector inner = new Vector(Arrays.asList("a", "b"));
		Object shared = "s";
		// A nested Vector is copied as a new NestedVector, while an element that is not a vector
		// is kept as the same object.
		NestedVector copy = new NestedVector(new Vector(Arrays.asList(inner, shared)));
		assertTrue(copy.elementAt(0) instanceof NestedVector);
		assertNotSame(inner, copy.elementAt(0));
		// Adding to the source after the copy leaves the copy's list at "a", "b".
		inner.addElement("c");
		assertEquals(Arrays.asList("a", "b"), copy.elementAt(0));
		assertSame(shared, copy.elementAt(1));

		NestedVector v = new NestedVector(new Object[] { "a", "b", "c", "d", "e" });
		// This removes indices 1 and 2, dropping "b" and "c".
		v.removeElementsAt(1, 2);
		assertEquals(Arrays.asList("a", "d", "e"), v);
		// A range reaching past the end is cut at the end rather than throwing.
		v.removeElementsAt(1, 5);
		assertEquals(Arrays.asList("a"), v);
		// a shorter array leaves no old elements to show when the vector grows again
		v = new NestedVector(new Object[] { "a", "b", "c" });
		v.setElements(new Object[] { "x" });
		// Growing the vector to 3 fills the new slots with null.
		v.ensureElementCount(3);
		assertEquals(Arrays.asList("x", null, null), v);
	}

	@Test
	public void componentHolderReleaseDetaches() {
		Container p = new Container(), q = new Container();
		Component c = new Container(), child = new Container();
		p.add(c);
		q.add(child);
		ComponentHolder holder = new ComponentHolder(c);
		// The null entry in children is passed over without error.
		holder.children = new Component[] { child, null };
		holder.release();
		assertNull(c.getParent());
		assertNull(child.getParent());
		// Both former parents end up with no components.
		assertEquals(0, p.getComponentCount() + q.getComponentCount());
	}
}
