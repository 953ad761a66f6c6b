package hp.ov.jovgraph.series;

import hp.ov.jovgraph.util.ConfigManager;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ElementWalker;
import unnamed.ExpressionParser;
import unnamed.ParseElement;
import unnamed.ParseException;

/**
 *  A TransformConstructor is an object which constructs a transformed
 *  DataSeries object from an infix expression containing pre-defined,
 *  named operators and references to existing DataSeries objects.
 */
public class TransformConstructor implements SeriesListener {

    public SeriesManager seriesMgr;

    public static final String rcsId = "$Revision: /main/PULSAR/HALLEY/1 $ $Date: 1999/04/20 16:16 UTC $";

    // The expression that this transform was constructed from.
    public String expr;

    // The first parse element.
    public ParseElement topElement;

    // The implicit series.
    public DataSeries implicitSeries;

    // This is set to true if any element in topElement is an implicit series.
    public boolean implicit;

    // The number of unresolved series references in the expression.
    public int unresolved;

    // Tables of known DataTransform objects that have been registered
    // and operator options.
    public static Hashtable operatorTable = new Hashtable();
    /**
     * Both tables are keyed by the lower-cased operator name and are guarded together by locking
     * operatorTable.
     */
    public static Hashtable operatorOptionsTable = new Hashtable();

    /**
     *  Constructs a TransformConstructor that can create a transformed DataSeries.
     *  Parses the argument and adjusts internal data structures to reflect
     *  the expression syntax, i.e. the operators used and the number of
     *  arguments required to apply those operators.
     *
     *  @param  s         The SeriesManager.
     *  @param  expr      An infix expression to parse.
     *  @param  implicit  The DataSeries for implicit DataSeries references.
     *  @exception        ParseException if expr contains invalid syntax.
     */
    public TransformConstructor(SeriesManager s, String expr, DataSeries implicit) throws ParseException {
	seriesMgr = s;
	this.expr = expr;
	this.implicit = false;
	this.implicitSeries = implicit;
	topElement = null;
	unresolved = 0;
	// parse() runs before the listener is added, so an expression that throws ParseException never
	// listens for series. Otherwise the object listens until every reference resolves.
	parse();
	if (canConstruct()==false) {
	    // Listen for series events to respond to unresolved series.
	    seriesMgr.addSeriesListener(this);
	}
    }

    /**
     *  Returns the expression string that was given to the constructor.
     */
    public String getExpression() {
	return expr;
    }

    /**
     *  Returns true if the expression was parsed and all series
     *  references are resolved.
     */
    public synchronized boolean canConstruct() {
	if (topElement == null) {
	    return false;
        }
	// This counts references, not names: two references to the same missing series count 2.
	if (unresolved!=0) {
	    return false;
	}
	return true;
    }

    /**
     *  Parses the saved expression into ParseElements for later use
     *  by construct().
     * 
     *  @exception      ParseException if expr contains invalid syntax.
     */
    private void parse() throws ParseException {

	ExpressionParser ep = new ExpressionParser(expr);
	topElement = ep.parse();
	ElementWalker ew = new ElementWalker(topElement);
	while (ew.hasNext()) {
	    ParseElement pe = ew.next();
	    // Type 1: add a listener for each explicit series named.
	    if (pe.getType() == 1) {
		addSeriesReference(pe);
	    }
	    // Type 2: note if any implicit series is needed.
	    if (pe.getType() == 2) {
		implicit = true;
	    }
	}
    }

    /**
     *  Determines if the SERIES ParseElement specifies a series name
     *  is known for the first time.  If the reference is already resolved,
     *  it is incorporated into the ParseElement.  Otherwise, a SeriesListener
     *  is setup to monitor the availability of the series so that it can
     *  be incorporated into the ParseElement at a later time -- i.e.
     *  when SeriesManager creates the series.
     *
     *  @param  pe      The SERIES ParseElement.
     */
    private void addSeriesReference(ParseElement pe) {

	// Strip '<' and '>' from the series reference.
	String ns = pe.getToken().toString();
	// The token carries angle brackets, so "<cpu>" becomes "cpu" and "<3>" becomes "3", which is
	// looked up as series number 3.
	ns = ns.substring(1, ns.length()-1);
	DataSeries ds = seriesMgr.getSeriesByNameOrNumber(ns);
	if (ds == null) {
	    // New unresolved series reference.
	    unresolved++;
	} else {
	    pe.setSeries(ds);
	}
    }

    // Implement SeriesListener

    /**
     *  Upon receipt of a new series event (series creation), reconstruct
     *  the expression incorporating the new series.
     */
    public synchronized void seriesEvent(SeriesEvent evt) {

	// Event type 0: new series.
	if (evt.type() == 0) {
	    newSeries(evt.series());
        }
    }

