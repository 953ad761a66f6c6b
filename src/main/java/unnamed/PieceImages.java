/*
 * Builds and caches images for each combination of a series' swap flag and its two axes' reversed
 * flags, each in a normal and a selected look. Each character map in pieceMaps is rendered by
 * CharImageBuilder, with letters mapped to colors chosen by the look. ensureImages renders every
 * map in both looks on first use and keeps the results in the static cachedImages for all later
 * callers. getImageFor turns a DataSeries into a map index with stateIndex and returns the cached
 * image, while getImage takes that index directly.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

public class PieceImages {

	/**
	 * Column of cachedImages for the normal look; as a static int with no initializer it is 0.
	 */
	public static int normalIndex;
	/**
	 * Column for the selected look. cachedImages gets selectedIndex + 1 columns, so both indexes
	 * must stay below that number.
	 */
	public static int selectedIndex = 1;
	
	/**
	 * One map per state index from 0 to 7: map i is drawn for the flags that stateIndex packs into
	 * i. Each string is a row and each character a pixel; renderImage gives colors only to B, x,
	 * X, y and Y.
	 */
	public static String[][] pieceMaps = {
		{
			"                               ",
			"         y                     ",
			"        yyy                    ",
			"       y y y                   ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			" Y   Y   y                     ",
			"  Y Y    y                     ",
			"   Y     y                     ",
			"   Y     y                     ",
			"   Y     y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                     ",
			"         y                x    ",
			"         y                 x   ",
			"         Bxxxxxxxxxxxxxxxxxxx  ",
			"                           x   ",
			"                          x    ",
			"                X   X          ",
			"                 X X           ",
			"                  X            ",
			"                 X X           ",
			"                X   X          ",
			"                               "
	},{
			"                               ",
			"         x                     ",
			"        xxx                    ",
			"       x x x                   ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			" X   X   x                     ",
			"  X X    x                     ",
			"   X     x                     ",
			"  X X    x                     ",
			" X   X   x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                     ",
			"         x                y    ",
			"         x                 y   ",
			"         Byyyyyyyyyyyyyyyyyyy  ",
			"                           y   ",
			"                          y    ",
			"                Y   Y          ",
			"                 Y Y           ",
			"                  Y            ",
			"                  Y            ",
			"                  Y            ",
			"                               "
	},{
			"                               ",
			"                   y           ",
			"                  yyy          ",
			"                 y y y         ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y  Y   Y    ",
			"                   y   Y Y     ",
			"                   y    Y      ",
			"                   y    Y      ",
			"                   y    Y      ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"    x              y           ",
			"   x               y           ",
			"  xxxxxxxxxxxxxxxxxB           ",
			"   x                           ",
			"    x                          ",
			"        X   X                  ",
			"         X X                   ",
			"          X                    ",
			"         X X                   ",
			"        X   X                  ",
			"                               "
	},{
			"                               ",
			"                 Y   Y         ",
			"                  Y Y          ",
			"                   Y           ",
			"                   Y           ",
			"                   Y      y    ",
			"                           y   ",
			"          Byyyyyyyyyyyyyyyyyy  ",
			"          x                y   ",
			"          x               y    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"   X   X  x                    ",
			"    X X   x                    ",
			"     X    x                    ",
			"    X X   x                    ",
			"   X   X  x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"          x                    ",
			"        x x x                  ",
			"         xxx                   ",
			"          x                    ",
			"                               ",
			"                               "
	},{
			"                               ",
			"                 X   X         ",
			"                  X X          ",
			"                   X           ",
			"                  X X          ",
			"                 X   X    x    ",
			"                           x   ",
			"          Bxxxxxxxxxxxxxxxxxx  ",
			"          y                x   ",
			"          y               x    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"   Y   Y  y                    ",
			"    Y Y   y                    ",
			"     Y    y                    ",
			"     Y    y                    ",
			"     Y    y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"          y                    ",
			"        y y y                  ",
			"         yyy                   ",
			"          y                    ",
			"                               ",
			"                               "
	},{
			"                               ",
			"                   x           ",
			"                  xxx          ",
			"                 x x x         ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x  X   X    ",
			"                   x   X X     ",
			"                   x    X      ",
			"                   x   X X     ",
			"                   x  X   X    ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"    y              x           ",
			"   y               x           ",
			"  yyyyyyyyyyyyyyyyyB           ",
			"   y                           ",
			"    y                          ",
			"        Y   Y                  ",
			"         Y Y                   ",
			"          Y                    ",
			"          Y                    ",
			"          Y                    ",
			"                               ",
			"                               "
	},{
			"                               ",
			"        X   X                  ",
			"         X X                   ",
			"          X                    ",
			"         X X                   ",
			"    x   X   X                  ",
			"   x                           ",
			"  xxxxxxxxxxxxxxxxxB           ",
			"   x               y           ",
			"    x              y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y  Y   Y    ",
			"                   y   Y Y     ",
			"                   y    Y      ",
			"                   y    Y      ",
			"                   y    Y      ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                   y           ",
			"                 y y y         ",
			"                  yyy          ",
			"                   y           ",
			"                               ",
			"                               "
	},{
			"                               ",
			"        Y   Y                  ",
			"         Y Y                   ",
			"          Y                    ",
			"          Y                    ",
			"    y     Y                    ",
			"   y                           ",
			"  yyyyyyyyyyyyyyyyyB           ",
			"   y               x           ",
			"    y              x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x  X   X    ",
			"                   x   X X     ",
			"                   x    X      ",
			"                   x   X X     ",
			"                   x  X   X    ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                   x           ",
			"                 x x x         ",
			"                  xxx          ",
			"                   x           ",
			"                               ",
			"                               "
	}};
	/**
	 * Null until the first ensureImages call, then indexed as [map][look]; with the values shown
	 * it is 8 by 2.
	 */
	public static Image[][] cachedImages = null;

	public static void ensureImages(Component component) {
		// Built only once. Later calls ignore their component, so every image comes from the first
		// component passed.
		if (cachedImages != null)
			return;
		// Rows follow pieceMaps, so a map added there also gets images; columns number
		// selectedIndex + 1.
		cachedImages = new Image[pieceMaps.length][selectedIndex + 1];
		for (int i = 0; i < cachedImages.length; i++) {
			cachedImages[i][normalIndex] = renderImage(component,pieceMaps[i],normalIndex);
			// Each map is rendered twice, once per look, with a fresh CharImageBuilder each time.
			cachedImages[i][selectedIndex] = renderImage(component,pieceMaps[i],selectedIndex);
		}
	}
	
	/**
	 * The image is as wide as the first row and as tall as the number of rows, so each map sets
	 * its own height.
	 */
	public static Image renderImage(Component component, String[] lines, int mode) {
		CharImageBuilder builder = new CharImageBuilder(component, lines[0].length(), lines.length);
		Color background;
		Color foreground;
		Color border;
		// Only normalIndex gets dark gray; any other mode value, selectedIndex included, gets
		// black. Within one look the three colors are equal, so every colored character is drawn
		// alike.
		if (mode == normalIndex) {
			background = Color.darkGray;
			foreground = Color.darkGray;
			border = Color.darkGray;
		} else {
			background = Color.black;
			foreground = Color.black;
			border = Color.black;
		}
		// B and x take the border color, X and Y the foreground color, and y the background color.
		builder.setColor('B',border);
		builder.setColor('x',border);
		builder.setColor('X',foreground);
		builder.setColor('y',background);
		builder.setColor('Y',foreground);
		
		builder.setRows(lines);
		return builder.createImage();
	}
	
	/**
	 * Here mode picks the map and selection picks the look. Only mode is range-checked, so a
	 * selection other than 0 or 1 throws ArrayIndexOutOfBoundsException, while an out-of-range
	 * mode returns null.
	 */
	public static Image getImage(Component component, int mode, int selection) {
		ensureImages(component);
		if (mode >= 0 && mode < cachedImages.length)
			return cachedImages[mode][selection];
		return null;
	}

