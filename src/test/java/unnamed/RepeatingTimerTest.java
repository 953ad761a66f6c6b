/*
 * Drives RepeatingTimer with short delays and counts the actions delivered to its listener. The
 * tests cover repeating until stopped, firing once in one-shot mode, restarting from inside the
 * action, starting after a serialization round trip, and stopping and restarting quickly. The
 * command and listener fields are set directly on the timer. Waits poll with a five-second cap, so
 * a timer that never fires ends in an assertion failure rather than a hang.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RepeatingTimerTest {
	/**
	 * Only events whose command is "tick" are counted, which confirms the timer sends the command
	 * it was given.
	 */
	static AtomicInteger listen(RepeatingTimer t) {
		AtomicInteger n = new AtomicInteger();
		t.command = "tick";
		t.listener = e -> {
			if ("tick".equals(e.getActionCommand()))
				n.incrementAndGet();
		};
		return n;
	}

	/**
	 * Polls every 10 ms for up to 5000 ms. The final assert fails if the count was never reached.
	 */
	static void await(AtomicInteger n, int count) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; n.get() < count
				&& System.currentTimeMillis() < end;)
			Thread.sleep(10);
		assertTrue(n.get() >= count);
	}

	@Test
	public void repeatsUntilStopped() throws Exception {
		RepeatingTimer t = new RepeatingTimer(20, true);
		AtomicInteger n = listen(t);
		t.start();
		await(n, 3);
		t.stop();
		// The 100 ms pause lets any action already under way land before the count is taken. The
		// next 200 ms, ten delays long, must add none.
		Thread.sleep(100);
		int stopped = n.get();
		Thread.sleep(200);
		assertEquals(stopped, n.get());
	}

	@Test
	public void oneShotFiresOnce() throws Exception {
		RepeatingTimer t = new RepeatingTimer(20, false);
		AtomicInteger n = listen(t);
		t.start();
		await(n, 1);
		// 200 ms is ten delays, so a second firing would show up in the count.
		Thread.sleep(200);
		assertEquals(1, n.get());
	}

	@Test
	public void oneShotRestartedFromItsActionFiresAgain() throws Exception {
		RepeatingTimer t = new RepeatingTimer(20, false);
		AtomicInteger n = listen(t);
		// Wraps the counting listener so each action starts the timer again until three ticks have
		// been counted.
		ActionListener count = t.listener;
		t.listener = e -> {
			count.actionPerformed(e);
			if (n.get() < 3)
				t.start();
		};
		t.start();
		await(n, 3);
	}

	@Test
	public void timerReadBackFromAStreamStarts() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(new RepeatingTimer(20, true));
		RepeatingTimer t = (RepeatingTimer) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The listener is attached after reading, so only the delay and repeat setting pass
		// through the stream.
		AtomicInteger n = listen(t);
		t.start();
		await(n, 2);
		t.stop();
	}

	@Test
	public void restartedWithinOneDelayGoesOnRepeating() throws Exception {
		// Stopping and restarting 50 ms into a 200 ms delay must still leave the timer repeating
		// through three firings.
		RepeatingTimer t = new RepeatingTimer(200, true);
		AtomicInteger n = listen(t);
		t.start();
		Thread.sleep(50);
		t.stop();
		t.start();
		await(n, 3);
		t.stop();
	}
}
