package hp.ov.jovgraph.series;

import hp.ov.jovgraph.util.ConfigManager;
import hp.ov.jovgraph.util.ConfigProvider;
import hp.ov.jovgraph.util.EventDispatcher;
import hp.ov.jovgraph.util.EventMulticaster;
import hp.ov.jovgraph.util.Property;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ColorWheel;
import unnamed.ParseException;
import unnamed.Symbol;

/**
 *  Keeps track of all known DataSeries objects.
 */
public final class SeriesManager implements ConfigProvider, SeriesListener {

    // The number of normal DataSeries [and transforms]
    // created (SeriesInfo objects created).
    public int seriesCount    = 0;
    public int transformCount = 0;

    // Data series numbers >= XFORM_BASENUM are used for transforms.
    public static final int XFORM_BASENUM = 200;

    // Tables of DataSeries objects.
    public Hashtable seriesNumTable = new Hashtable();
    public Hashtable seriesNameTable = new Hashtable();

    // The ConfigManager.
    public ConfigManager configMgr;

    // The default series transform for a single series.
    public String defaultImplicitTransformStr;

    // Multicast object that delivers SeriesEvents to
    // objects monitoring data series.
    public EventMulticaster eventMC;

    // Where eventMC dispatches its events.
    public EventDispatcher eventDispatch;

    // Used to get a series color when one wasn't specified
    // in the configuration.
    public ColorWheel seriesColors;
    public int lastDefaultSeriesColorNum;

    /**
     *  Creates a SeriesManager object.
     * 
     *  @param cm               An object of type <code>ConfigManager</code>.
     */
    public SeriesManager(ConfigManager cm) {

	configMgr = cm;
	// Registering as a provider lets the ConfigManager ask provideProperty for the defaults below,
	// such as the empty transform, the wheel color and the numeric symbol.
	configMgr.addConfigProvider(this);
	configMgr.put("!seriesMgr!", this);

	try {
	    eventMC = new EventMulticaster("hp.ov.jovgraph.series.Series");
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	}
	// An existing dispatcher stored under "!dispatcher!" is reused; only when there is none is a
	// new one created and started here.
	eventDispatch = (EventDispatcher)(configMgr.get("!dispatcher!").value());
	if(eventDispatch == null) {
	    eventDispatch = new EventDispatcher("Series Event Dispatcher");
	    eventDispatch.start();
	}
	eventMC.setDispatcher(eventDispatch);
	// Series created elsewhere get the same dispatcher, so their events and this manager's events
	// are delivered in one stream.
	DataSeries.defaultDispatcher = eventDispatch;

	// Tell the TransformConstructor how to setup operators.
	TransformConstructor.setupOperators(cm);

	defaultImplicitTransformStr = configMgr.get("series.transform").stringVal();
	// Operators are registered first because an explicit transform that waits on a series later
	// constructs itself through getOperatorTransform.
	setupExplicitTransforms();
    }

    /**
     *  Creates a SeriesInfo object whose properties are set according to
     *  the JovGraph variables in the configuration.  If the configuration
     *  gives no name, the given name is used.
     */
    public SeriesInfo createSeriesInfo(int SeriesNumber, String Name) {

	DataSeries ds;
	// An already known number or name returns the existing info, so no second SeriesInfo is
	// created for it.
	ds=getSeriesByNumber(SeriesNumber);
	if(ds!=null){
	    return ds.getSeriesInfo();
	}
	ds=getSeriesByName(Name); 
	if(ds!=null){
	    return ds.getSeriesInfo();
	}
	SeriesInfo si = new SeriesInfo(SeriesNumber);

	String name;
	// A configured name takes precedence over the argument; the result becomes the key in
	// seriesNameTable, and a Hashtable cannot take a null key.
	name = configMgr.get("series.name",SeriesNumber).stringVal();
	if(name == null) name = Name;
	si.setName(name);

	si.setLabel(configMgr.get("series.title",SeriesNumber).stringVal());
	// If provideProperty answers this lookup, each call takes the next color from the wheel.
	si.setLineColor(configMgr.get("series.color",SeriesNumber).colorVal());
	si.setFillColor(configMgr.get("series.fillColor",SeriesNumber).colorVal());
	String symbolStr = configMgr.get("series.symbol",SeriesNumber).stringVal();
	Symbol symbol = new Symbol(symbolStr);
	si.setSymbol(symbol);

	return si;
    }

