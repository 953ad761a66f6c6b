// Stand-in for the outside toolkit's label component (jclass.bwt.JCLabel): a lightweight
// Component that keeps the alignment a layout sets.
package jclass.bwt;

import java.awt.Component;

import unnamed.LabelComponent;

public class JCLabel extends Component implements LabelComponent {
	public int alignment;

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
}
