package unnamed;

/**
 * A legend with every attribute at its default, the values a legend's saveState compares with.
 */
public class DefaultLegend extends ChartTableLayout
{
}
