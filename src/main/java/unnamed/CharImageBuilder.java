package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * Builds an image from rows of characters, one pixel per character: a character given a colour
 * with setColor gets that colour, every other pixel is transparent. The image is a BufferedImage,
 * so the component is not needed to make it.
 */
public class CharImageBuilder {
	public int width, height;
	public Hashtable colors = new Hashtable();
	public String[] rows = new String[0];

	public CharImageBuilder(Component component, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setColor(char c, Color color) {
		colors.put(Character.valueOf(c), color);
	}

	public void setRows(String[] rows) {
		this.rows = rows;
	}

	public Image createImage() {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height && y < rows.length; y++) {
			for (int x = 0; x < width && x < rows[y].length(); x++) {
				Color color = (Color) colors.get(Character.valueOf(rows[y].charAt(x)));
				if (color != null)
					image.setRGB(x, y, color.getRGB());
			}
		}
		return image;
	}
}
