package unnamed;

/**
 * How one dimension of a chart element's size is decided: while enabled, by its contents.
 */
public class SizeSpec
{
	public boolean enabled = true;
}
