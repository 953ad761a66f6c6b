package hp.ov.jovgraph.util;

import java.util.Vector;

/**
 *  A daemon thread that runs the deliveries handed to it one after
 *  another, in the order they came.  Its creator starts it.
 */
public class EventDispatcher extends Thread {

    public Vector queue = new Vector();

    public EventDispatcher(String name) {
	super(name);
	setDaemon(true);
    }

    public synchronized void dispatch(Runnable delivery) {
	queue.addElement(delivery);
	notify();
    }

    public void run() {
	while (true) {
	    Runnable delivery;
	    synchronized (this) {
		while (queue.isEmpty()) {
		    try {
			wait();
		    } catch (InterruptedException e) {
			return;
		    }
		}
		delivery = (Runnable)queue.remove(0);
	    }
	    delivery.run();
	}
    }
}
