/*
 * Listener told when a ListItem is added to or removed from a list.
 */
package unnamed;

import java.util.EventListener;

public interface ListChangeListener extends EventListener
{
  public void itemAdded(ListItem listItem);

  public void itemRemoved(ListItem listItem);
}
