/*
 * Callback that takes a changed flag and an int, invoked by ColorPalette.fireChanged.
 */
package unnamed;

public interface Changeable
{
  public void setChanged(boolean whetherChanged, int param);
}
