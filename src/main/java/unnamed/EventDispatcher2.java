package unnamed;

import java.io.Serializable;

/**
 * Keeps the RepeatingTimer that made it.
 */
public class EventDispatcher2 implements Serializable
{
	public RepeatingTimer timer;

	public EventDispatcher2(RepeatingTimer timer)
	{
		this.timer = timer;
	}
}
