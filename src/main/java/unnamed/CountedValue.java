/*
 * Pairs a double value with a count, both starting at zero.
 */
package unnamed;

public class CountedValue
{
    public double value;
    public int count;

    public CountedValue()
    {
        value = 0;
        count = 0;
    }
}
