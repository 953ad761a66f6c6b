/*
 * Checks PieceImages. stateIndex turns a series' axis flags into an image index, and getImageFor
 * returns the very image that getImage gives for that index. Images built from the character maps
 * are 31 by 32 pixels. A letter in the map gives a colour that depends on the normal or selected
 * state, and a space gives a transparent pixel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PieceImagesTest {
	@Test
	public void picksImageBySeriesAxes() {
		// A fresh series with only its first axis reversed maps to index 2.
		DataSeries s = new DataSeries(null, 0);
		s.firstAxis.reversed = true;
		assertEquals(2, PieceImages.stateIndex(s));
		s.swapped = true;
		// map 3: swapped, with the first axis drawn upright and pointing down
		assertEquals(3, PieceImages.stateIndex(s));
		Container c = new Container();
		// Both calls return the same instance, so getImageFor reduces to getImage at the index
		// from stateIndex.
		assertSame(PieceImages.getImage(c, 3, PieceImages.selectedIndex),
				PieceImages.getImageFor(c, s, PieceImages.selectedIndex));
	}

	@Test
	public void buildsImagesFromMaps() {
		Container c = new Container();
		BufferedImage n = (BufferedImage) PieceImages.getImage(c, 0, PieceImages.normalIndex);
		BufferedImage sel = (BufferedImage) PieceImages.getImage(c, 0, PieceImages.selectedIndex);
		assertEquals(31, n.getWidth());
		assertEquals(32, n.getHeight());
		assertEquals(Color.darkGray.getRGB(), n.getRGB(9, 23)); // B
		assertEquals(Color.darkGray.getRGB(), n.getRGB(1, 10)); // Y
		assertEquals(0, n.getRGB(0, 0) >>> 24); // space: transparent
		// The same map pixel is black in the selected image and dark gray in the normal one.
		assertEquals(Color.black.getRGB(), sel.getRGB(9, 23));
	}
}
