package unnamed;

public class Messages
{
	/**
	 * The keys stand for message texts that are not kept here: a key is returned as it is.
	 */
	public static String get(String key)
	{
		return key;
	}
}
