package hp.ov.jovgraph.util;

import java.awt.Color;

/**
 *  A configuration value, as ConfigManager.get returns it.
 */
public class Property {

    public Object value;

    public Property(Object value) {
	this.value = value;
    }

    public Object value() {
	return value;
    }

    public String stringVal() {
	return value == null ? null : value.toString();
    }

    /**
     *  A Color as it is, a text such as "#ff0000" decoded, else null.
     */
    public Color colorVal() {
	if (value instanceof Color) {
	    return (Color)value;
	}
	if (value instanceof String) {
	    try {
		return Color.decode((String)value);
	    } catch (NumberFormatException e) {
	    }
	}
	return null;
    }
}