    /**
     *  Causes a previously unknown series reference to be incorporated
     *  into a ParseElement which can be used when this object
     *  constructs a transform.
     * 
     *  @param  ds      The data series that the series reference refers to.
     */
    private void newSeries(DataSeries ds) {

	// Once every reference is resolved, later new-series events are ignored.
	if (unresolved == 0) {
	    return;
        }
	SeriesInfo si = ds.getSeriesInfo();
	ElementWalker ew = new ElementWalker(topElement);
	while (ew.hasNext()) {
	    boolean match = false;
	    ParseElement pe = ew.next();
	    // Accept only unresolved series references.
	    if (pe.getType() != 1 || pe.getValue()!=null) {
		continue;
	    }
	    // Strip '<' and '>' from the series reference.
	    String ns = pe.getToken().toString();
	    ns = ns.substring(1, ns.length()-1);
	    // A name match is tried first; a numeric reference can otherwise match only the series
	    // number.
	    if (si.name().equals(ns)) {
		match=true;
	    } else {
		try {
		    // Is this even an integer?
		    int num = Integer.valueOf(ns).intValue();
		    // If it is an integer, it's a match only on number.
		    if (si.num() == num) match = true;
		} catch (NumberFormatException e) {
		    match = false;
		}
	    }
	    if (match==true) {
		unresolved--;
		pe.setSeries(ds);
	    }
	}
	// The listener is removed before construct() so later events cannot trigger it again. The
	// result is kept only for a definition, which registers itself with the series manager.
	if (canConstruct()) {
	    seriesMgr.removeSeriesListener(this);
	    construct();
	}
    }

    /**
     *  Constructs a DataTransform that transforms a data series.
     *
     *  @return         DataTransform or null.
     */
    public DataTransform construct() {

	return construct(null);
    }

    /**
     *  Constructs a DataTransform from explicit and/or implicit DataSeries
     *  objects in this transform.  In many cases, there is only an explicitly
     *  specified transform, in which case the argument is ignored.  Otherwise
     *  the implicit transform is replaced.
     *
     *  @param  implicitSeries  DataSeries used with an implicit transform.
     *  @return                 DataTransform or null.
     */
    public synchronized DataTransform construct(DataSeries implicitSeries) {

	if (canConstruct() == false) {
	    // SeriesManager catches this as a RuntimeException; other callers should check
	    // canConstruct() first.
	    throw new RuntimeException("construct(): can't construct:" + expr);
	}
	if (implicit == true) {
	    // A non-null argument replaces the stored implicit series and stays in place for later
	    // calls; null keeps the one given to the constructor.
	    if (implicitSeries != null) {
		this.implicitSeries = implicitSeries;
            }
	    if (this.implicitSeries == null) {
		throw new TooFewOperandsException("The transform expression contains an implicit series reference, it requires a data series context to construct.");
	    }
	}
	ParseElement pe = topElement;
	ParseElement xfStmtPe = null;

	// topElement could be a transform definition (type 5), not an expression.
	if (pe.getType() == 5) {	
	    // Remove the definition from the expression.
	    xfStmtPe = pe;
	    // For a definition, the expression is the element's value, and its bracketed token
	    // supplies the name the result is registered under.
	    pe = (ParseElement)pe.getValue();
	}
	DataTransform ds = null;
	ds = (DataTransform)constructElement(pe);
	if ((xfStmtPe != null) && (ds != null)) {
	    // This is a transform definition, hold on to the series by name.
	    if (seriesMgr != null) {
		String ns = xfStmtPe.getToken().toString();
		ns = ns.substring(1, ns.length()-1);
		// Registering fires a new-series event, which can resolve other transforms waiting on this
		// name.
		seriesMgr.addNewTransform(ds, ns);
	    }
	}
	return ds;
    }

