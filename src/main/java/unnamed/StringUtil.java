/*
 * Returns the object's toString text; a null object throws NullPointerException.
 */
package unnamed;

public class StringUtil
{
	public static String asString(Object o)
	{
		return(o.toString());
	}
}
