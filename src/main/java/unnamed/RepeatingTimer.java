package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.concurrent.locks.LockSupport;

/**
 * started is true from start() until stop(), and actions fire only then. delay is in milliseconds.
 */
public class RepeatingTimer implements Runnable, Serializable
{
	public boolean repeats, pending, started, active;
	public int delay;
	public String command;
	public ActionListener listener;
	transient public Thread thread;
	public TimerDispatcher dispatcher = new TimerDispatcher(this);
	public Watchdog watchdog = new Watchdog(this);

	public RepeatingTimer()
	{
		this(1000, false);
	}

	public RepeatingTimer(int d, boolean r)
	{
		delay = d;
		repeats = r;
		started = false;
		thread = new Thread(this);
	}

	/**
	 * A thread that has ended cannot be restarted, so a new one is created, as it is for a timer
	 * read back from a stream, which has no thread. unpark() is kept for a worker that has not
	 * parked yet, so a start that comes just before it parks still wakes it.
	 */
	public void start()
	{
		started = true;
		active = true;
		pending = repeats;
		if (thread != null && thread.isAlive())
			LockSupport.unpark(thread);
		else
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	public void stop()
	{
		started = false;
		pending = false;
		active = false;
		LockSupport.unpark(thread);
	}

	public void run()
	{
		if (!started)
			LockSupport.park();
		try
		{
			while (active)
			{
				do
				{
					// A non-repeating timer leaves this loop after one delay and then suspends.
					pending = repeats;
					Thread.sleep(delay);
					if (started)
						fireAction();
				}
				while (pending && active);
				if ((!started && active) || !pending)
					// wait until resumed
					LockSupport.park();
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
