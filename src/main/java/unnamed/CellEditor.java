package unnamed;

/**
 * What edits a CellValue.
 */
public interface CellEditor
{
}
