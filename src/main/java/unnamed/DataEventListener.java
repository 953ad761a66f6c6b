/*
 * Listener called before, during and after painting with a PaintEvent.
 */
package unnamed;

import java.util.EventListener;

public interface DataEventListener extends EventListener
{
	void beforePaint(PaintEvent e);

	void onPaint(PaintEvent e);

	void afterPaint(PaintEvent e);
}
