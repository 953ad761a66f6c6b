package unnamed;

/**
 * A cell's value with the editor and renderer that handle it.
 */
public interface CellValue
{
	CellEditor getCellEditor();

	CellRenderer getCellRenderer();

	Object getValue();

	void setValue(Object value);
}
