package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Places a container's components row by row in a grid of cells, hgap and vgap apart. Each column
 * (span) is as wide as its widest component and each row as high as its highest. A rows or cols
 * of 0 takes as many as the components need.
 */
public class SpacingLayout implements LayoutManager {
	public int rows, cols, hgap, vgap;
	/** The width of each column, one entry per column, from the last measure. */
	public int[] spans = new int[0];
	/** The height of each row, from the last measure. */
	public int[] heights = new int[0];

	public SpacingLayout(int rows, int cols, int hgap, int vgap) {
		this.rows = rows;
		this.cols = cols;
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Works out spans and heights from the components' preferred sizes and returns the size of
	 * the grid with the container's insets.
	 */
	protected Dimension measure(Container parent) {
		Component[] comps = parent.getComponents();
		int c = cols > 0 ? cols : Math.max(1, (comps.length + rows - 1) / rows);
		spans = new int[c];
		heights = new int[(comps.length + c - 1) / c];
		for (int i = 0; i < comps.length; i++) {
			Dimension d = LayoutUtil.getPreferredSize(comps[i]);
			spans[i % c] = Math.max(spans[i % c], d.width);
			heights[i / c] = Math.max(heights[i / c], d.height);
		}
		Insets in = LayoutUtil.getInsets(parent);
		Dimension size = new Dimension(in.left + in.right + (c - 1) * hgap,
				in.top + in.bottom + Math.max(0, heights.length - 1) * vgap);
		for (int i = 0; i < spans.length; i++)
			size.width += spans[i];
		for (int i = 0; i < heights.length; i++)
			size.height += heights[i];
		return size;
	}

	public Dimension preferredLayoutSize(Container parent) {
		return measure(parent);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return measure(parent);
	}

	/**
	 * Calls layoutComponent for each component with its index, its row (span), its column (n) and
	 * its cell.
	 */
	public void layoutContainer(Container parent) {
		measure(parent);
		Insets in = LayoutUtil.getInsets(parent);
		Component[] comps = parent.getComponents();
		int y = in.top;
		for (int row = 0, i = 0; row < heights.length; row++) {
			int x = in.left;
			for (int n = 0; n < spans.length && i < comps.length; n++, i++) {
				layoutComponent(i, row, n, comps[i], x, y, spans[n], heights[row]);
				x += spans[n] + hgap;
			}
			y += heights[row] + vgap;
		}
	}

	/**
	 * Gives the component its cell.
	 */
	public void layoutComponent(int index, int span, int n, Component comp,
			int x, int y, int width, int height) {
		LayoutUtil.setBounds(comp, x, y, width, height);
	}
}
