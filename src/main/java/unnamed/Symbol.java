package unnamed;

/**
 * A series symbol, kept as the spec it was given (SeriesManager's default is the series number).
 */
public class Symbol
{
	public String spec;

	public Symbol(String spec)
	{
		this.spec = spec;
	}
}
