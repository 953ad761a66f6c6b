package unnamed;

/**
 * A NestedVector of items: the legend keeps one ItemList per series inside an outer ItemList, and
 * the table keeps its rows of cells as ItemLists.
 */
public class ItemList extends NestedVector
{
	public ItemList()
	{
		super();
	}
}
