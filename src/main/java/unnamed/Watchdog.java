package unnamed;

import java.io.Serializable;

/**
 * Keeps the RepeatingTimer that made it.
 */
public class Watchdog implements Serializable
{
	public RepeatingTimer timer;

	public Watchdog(RepeatingTimer timer)
	{
		this.timer = timer;
	}
}
