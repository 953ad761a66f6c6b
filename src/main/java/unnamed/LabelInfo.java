package unnamed;

/**
 * A point's place as the legend recorded it: the entry (group) it belongs to and that entry's size.
 */
public class LabelInfo
{
	public DataPoint point;
	public int groupIndex;
	public int groupSize;
}
