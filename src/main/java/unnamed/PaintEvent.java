/*
 * Event carrying the Graphics to paint with, a start point and a thickness; it passes the constant
 * 5050 to the BaseEvent constructor, and the getters return the fields.
 */
package unnamed;

import java.awt.Graphics;

public class PaintEvent extends BaseEvent
{
  public int startX;
  public int startY;
  public Graphics graphics;
  public int thickness;

  public Graphics getGraphics()
  {
    return this.graphics;
  }
  public int getStartX() {
    return this.startX;
  }
  public int getStartY() {
    return this.startY;
  }
  public int getThickness() {
    return this.thickness;
  }

  public PaintEvent(EventSource eventsource, Graphics graphics, int startX, int startY, int thickness)
  {
    super(eventsource, 5050);
    this.graphics = graphics;
    this.startX = startX;
    this.startY = startY;
    this.thickness = thickness;
  }
}