    /**
     *  Recursively called to construct a DataTransform
     */
    private DataSeries constructElement(ParseElement pe) {

	DataSeries ds = null;
	ParseElement temp = null;
	switch(pe.getType()) {
	case 1: // series reference
	    return (DataSeries)pe.getValue();
	case 2: // implicit series
	    return implicitSeries;
	case 3: // constant
	    // A constant contributes a null operand.
	    return null;
	case 4: // operation
	    DataTransform xf = null;
	    try {
		xf = getOperatorTransform( pe.getToken().toString() );
	    } catch (IllegalArgumentException e) {
		String errStr = "Can't construct transform: " + expr + ": function " + pe.getToken() + "(): " + e.getMessage();
		seriesMgr.configMgr.put("@addMessageAndShow@", errStr);
		// On an unknown operator the message is shown and null is returned, which the enclosing
		// operation then receives as an operand.
		return null;
	    }
	    
	    try {
		Vector ops = (Vector)pe.getValue();
		// Operands are added from the last list element to the first; reversing this changes the
		// operand order given to order-sensitive operators such as - and /.
		for (int ii=(ops.size()-1); ii>=0; ii--) {
		    temp = (ParseElement)ops.elementAt(ii);
		    ds = constructElement(temp);
		    xf.addOperand( ds );
		}
	    } catch (TooManyOperandsException e) {
		e.printStackTrace();
		String errStr = "Can't construct transform: " + expr + ": function " + pe.getToken() + "(): " + e.getMessage();
		seriesMgr.configMgr.put("@addMessageAndShow@", errStr);
	    }
	    // After too many operands, the transform built so far is still returned.
	    return xf;
	}
	throw new RuntimeException("constructElement(): unknown element type" +pe);
    }
    
    /**
     *  Adds the name of a transform to the table of known transforms.
     *
     *  @param name       The name of the transform, e.g. "+".
     *  @param className  A class which implements DataTransform, e.g. "hp.ov.jovgraph.transform.ArithmeticTransform".
     *  @param options    An option for the transform class, e.g. "+" to specify addition.
     */
    public static void registerOperator(String name, String className, String options) {

	synchronized (operatorTable) {
	    String lcname = name.toLowerCase();
	    operatorTable.put(lcname, className);
	    // A Hashtable cannot hold null, so a missing option is stored as "NOOPTS", which selects
	    // the no-argument constructor.
	    options = (options==null ? "NOOPTS" : options);
	    operatorOptionsTable.put(lcname, options);
	}
    }

    /**
     *  Creates an named operator transform.
     *
     *  @param      name    The name of the transform.
     *  @exception          IllegalArgumentException if name is unknown or construction fails.
     *  @return             DataTransform or null.
     */
    public static DataTransform getOperatorTransform(String name) throws IllegalArgumentException {

	synchronized (operatorTable) {
	    // Lookup is lower-cased to match registration. Every call creates a new instance, so no
	    // two expressions share one transform object.
	    String className = (String)operatorTable.get(name.toLowerCase());
	    if (className == null) {
		throw new IllegalArgumentException("Unknown operator: " + name);
	    }
	    Class c = null;
	    try {
		c = Class.forName(className);
	    } catch (ClassNotFoundException e) {
		e.printStackTrace();
		throw new IllegalArgumentException("Unknown operator class for operator " + name + ": " + className);
	    }
	    String options = (String)operatorOptionsTable.get(name.toLowerCase());
	    // Every failure, from lookup to instantiation, surfaces as IllegalArgumentException.
	    try {
		if (options != "NOOPTS") {
		    // Specified DataTransform constructor accepts a String.
		    Constructor constr = null;
		    try {
			Class[] args1 = new Class[1];
			args1[0] = Class.forName("java.lang.String");
			// A class registered with an option needs a public constructor taking one String.
			constr = c.getConstructor(args1);
		    } catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Unknown operator class for operator " + name + ": " + className);
		    }
		    // Instantiate a DataTransform that takes an arg.
		    Object[] args2 = new Object[1];
		    args2[0] = options;
		    return (DataTransform)constr.newInstance(args2);
		} else {
		    // Instantiate a DataTransform that takes no args.
		    return (DataTransform)c.newInstance();
		}
	    } catch (Exception e) {
		e.printStackTrace();
		throw new IllegalArgumentException("Constructor failed for operator " + name);
	    }
	}
    }

    /**
     *  Registers with the transform constructor known DataTransform objects
     *  with their associated operations.
     */
    public static void setupOperators(ConfigManager cm) {

	// The four arithmetic operators share one class and differ only in the option string; min,
	// max, avg and last likewise share one class.
	String className = "hp.ov.jovgraph.transform.ArithmeticTransform";

	// Registering a name again overwrites its entry, so repeated calls leave the same table.
	registerOperator("+", className, "+");
	registerOperator("-", className, "-");
	registerOperator("*", className, "*");
	registerOperator("/", className, "/");

	// sum and abs have no option and are created with their no-argument constructor.
	registerOperator("sum","hp.ov.jovgraph.transform.SumValTransform", null);
	registerOperator("min","hp.ov.jovgraph.transform.MinMaxValTransform","min");
	registerOperator("max","hp.ov.jovgraph.transform.MinMaxValTransform","max");
	registerOperator("avg","hp.ov.jovgraph.transform.MinMaxValTransform","avg");
	registerOperator("last","hp.ov.jovgraph.transform.MinMaxValTransform","last");

	registerOperator("abs","hp.ov.jovgraph.transform.AbsValTransform", null);
    }
}
