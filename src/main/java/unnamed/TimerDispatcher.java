package unnamed;

import java.io.Serializable;

/**
 * Keeps the RepeatingTimer that made it.
 */
public class TimerDispatcher implements Serializable
{
	public RepeatingTimer timer;

	public TimerDispatcher(RepeatingTimer timer)
	{
		this.timer = timer;
	}
}