    /**
     *  Adds a new series, applying its implicit transform if one is
     *  configured.
     */
    public synchronized DataSeries addNewSeries(DataSeries ds, String name) {
	DataSeries tds=null;
	if(ds == null) {
	    return null;
	}
	tds=getSeriesByName(name);
	if(tds != null) { 
	    return tds;
	}
	ds.setDispatcher(eventDispatch);
	SeriesInfo si = null;
	// create an unused SeriesInfo element 
	// with a series number that is currently unused
	while(si == null) {
	    // Pre-increment makes the first normal series number 1; numbers already in the table are
	    // skipped, so the counter can run ahead of the number of series.
	    int seriesNum = ++seriesCount;
	    if(getSeriesByNumber(seriesNum) == null) {
		si = createSeriesInfo(seriesNum,name);
	    }
	}
	// Get the transform from the configuration, if any.
	int seriesNum = si.num();
	// A per-series transform takes precedence over the default implicit transform.
	String transformStr = configMgr.get("series.transform.",seriesNum).stringVal();
	if((transformStr == null) || (transformStr.equals(""))) { 
	    transformStr = defaultImplicitTransformStr; 
	}
	if((transformStr != null) && (!transformStr.equals(""))) {
	    // Attempt to construct the transform.
	    try {
		// The new raw series is the implicit operand; the expression decides whether the result
		// wraps it.
		TransformConstructor tc = new TransformConstructor(this, transformStr, ds);
		try {
		    // A RuntimeException from construct(), thrown for instance when references are still
		    // unresolved, is treated like a null result and reported below.
		    tds = tc.construct();
		} catch (RuntimeException e) {
		    tds = null;
		}
		if (tds == null) {
		    // Failed to construct the transform.
		    String msg = 
			"The implicit transform for series "
			+ seriesNum
			+ " could not be constructed: " 
			+ transformStr;
		    configMgr.put("@addMessageAndShow@", msg);
		}
	    } catch (ParseException e) {
		e.printStackTrace();
		String msg = 
		    "The implicit transform for series " 
		    + seriesNum
		    + " is invalid: " 
		    + transformStr
		    + "\n" 
		    + e.getMessage();
		configMgr.put("@addMessageAndShow@", msg);
	    }
	}

	// If the transform wasn't constructed, install the unmodified series.
	if (tds == null) tds = ds;

	// The info goes on the installed object, which is the transform when one was built. It must be
	// set before the tables and the event, because listeners read its name and number.
	tds.setSeriesInfo(si);

	// Both tables point to the same object; an entry already stored under the same number or name
	// is replaced.
	seriesNumTable.put( new Integer(si.num()), tds);

	seriesNameTable.put( si.name(), tds);
	
	// Event type 0: new series.
	fireEvent(new SeriesEvent(tds, 0));
	return tds;
    }
	
    /**
     *  Adds a new transform to the list of series.
     *  To the transform is assigned a series number
     *  and default SeriesInfo
     */
    public synchronized DataSeries addNewTransform(DataTransform dt, String name) {
	DataSeries tds;
	if(dt == null) {
	    return null;
	}
	// A known name returns the existing series, and dt is not registered.
	tds=getSeriesByName(name);
 	if(tds != null) { 
 	    return tds;
 	}
	dt.setDispatcher(eventDispatch);
	SeriesInfo si = null;
	// create an unused SeriesInfo element 
	// with a series number that is currently unused
	while(si == null) {
	    // Transforms are numbered from XFORM_BASENUM + 1, so the first is 201 and the second 202;
	    // taken numbers are skipped.
	    int seriesNum = XFORM_BASENUM + ++transformCount;
	    if(getSeriesByNumber(seriesNum) == null) {
		si = createSeriesInfo(seriesNum,name);
	    }
	}
	// The transform must itself be a DataSeries to be listed with the other series.
	tds = (DataSeries)dt;
	tds.setSeriesInfo(si);

	seriesNumTable.put( new Integer(si.num()), tds);
	seriesNameTable.put( si.name(), tds);

	// Event type 0: new series.
	fireEvent(new SeriesEvent(tds, 0));
	return tds;
    }

    /**
     *  Looks up a DataSeries object by an integer series number.
     *
     *  @param number   An integer series number.
     *  @return         A DataSeries object or null.
     */
    public DataSeries getSeriesByNumber(int number) {

	return (DataSeries)seriesNumTable.get(new Integer(number));
    }

    /**
     *  Looks up a DataSeries object by a series name.
     *
     *  @param name   A <code>String</code> series name.
     *  @return       A DataSeries object or null.
     */
    public DataSeries getSeriesByName(String name) {

	if(name == null) {
	    return null;
	}
	return (DataSeries)seriesNameTable.get(name);
    }

    /**
     *  Looks up a DataSeries object by a series name or identifier.
     *  The series name or identifier is a <code>String</code>
     *  which is an integer series number or a series name.
     * 
     *  @param nameOrNum    A series identifier.
     *  @return             A DataSeries object or null.
     */
    public DataSeries getSeriesByNameOrNumber(String nameOrNum) {

	int num;
	try {
	    // A string that parses as an integer is looked up only as a number, so a series named "5"
	    // is not found by name here. A null argument falls through to the name lookup and returns
	    // null.
	    num = Integer.valueOf(nameOrNum).intValue();
            return getSeriesByNumber(num);
	} catch (NumberFormatException ne) {
	    return getSeriesByName(nameOrNum);
	}
    }