public static Image getImageFor(Component component, DataSeries dataSeries, int selection) {
	ensureImages(component);
	// With the eight maps shown and stateIndex yielding 0 to 7, the range check below always
	// passes.
	int mode = stateIndex(dataSeries);
	if (mode >= 0 && mode < cachedImages.length)
		return cachedImages[mode][selection];
	return null;
}

/**
 * Packs three flags into a value from 0 to 7: bit 0 is set when swapped, the first axis takes bit 1
 * and the second bit 2, as the maps are drawn. With only the first axis reversed, swapped gives
 * 1 | 2 = 3 and unswapped gives 2.
 */
public static int stateIndex(DataSeries dataSeries) {
	// The flags are read from the series and its two axes on every call, so the index follows
	// their current state and nothing is stored per series.
	int swapped = (dataSeries.isSwapped() ? 1 : 0);
	int firstReversed = (dataSeries.getFirstAxis().isReversed() ? 1 : 0);
	int secondReversed = (dataSeries.getSecondAxis().isReversed() ? 1 : 0);
	// Shifts bind tighter than |, so both axes reversed without swapping gives 0 | 2 | 4 = 6.
	return swapped | firstReversed<<1 | secondReversed<<2;
}

/**
 * Equals the number of cached maps, eight here, which matches the range of stateIndex.
 */
public static int getVariantCount() {
	return pieceMaps.length;
}
}
