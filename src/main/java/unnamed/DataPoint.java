package unnamed;

import jclass.util.JCString;

/**
 * One point of a chart series as the legend shows it: its label (a plain String, or a JCString
 * that takes its place), visibility, symbol and style, and the entry it belongs to.
 */
public class DataPoint
{
	public String label;
	public JCString labelText;
	public boolean visible = true;
	public boolean hasSymbol = true;
	public SymbolStyle symbolStyle;
	public int groupIndex;
	public int groupSize = 1;

	public DataPoint(String label, SymbolStyle symbolStyle)
	{
		this.label = label;
		this.symbolStyle = symbolStyle;
	}

	public String getLabel()			{ return label; }
	public JCString getLabelText()		{ return labelText; }
	public SymbolStyle getSymbolStyle()	{ return symbolStyle; }
	public int getGroupIndex()			{ return groupIndex; }
	public int getGroupSize()			{ return groupSize; }
}
