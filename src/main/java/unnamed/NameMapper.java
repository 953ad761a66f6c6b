package unnamed;

public class NameMapper
{
	/**
	 * Returns the name paired with value in the parallel arrays, or null when no value matches.
	 */
	public static String getName(int value, String[] names, int[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] == value)
				return names[i];
		}
		return null;
	}
}
