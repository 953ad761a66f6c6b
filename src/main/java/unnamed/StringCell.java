/*
 * Table cell value holding a JCString and handing out an editor and a renderer shared by all
 * instances.
 */
package unnamed;

import jclass.table3.JCStringCellEditor;
import jclass.table3.JCStringCellRenderer;
import jclass.util.JCString;

public class StringCell implements CellValue {
	public JCString value;
	public EventSource context;
	public static JCStringCellEditor editor = new JCStringCellEditor();
	public static JCStringCellRenderer renderer = new JCStringCellRenderer();
	public StringCell() {
		super();
		// Each new cell replaces the shared editor, so older cells also return the new one.
		editor = new JCStringCellEditor();
	}
	public CellEditor getCellEditor() {
		return editor;
	}
	public CellRenderer getCellRenderer() {
		return renderer;
	}
	public Object getValue() {
		return value;
	}
	/**
	 * While context is null, every value except a JCString is ignored, null included.
	 */
	public void setValue(Object anObject) {
		if (anObject instanceof JCString) {
			value = (JCString)anObject;
		} else if (context != null) {
			// null clears the cell.
			value = anObject == null ? null :
				JCString.parse(context, 
						anObject instanceof String
							? (String)anObject
							: anObject.toString());
		}
	}
	
		
}
