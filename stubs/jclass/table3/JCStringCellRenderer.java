// Stand-in for the outside table toolkit's string cell renderer: only the type StringCell hands out.
package jclass.table3;

public class JCStringCellRenderer implements unnamed.CellRenderer
{
}
