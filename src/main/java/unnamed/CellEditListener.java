/*
 * Receives, through cellEdited, each CellEditEvent offering a cell's new value.
 */
package unnamed;

import java.util.EventListener;

public interface CellEditListener extends EventListener
{
	void cellEdited(CellEditEvent e);
}
