package unnamed;

import java.util.EventListener;

/**
 * Callbacks receive the ListItem that was added or removed.
 */
public abstract interface ListChangeListener extends EventListener
{
  public abstract void itemAdded(ListItem listItem);

  public abstract void itemRemoved(ListItem listItem);
}
