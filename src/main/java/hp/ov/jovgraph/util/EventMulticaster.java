package hp.ov.jovgraph.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 *  Delivers events to a list of listeners.  For the base name "a.b.Series"
 *  the listeners implement a.b.SeriesListener and the events are
 *  a.b.SeriesEvent objects.
 */
public class EventMulticaster {

    public Class listenerClass;
    public Class eventClass;
    public Vector listeners = new Vector();

    // Where events are delivered; null delivers them in the caller's thread.
    public EventDispatcher dispatcher;

    public EventMulticaster(String base) throws ClassNotFoundException {
	listenerClass = Class.forName(base + "Listener");
	eventClass = Class.forName(base + "Event");
    }

    public void addListener(Object l) {
	listeners.addElement(l);
    }

    public void removeListener(Object l) {
	listeners.removeElement(l);
    }

    public void setDispatcher(EventDispatcher ed) {
	dispatcher = ed;
    }

    /**
     *  Calls the listener method of that name on every listener that is
     *  added when the event is fired.  Listeners may add or remove
     *  listeners while the event is being delivered.
     */
    public void fireEvent(String methodName, final Object event) throws NoSuchMethodException {
	final Method m = listenerClass.getMethod(methodName, new Class[] { eventClass });
	final Object[] ls = listeners.toArray();
	Runnable delivery = new Runnable() {
	    public void run() {
		for (int ii = 0; ii < ls.length; ii++) {
		    try {
			m.invoke(ls[ii], new Object[] { event });
		    } catch (InvocationTargetException e) {
			e.getTargetException().printStackTrace();
		    } catch (IllegalAccessException e) {
			e.printStackTrace();
		    }
		}
	    }
	};
	if (dispatcher != null) {
	    dispatcher.dispatch(delivery);
	} else {
	    delivery.run();
	}
    }
}
