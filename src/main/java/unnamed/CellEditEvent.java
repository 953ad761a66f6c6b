package unnamed;

import java.util.EventObject;

/**
 * A cell's new value offered to a model's CellEditListeners; a listener clears accepted to refuse it.
 */
public class CellEditEvent extends EventObject
{
	public int type;
	public Object value;
	public int row;
	public int column;
	public boolean deleting;
	public boolean accepted;

	public CellEditEvent(DataModel model)
	{
		super(model);
	}
}
