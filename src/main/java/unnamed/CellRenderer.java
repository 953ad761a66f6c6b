package unnamed;

/**
 * What draws a CellValue.
 */
public interface CellRenderer
{
}
