package unnamed;

/**
 * Holds a double value and a count, both starting at zero.
 */
public class NumericValue2
{
    public double value;
    public int count;

    public NumericValue2()
    {
        value = 0;
        count = 0;
    }
}
