package unnamed;

import java.util.Properties;

/**
 * Saved state: each name keeps its value, as text, only where the value differs from its default.
 */
public class ParamStore extends Properties
{
	public void put(String name, boolean def, boolean value)
	{
		put(name, String.valueOf(def), String.valueOf(value));
	}

	public void put(String name, String def, String value)
	{
		if (value == null ? def != null : !value.equals(def))
			setProperty(name, value);
	}
}
