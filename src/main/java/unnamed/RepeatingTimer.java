package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * paused is true while the timer is started, and actions fire only then. delay is in milliseconds.
 */
public class RepeatingTimer implements Runnable, Serializable
{
	public boolean repeats, pending, paused, active;
	public int delay;
	public String command;
	public ActionListener listener;
	transient public Thread thread;
	public EventDispatcher2 dispatcher = new EventDispatcher2(this);
	public Watchdog watchdog = new Watchdog(this);

	public RepeatingTimer()
	{
		this(1000, false);
	}

	public RepeatingTimer(int d, boolean r)
	{
		delay = d;
		repeats = r;
		paused = false;
		thread = new Thread(this);
	}

	/**
	 * A thread that has ended cannot be restarted, so a new one is created.
	 */
	public void start()
	{
		paused = true;
		active = true;
		pending = repeats;
		if (thread.isAlive())
			thread.resume();
		else
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	public void stop()
	{
		paused = false;
		pending = false;
		active = false;
		thread.resume();
	}

	public void run()
	{
		if (!paused)
			thread.suspend();
		try
		{
			while (active)
			{
				do
				{
					// A non-repeating timer leaves this loop after one delay and then suspends.
					pending = repeats;
					Thread.sleep(delay);
					if (paused)
						fireAction();
				}
				while (pending && active);
				if ((!paused && active) || !pending)
					// wait until resumed
					thread.suspend();
			}
		}
		catch (InterruptedException e)
		{}
	}

	/**
	 * Sends an action event carrying the command to the listener, if any.
	 */
	public void fireAction()
	{
		if (listener != null)
			listener.actionPerformed(new ActionEvent(this,
													 ActionEvent.ACTION_PERFORMED, command));
	}
}
