// Stand-in for the outside table toolkit's string cell editor: only the type StringCell hands out.
package jclass.table3;

public class JCStringCellEditor implements unnamed.CellEditor
{
}
