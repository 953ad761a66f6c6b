package unnamed;

import java.util.EventObject;

/**
 * The event a ModelListener receives.
 */
public class ModelEvent extends EventObject
{
    public ModelEvent(Object source)
    {
        super(source);
    }
}
