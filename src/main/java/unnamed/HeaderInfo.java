package unnamed;

/**
 * The header of a series' legend rows (symbol type 11): a label and a symbol like a point's, with
 * no data behind it.
 */
public class HeaderInfo extends DataPoint
{
	public HeaderInfo(String label, SymbolStyle symbolStyle)
	{
		super(label, symbolStyle);
	}

	public SymbolStyle getSymbolInfo()
	{
		return symbolStyle;
	}
}
