package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Hashtable;

/**
 * The ComponentAlignLayout lays out label/value pairs so that the
 * components in a container line up with one another.
 * <p>
 * Components at even positions are treated as labels. Each component
 * may have the following settings:
 * <ul>
 * <li> anchor
 * <li> horizontal fill
 * <li> vertical fill
 * </ul>
 */
public class ComponentAlignLayout
        extends SpacingLayout {
    public Hashtable anchors;
    public Hashtable horizontalFill;
    public Hashtable verticalFill;
    /**
     * -999 marks labelSize as unset; in that case JCLabel labels get alignment 5 instead of
     * labelSize.
     */
    public int labelSize = -999;

    /**
     * Constructor for the default preset gaps
     */
    public ComponentAlignLayout() {
        super(0, 2, 5, 5);
    }

    /**
     * Constructor for user supplied values
     *
     * @param align the alignment of the items
     * @param hgap the horizontal spacing between components
     * @param vgap the vertical spacing between components
     */
    public ComponentAlignLayout(int align, int hgap, int vgap) {
        super(0, align, hgap, vgap);
    }

    /**
     * Entries are keyed by the decimal string of the component's hashCode, so settings must be
     * stored under String.valueOf(c.hashCode()). A null map or a missing key gives dfltValue. A
     * value of another type throws ClassCastException.
     */
    private int lookupIntEntry(Hashtable map, Component key, int dfltValue) {
        Object num = null;
        if (map != null) {
            num = map.get(String.valueOf(key.hashCode()));
        }
        if (num != null) {
            return ((Integer) num).intValue();
        } else {
            return dfltValue;
        }
    }

    private boolean lookupBooleanEntry(Hashtable map, Component key, boolean dfltValue) {
        Object val = null;
        if (map != null) {
            val = map.get(String.valueOf(key.hashCode()));
        }
        if (val != null) {
            return ((Boolean) val).booleanValue();
        } else {
            return dfltValue;
        }
    }

    /**
     * Get anchor of given component
     */
    public int getAnchor(Component c) {
        return lookupIntEntry(anchors, c, 4);
    }

    /**
     * Whether the component is horizontal fill component
     */
    public boolean isHorizontalFill(Component c) {
        return lookupBooleanEntry(horizontalFill, c, false);
    }

    /**
     * Whether the component is vertical fill component
     */
    public boolean isVerticalFill(Component c) {
        return lookupBooleanEntry(verticalFill, c, false);
    }

    /**
     * Returns whether the given position is even; even positions hold labels.
     */
    private boolean isEven(int item) {
        if (item % 2 != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Performs the layout action on one component in a container.
     * This alignment layout handles both labels and values
     */
    public void layoutComponent(int index, int span, int n, Component comp,
            int x, int y, int width, int height) {
        int w = width;
        int h = height;
        // Labels always take their preferred height. Values keep the full cell height only when
        // they are marked vertical fill.
        if (isEven(n) || !isVerticalFill(comp)) {
            h = LayoutUtil.getPreferredSize(comp).height;
        }

        if (isEven(n)) {
            // The class name is compared as text, so subclasses of JCLabel never match and keep
            // their own alignment.
            if (comp.getClass().getName().equals("jclass.bwt.JCLabel")) {
                if (labelSize == -999) {
                    ((LabelComponent) comp).setAlignment(5);
                } else {
                    ((LabelComponent) comp).setAlignment(labelSize);
                }
            }
        }

        if (!isEven(n)) {
            // Only values in the last span column (n at or past spans.length - 1) change width;
            // other values keep the cell width.
            if (n >= spans.length - 1) {
                if (isHorizontalFill(comp)) {
                    Container p = comp.getParent();
                    Dimension bounds = p.size();
                    // This stretches the value to the parent's inner right edge. For example,
                    // parent width 400, right inset 10 and x 150 give w 240.
                    w = bounds.width - LayoutUtil.getInsets(p).right - x;
                } else {
                    w = LayoutUtil.getPreferredSize(comp).width;
                }
            }
            LayoutUtil.setBounds(comp, x, y, w, h);
            return;
        }

        int entryHeight = height;

        // a label is aligned against the height of the value that follows it
        if (index < comp.getParent().countComponents() - 1) {
            Component[] components = comp.getParent().getComponents();
            Component value = components[index + 1];
            if (value != null) {
                if (!isVerticalFill(value)) {
                    entryHeight = LayoutUtil.getPreferredSize(value).height;
                }
            }
        }

        // set the anchor for the component
        switch (getAnchor(comp)) {
        // With entryHeight 30 and h 20, anchor 4 moves y down by 5 (centred) and anchor 5 moves it
        // down by 10 (bottom edge). Any other anchor leaves y unchanged.
        case 4:
            y += (entryHeight - h) / 2;
            break;
        case 5:
            y += entryHeight - h;
            break;
        }
        LayoutUtil.setBounds(comp, x, y, w, h);
    }
}
