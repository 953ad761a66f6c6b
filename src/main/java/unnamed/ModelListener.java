/*
 * Listener told through a ModelEvent when a model changes or updates.
 */
package unnamed;

import java.util.EventListener;

public interface ModelListener extends EventListener
{
    void modelChanged(ModelEvent mdlEvent);
    void modelUpdated(ModelEvent mdlEvent);
}
