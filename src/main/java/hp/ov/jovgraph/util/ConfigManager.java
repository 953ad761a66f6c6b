package hp.ov.jovgraph.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  Holds configuration values.  A value put under a key wins; otherwise the
 *  providers are asked in the order they were added.
 */
public class ConfigManager {

    public Hashtable values = new Hashtable();
    public Vector providers = new Vector();

    public void addConfigProvider(ConfigProvider cp) {
	providers.addElement(cp);
    }

    /**
     *  Stores a value.  A message put under "@addMessageAndShow@" is also
     *  shown on standard error.
     */
    public void put(String key, Object value) {
	values.put(key, value);
	if (key.equals("@addMessageAndShow@")) {
	    System.err.println(value);
	}
    }

    public Property get(String name) {
	Object v = values.get(name);
	for (int ii = 0; v == null && ii < providers.size(); ii++) {
	    v = ((ConfigProvider)providers.elementAt(ii)).provideProperty(name);
	}
	return new Property(v);
    }

    /**
     *  The indexed form: the key is the name followed by the index,
     *  e.g. "series.name" and 3 give "series.name3".
     */
    public Property get(String name, int index) {
	Object v = values.get(name + index);
	for (int ii = 0; v == null && ii < providers.size(); ii++) {
	    v = ((ConfigProvider)providers.elementAt(ii)).provideProperty(name, index);
	}
	return new Property(v);
    }
}