    /**
     *  Returns a list of all active DataSeries objects which have
     *  an associated info object.
     *
     *  @return         A Vector of DataSeries objects.
     */
    public Vector getSeriesList() {

	Vector ll = new Vector();
	// Entries come out in Hashtable order, not sorted by series number.
	for (Enumeration e = seriesNumTable.elements(); e.hasMoreElements();) {
	    DataSeries ds = (DataSeries)e.nextElement();
	    if (ds.getSeriesInfo() != null) {
		ll.addElement(ds);
	    }
	}
	return ll;
    }

    /**
     *  Causes all visual components to update themselves, 
     *  e.g. to paint all of their contents.
     */
    public void updateAllSeries() {

	// Event type 1: refresh.
	try {
	    // The refresh event uses series 1 as its source. An IllegalArgumentException while
	    // building or firing it ends the call without an event.
	    fireEvent(new SeriesEvent(getSeriesByNumber(1), 1));
	} catch (IllegalArgumentException e) {
	    return;
	}
    }

    /**
     *  Constructs transform that are explicitly defined in the config file
     *  and makes them available under their name.
     */
    private void setupExplicitTransforms() {
	// Entries transform 1, transform 2, and so on are read until the first missing index, so a gap
	// hides all later definitions. A parse error is reported and the scan continues.
	for (int ii=1;; ii++) {
	    Property prop = configMgr.get("transform",ii);
	    if(prop.value() != null) {
		String xts = prop.stringVal();
		try {
		    // Construct the transform, but we don't need it now.
		    new TransformConstructor(this, xts, null);
		} catch (ParseException e) {
		    e.printStackTrace();
		    String msg =
			new StringBuffer("The explicit transform ").append(ii).append(" is invalid: ").append(xts).append("\n").append(e).toString();
		    configMgr.put("@addMessageAndShow@", msg);
		}
	    } else {
		break;
	    }
	}
    }

    /**
     *  All the sources have finished, so tell each DataSeries.
     */ 
    public void allSourcesFinished() {
	// Event type 3: sources finished.
	fireEvent(new SeriesEvent(this, 3, null));
    }

    /**
     *  Destroys this object to make it available for garbage collection.
     */
    public void destroy() {
    }

// Series event methods.

    /**
     *  Adds the argument object to the list of objects that will
     *  receive SeriesEvent according to the type of event.
     *
     *  @param sl           An object which implements the SeriesListener interface.
     */
    public final void addSeriesListener(SeriesListener sl) {
	eventMC.addListener(sl);
    }

    /**
     *  Removes the argument object from the list of objects that will
     *  receive SeriesEvent.
     *
     *  @param sl           An object which implements the SeriesListener interface.
     */
    public final void removeSeriesListener(SeriesListener sl) {
	eventMC.removeListener(sl);
    }

    /**
     *  Dispatches the argument event to registered listeners.
     *
     *  @param event        A SeriesEvent to be dispatched.
     */
    public final void fireEvent(SeriesEvent event) {
	try {
	    // Each listener receives the event through its seriesEvent method.
	    eventMC.fireEvent("seriesEvent", event);
	} catch (NoSuchMethodException e) {
	}
    }

    // Implement SeriesListener

    /**
     *  Handles every SeriesEvent received by this object.
     *  Note: currently this method does nothing.
     *
     *  @param evt      The SeriesEvent to be handled.
     */
    public synchronized void seriesEvent(SeriesEvent evt) {
    }

/**
 * Get a unique color for the next series.
 */
private synchronized Color getNextSeriesColor() {
    if (seriesColors == null) {
	// The wheel is created on first use, against the configured background color; the lock keeps
	// concurrent callers from building two wheels.
	seriesColors = new ColorWheel(configMgr.get("background").colorVal(),26,true);
    }
    return seriesColors.nextColor();
}

    // ConfigProvider

    public Object provideProperty(String propertyName) {

	// Property names match regardless of case.
	if (propertyName.equalsIgnoreCase("series.transform")) {
	    // Default is for no series to be transformed.
	    return "";
	}
	return null;
    }

    public Object provideProperty(String propertyName, int seriesNum) {

	if (propertyName.equalsIgnoreCase("series.color")) {
	    return getNextSeriesColor();
	} else if (propertyName.equalsIgnoreCase("series.fillColor")) {
	    return null;
	} else if (propertyName.equalsIgnoreCase("series.symbol")) {
	    // The default symbol is the series number itself.
	    return new Integer(seriesNum);
	}
	return null;
    }

    public String[][] providePropertyInfo() {
	return null;
    }
}
