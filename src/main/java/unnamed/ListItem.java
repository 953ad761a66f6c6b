package unnamed;

/**
 * An item of a list, as ListChangeListener receives it.
 */
public interface ListItem
{
}
