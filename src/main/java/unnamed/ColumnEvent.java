/*
 * Event with fixed id 5006 that bundles a data model, a start index, a count, a mode value and a
 * listener, all given to the constructor.
 */
package unnamed;

public class ColumnEvent extends BaseEvent {
	public DataModel model;
	public int index;
	public int count;
	public ColumnListener listener;
	public int mode;
	public int getCount() {
		return count;
	}
	public int getIndex() {
		return index;
	}
	public ColumnEvent(EventSource source, int anIndex, DataModel aModel, int insertRemove, int aCount, ColumnListener aListener) {
		super(source, 5006);
		
		index = anIndex;
		model = aModel;
		mode = insertRemove;
		count = aCount;
		listener = aListener;
	}
}
