package unnamed;

import java.util.EventListener;

/**
 * The listener a ColumnEvent names.
 */
public interface ColumnListener extends EventListener
{
}
