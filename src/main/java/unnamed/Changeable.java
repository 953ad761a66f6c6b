package unnamed;

/**
 * Implementors receive a change flag together with an int argument.
 */
public abstract interface Changeable
{
  public abstract void setChanged(boolean whetherChanged, int param);
}
