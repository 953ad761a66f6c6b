package unnamed;

import java.awt.AWTEvent;

/**
 * An event from the table component; ids are past AWTEvent's reserved range.
 */
public class BaseEvent extends AWTEvent
{
	public BaseEvent(EventSource source, int id)
	{
		super(source, id);
	}
}
