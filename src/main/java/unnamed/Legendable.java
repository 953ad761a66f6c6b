package unnamed;

/**
 * A chart element that shows the chart's legend.
 */
public interface Legendable
{
}
