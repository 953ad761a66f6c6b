package unnamed;

/**
 * Holds a value together with an associated index.
 */
public class NumericValue
{
	/**
	 * Both fields start at zero until assigned.
	 */
	public double value = 0.0;
	public int index = 0;
};
