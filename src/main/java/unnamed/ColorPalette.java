/*
 * Holds a static table of 13 colors and one listener; fireChanged passes both of its arguments to
 * listener.setChanged and does nothing when no listener is set.
 */
package unnamed;

import java.awt.Color;
import java.io.Serializable;

public class ColorPalette
  implements Serializable
{
  public static Color[] palette = 
	{ Color.red, Color.orange, Color.blue, Color.lightGray,
		Color.magenta, Color.yellow, Color.gray, Color.green,
		Color.darkGray, Color.cyan, Color.black, Color.pink, Color.white };
  public Changeable listener;
  
  public void fireChanged(boolean whetherChanged, int colorChosen)
  {
    if (this.listener != null)
      this.listener.setChanged(whetherChanged, colorChosen);
  }
}
