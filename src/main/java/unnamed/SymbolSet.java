package unnamed;

import java.util.Vector;

/**
 * A series' own set of symbol styles, one for each legend entry.
 */
public class SymbolSet
{
	public Vector styles = new Vector();

	public boolean hasStyles()
	{
		return !styles.isEmpty();
	}

	/** The style for an entry, cycling through the set. */
	public SymbolStyle getStyle(int entry)
	{
		return (SymbolStyle) styles.elementAt(entry % styles.size());
	}

	/** The style at an entry's place in the set; entries past the end take the last style. */
	public SymbolStyle getStyleAt(int entry)
	{
		return (SymbolStyle) styles.elementAt(Math.min(entry, styles.size() - 1));
	}
}
