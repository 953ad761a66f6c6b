/*
 * Draws rectangular bevel borders by filling one-pixel rows and columns through java.awt.Graphics.
 * drawBevel picks a style and calls drawBevelEdges, which draws one band per edge, or
 * drawDoubleBevel, which splits the band into an outer and an inner half with the two colors
 * swapped between them. Both first lay out Rectangles in the shared static rectangles buffer, four
 * per pixel of thickness, and then fillRectRange paints contiguous slices of it. Bits of loc
 * choose the edges: 2 is the top, 1 the left, 4 the bottom and 8 the right.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class BevelRenderer
{
  /**
   * Scratch buffer shared by every drawing call and replaced by allocateRects on each one; its
   * contents only describe the most recent draw.
   */
  public static Rectangle[] rectangles = null;
  
  /**
   * Builds size*4 fresh Rectangles, one per pixel row or column of each of the four edges; e.g.
   * size 3 gives 12 entries.
   */
  private static void allocateRects(int size)
  {
    if (rectangles != null)
    {
      rectangles = null;
    }
    rectangles = new Rectangle[size * 4];
    for (int i = 0; i < size * 4; i++) {
      rectangles[i] = new Rectangle();
    }
  }
  
  /**
   * Paints rects[first] through rects[first+count-1] in one color; there is no bounds check, so
   * callers must pass slices that the layout step filled.
   */
  private static void fillRectRange(Graphics gc, Color color, Rectangle[] rects, int first, int count)
  {
    gc.setColor(color);
    for (int i = first; i < first + count; i++) {
      gc.fillRect(rects[i].x, rects[i].y, rects[i].width, rects[i].height);
    }
  }
  
  /**
   * Draws one band of thickness pixels; the buffer holds top rows from index 0, left columns from
   * thickness, bottom rows from 2*thickness and right columns from 3*thickness.
   */
  private static void drawBevelEdges(Graphics gc, int thickness, int loc, int x, int y, int width, int height, Color bold, Color normal)
  {
    if ((thickness <= 0) || (width <= 0) || (height <= 0)) {
      return;
    }
    // Clamp so opposite bands never take more than half the box; e.g. thickness 5 in a 20x6 box
    // becomes 3.
    if (thickness > width / 2) {
      thickness = width / 2;
    }
    if (thickness > height / 2) {
      thickness = height / 2;
    }
    // A width or height of 1 clamps thickness to 0, so nothing is drawn.
    if (thickness <= 0) {
      return;
    }
    
    allocateRects(thickness);
    
    int idx2 = thickness + thickness;
    int idx3 = idx2 + thickness;
    
    for (int i = 0; i < thickness; i++)
    {
      // When the right edge is drawn, top row i is shortened by i so that it meets the right band
      // along a diagonal; otherwise it spans the full width.
      int l = (loc & 8) != 0 ? i : 0;
      
      rectangles[i].x = x;
      rectangles[i].y = (y + i);
      rectangles[i].width = (width - l);
      rectangles[i].height = 1;
      
      // Likewise, left column i loses i pixels at the bottom when the bottom edge is drawn.
      int m = (loc & 0x4) != 0 ? i : 0;
      
      rectangles[(i + thickness)].x = (x + i);
      rectangles[(i + thickness)].y = y;
      rectangles[(i + thickness)].width = 1;
      rectangles[(i + thickness)].height = (height - m);
      
      // Bottom row i starts i pixels in when the left edge is drawn.
      int r = (loc & 0x1) != 0 ? i : 0;
      
      rectangles[(i + idx2)].x = (x + r);
      rectangles[(i + idx2)].y = (y + height - i - 1);
      rectangles[(i + idx2)].width = (width - r);
      rectangles[(i + idx2)].height = 1;
      
      // Right column i starts i pixels down when the top edge is drawn.
      int t = (loc & 0x2) != 0 ? i : 0;
      
      rectangles[(i + idx3)].x = (x + width - i - 1);
      rectangles[(i + idx3)].y = (y + t);
      rectangles[(i + idx3)].width = 1;
      rectangles[(i + idx3)].height = (height - t);
    }
    
    // Top and left take the bold color and are painted first; bottom and right take normal
    // afterwards, so on the corner diagonals where row i and column i share a pixel, normal is the
    // color that remains.
    if ((loc & 0x2) != 0) {
      fillRectRange(gc, bold, rectangles, 0, thickness);
    }
    if ((loc & 0x1) != 0) {
      fillRectRange(gc, bold, rectangles, thickness, thickness);
    }
    if ((loc & 0x4) != 0) {
      fillRectRange(gc, normal, rectangles, idx2, thickness);
    }
    if ((loc & 0x8) != 0) {
      fillRectRange(gc, normal, rectangles, idx3, thickness);
    }
  }
  
  /**
   * Writes thickness rectangles per edge at pixel offsets base..base+thickness-1, from the indexes
   * topRowsAt, leftColumnsAt, bottomRowsAt and rightColumnsAt. Indexes are not bounds-checked.
   */
  private static void computeBevelRects(int thickness, int base, int x, int y, int width, int height, int topRowsAt, int leftColumnsAt, int bottomRowsAt, int rightColumnsAt, int loc, Rectangle[] rects)
  {
    if (rects == null) {
      return;
    }
    // base is advanced by the for header and i at the end of the body, so rectangle i always
    // describes pixel offset base from the outside.
    for (int i = 0; i < thickness; base++) {
      // twiceBase trims a row or column from both ends when both ends are bevelled; e.g. base 2
      // removes 4 pixels.
      int twiceBase = base + base;
      
      int l;
      // With the left edge present, the row starts base pixels in, and a present right edge then
      // trims base more from the far end, 2*base in all; without the left edge only the right trim
      // applies.
      if ((loc & 0x1) != 0)
      {
        rects[(topRowsAt + i)].x = (x + base);
        l = (loc & 0x8) != 0 ? twiceBase : 0;
      }
      else {
        rects[(topRowsAt + i)].x = x;
        l = (loc & 0x8) != 0 ? base : 0;
      }
      rects[(topRowsAt + i)].y = (y + base);
      rects[(topRowsAt + i)].width = (width - l);
      rects[(topRowsAt + i)].height = 1;
      
      int t;
      // Columns mirror the rows: a present top edge moves the start down by base, and a present
      // bottom edge then trims twice base instead of base.
      if ((loc & 0x2) != 0)
      {
        rects[(leftColumnsAt + i)].y = (y + base);
        t = (loc & 0x4) != 0 ? twiceBase : 0;
      }
      else {
        rects[(leftColumnsAt + i)].y = y;
        t = (loc & 0x4) != 0 ? base : 0;
      }
      rects[(leftColumnsAt + i)].x = (x + base);
      rects[(leftColumnsAt + i)].width = 1;
      rects[(leftColumnsAt + i)].height = (height - t);
      
      int r;
      if ((loc & 0x1) != 0)
      {
        rects[(bottomRowsAt + i)].x = (x + base);
        r = (loc & 0x8) != 0 ? twiceBase : 0;
      }
      else {
        rects[(bottomRowsAt + i)].x = x;
        r = (loc & 0x8) != 0 ? base : 0;
      }
      // Bottom rows count offset base upward from the last pixel row of the box.
      rects[(bottomRowsAt + i)].y = (y + height - base - 1);
      rects[(bottomRowsAt + i)].width = (width - r);
      rects[(bottomRowsAt + i)].height = 1;
      
      int m;
      if ((loc & 0x2) != 0)
      {
        rects[(rightColumnsAt + i)].y = (y + base);
        m = (loc & 0x4) != 0 ? twiceBase : 0;
      }
      else {
        rects[(rightColumnsAt + i)].y = y;
        m = (loc & 0x4) != 0 ? base : 0;
      }
      rects[(rightColumnsAt + i)].x = (x + width - base - 1);
      rects[(rightColumnsAt + i)].width = 1;
      rects[(rightColumnsAt + i)].height = (height - m);i++;
    }
  }
  
  /**
   * Draws the band as an outer and an inner half, each edge getting bold on one half and normal on
   * the other.
   */
  private static void drawDoubleBevel(Graphics gc, int thickness, int loc, int x, int y, int width, int height, Color bold, Color normal)
  {
    if ((thickness <= 0) || (width <= 0) || (height <= 0)) {
      return;
    }
    // A one-pixel band cannot be split, so it is drawn as a single band; this test comes before
    // clamping.
    if (thickness == 1) {
      drawBevelEdges(gc, thickness, loc, x, y, width, height, bold, normal);
      return;
    }
    
    if (thickness > width / 2) {
      thickness = width / 2;
    }
    if (thickness > height / 2) {
      thickness = height / 2;
    }
    if (thickness <= 0) {
      return;
    }
    
    // Odd thickness drops a pixel so the halves are equal, e.g. 5 becomes 4 with half 2; a clamped
    // value of 1 becomes 0 and nothing is drawn.
    if (thickness % 2 != 0) {
      thickness--;
    }
    allocateRects(thickness);
    
    int half = thickness / 2;
    // Buffer slots: outer top at 0, outer left at half, inner bottom at thickness, inner right at
    // thickness+half, outer bottom at idx2, outer right at idx2+half, inner top at idx3, inner
    // left at idx3+half; e.g. thickness 4 gives 0, 2, 4, 6, 8, 10, 12, 14.
    int idx2 = thickness + thickness;
    int idx3 = idx2 + thickness;
    
    // outer half of the bevel, then inner half
    computeBevelRects(half, 0, x, y, width, height, 0, half, idx2, idx2 + half, loc, rectangles);
    computeBevelRects(half, half, x, y, width, height, idx3, idx3 + half, thickness, thickness + half, loc, rectangles);
    
    // Top and left: the outer half is bold and the inner half normal.
    if ((loc & 0x2) != 0)
    {
      fillRectRange(gc, bold, rectangles, 0, half);
      fillRectRange(gc, normal, rectangles, idx3, half);
    }
    if ((loc & 0x1) != 0)
    {
      fillRectRange(gc, bold, rectangles, half, half);
      fillRectRange(gc, normal, rectangles, idx3 + half, half);
    }
    // Bottom and right reverse it: bold fills the inner slices at thickness and thickness+half,
    // normal the outer ones at idx2 and idx2+half.
    if ((loc & 0x4) != 0)
    {
      fillRectRange(gc, bold, rectangles, thickness, half);
      fillRectRange(gc, normal, rectangles, idx2, half);
    }
    if ((loc & 0x8) != 0)
    {
      fillRectRange(gc, bold, rectangles, thickness + half, half);
      fillRectRange(gc, normal, rectangles, idx2 + half, half);
    }
  }
  
  /**
   * Styles 1 and 2 draw a split band and 3 and 4 a single band, with innercolor and outercolor
   * swapped within each pair; 5 uses innercolor on all edges, and any other value draws nothing.
   * It is synchronized on the class, so two drawBevel calls never rebuild the shared buffer at
   * once.
   */
  public static synchronized void drawBevel(Graphics gc, int style, int thickness, int loc, int x, int y, int width, int height, Color outercolor, Color innercolor, Color firstColor)
  {
    switch (style)
    {
    case 1:
      drawDoubleBevel(gc, thickness, loc, x, y, width, height, innercolor, outercolor);
      break;
    case 2:
      drawDoubleBevel(gc, thickness, loc, x, y, width, height, outercolor, innercolor);
      break;
    case 3:
      drawBevelEdges(gc, thickness, loc, x, y, width, height, innercolor, outercolor);
      break;
    case 4:
      drawBevelEdges(gc, thickness, loc, x, y, width, height, outercolor, innercolor);
      break;
    case 5:
      drawBevelEdges(gc, thickness, loc, x, y, width, height, innercolor, innercolor);
      break;
    case 6:
      drawBevelEdges(gc, thickness, loc, x, y, width, height, innercolor, outercolor);
      // Repaints offsets 0 through thickness-2 in firstColor, leaving only the innermost pixel in
      // the bevel colors; e.g. thickness 3 keeps offset 2, unless box clamping shrinks the first
      // call.
      drawBevelEdges(gc, thickness - 1, loc, x, y, width, height, firstColor, firstColor);
      break;
    case 7:
      drawBevelEdges(gc, thickness, loc, x, y, width, height, outercolor, innercolor);
      drawBevelEdges(gc, thickness - 1, loc, x, y, width, height, firstColor, firstColor);
      break;
    }
  }
}
