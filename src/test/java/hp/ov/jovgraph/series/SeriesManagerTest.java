/*
 * Exercises SeriesManager through a ConfigManager and one listener that records every SeriesEvent
 * in order. The tests cover several behaviours. Series take their number, label, name and colour
 * from configuration keyed by series number. Explicit transforms are built only once all the
 * series they name exist, and implicit transforms wrap each new series. Errors are reported as
 * text under a configuration key, and TransformConstructor keeps an operator registry. The test
 * does not assume that events or transform series appear at once, so the helpers poll until they
 * do.
 */
package hp.ov.jovgraph.series;

import static org.junit.Assert.*;

import hp.ov.jovgraph.transform.AbsValTransform;
import hp.ov.jovgraph.transform.ArithmeticTransform;
import hp.ov.jovgraph.transform.SumValTransform;
import hp.ov.jovgraph.util.ConfigManager;

import java.awt.Color;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class SeriesManagerTest {

    /**
     * Filled by the listener below in arrival order; event(ii) reads from it by index.
     */
    Vector events = new Vector();
    SeriesListener listener = new SeriesListener() {
	public void seriesEvent(SeriesEvent e) {
	    events.addElement(e);
	}
    };

    /**
     * Polls every 10 ms, up to 500 times (about five seconds), then asserts the condition once
     * more so that a timeout fails the test.
     */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
	for (int ii = 0; ii < 500 && !cond.getAsBoolean(); ii++) {
	    Thread.sleep(10);
	}
	assertTrue(cond.getAsBoolean());
    }

    /**
     * The listener is attached before any series is added, so the first registration is event 0.
     */
    SeriesManager manager(ConfigManager cm) {
	SeriesManager sm = new SeriesManager(cm);
	sm.addSeriesListener(listener);
	return sm;
    }

    /**
     * Waits until at least ii + 1 events have arrived, then returns the one at index ii.
     */
    SeriesEvent event(int ii) throws InterruptedException {
	waitFor(() -> events.size() > ii);
	return (SeriesEvent)events.elementAt(ii);
    }

    /**
     * The manager leaves messages for the user under this configuration key; null means none was
     * left.
     */
    static String message(ConfigManager cm) {
	return cm.get("@addMessageAndShow@").stringVal();
    }

    @Test
    public void registersSeriesWithInfoFromConfigurationAndAnnounces() throws Exception {
	ConfigManager cm = new ConfigManager();
	// The suffix is the series number: title1 labels series 1, name2 renames series 2 and color3
	// sets the line colour of series 3.
	cm.put("series.title1", "CPU load");
	cm.put("series.name2", "disk");
	cm.put("series.color3", "#00ff00");
	SeriesManager sm = manager(cm);
	sm.updateAllSeries(); // no series 1 yet: no event

	DataSeries cpu = new DataSeries();
	assertSame(cpu, sm.addNewSeries(cpu, "cpu"));
	DataSeries mem = sm.addNewSeries(new DataSeries(), "mem");
	DataSeries net = sm.addNewSeries(new DataSeries(), "net");
	// A second series under a name already taken is not registered; the series first added under
	// "cpu" is returned.
	assertSame(cpu, sm.addNewSeries(new DataSeries(), "cpu"));

	SeriesInfo si = cpu.getSeriesInfo();
	assertEquals(1, si.num());
	assertEquals("cpu", si.name());
	assertEquals("CPU load", si.label);
	// With no symbol configured, the symbol spec is the series number as text.
	assertEquals("1", si.symbol.spec);
	assertNotNull(si.lineColor);
	assertNull(si.fillColor);
	assertSame(sm.eventDispatch, cpu.dispatcher);
	assertEquals(2, mem.getSeriesInfo().num());
	assertEquals("disk", mem.getSeriesInfo().name());
	assertNotEquals(si.lineColor, mem.getSeriesInfo().lineColor);
	// The configured "#00ff00" becomes Color.green.
	assertEquals(Color.green, net.getSeriesInfo().lineColor);

	assertSame(mem, sm.getSeriesByNumber(2));
	assertSame(mem, sm.getSeriesByName("disk"));
	// The configured name "disk" replaces "mem", so the name the series was added with no longer
	// finds it.
	assertNull(sm.getSeriesByName("mem"));
	assertSame(net, sm.getSeriesByNameOrNumber("net"));
	// Text that reads as a number is looked up by number: "3" finds the third series.
	assertSame(net, sm.getSeriesByNameOrNumber("3"));
	assertEquals(3, sm.getSeriesList().size());

	// Each registration produced one type 0 event naming its series, in the order the series were
	// added.
	for (int ii = 0; ii < 3; ii++) {
	    assertEquals(0, event(ii).type());
	    assertSame(sm.getSeriesByNumber(ii + 1), event(ii).series());
	}
	// After the three registration events, updateAllSeries gives a type 1 event with cpu as its
	// source.
	sm.updateAllSeries();
	assertEquals(1, event(3).type());
	assertSame(cpu, event(3).getSource());
	// allSourcesFinished gives a type 3 event whose source is the manager itself and which carries
	// no series.
	sm.allSourcesFinished();
	assertEquals(3, event(4).type());
	assertSame(sm, event(4).getSource());
	assertNull(event(4).series());

	sm.removeSeriesListener(listener);
	sm.updateAllSeries();
	// The pause gives any late event time to arrive, so the count of 5 shows that the removed
	// listener got nothing more.
	Thread.sleep(100);
	assertEquals(5, events.size());
    }

    @Test
    public void numberLookupAndNumbersInUse() throws Exception {
	ConfigManager cm = new ConfigManager();
	// The transform names series [a], so series [t] cannot be built before [a] is added.
	cm.put("transform1", "[t] = abs([a])");
	SeriesManager sm = manager(cm);
	// A series named "5" is not found by that text, which is read as a number.
	DataSeries five = sm.addNewSeries(new DataSeries(), "5");
	assertNull(sm.getSeriesByNameOrNumber("5"));
	// Because "5" is read as a number, that series is reached only through its number 1.
	assertSame(five, sm.getSeriesByNameOrNumber("1"));

	sm.addNewSeries(new DataSeries(), "a");
	waitFor(() -> sm.getSeriesByName("t") != null);
	// Explicit transforms are numbered from 201 here, apart from the numbers of ordinary series.
	assertEquals(201, sm.getSeriesByName("t").getSeriesInfo().num());
	// Adds s3 to s201, which take numbers 3 to 200 in turn until number 201, already held by the
	// transform, is met.
	for (int ii = 3; ii <= 201; ii++) {
	    sm.addNewSeries(new DataSeries(), "s" + ii);
	}
	// 201 is the transform's, so the next series gets 202.
	assertEquals("s200", sm.getSeriesByNumber(200).getSeriesInfo().name());
	// Worked case: s201 would be 201, but that number is taken, so it gets 202.
	assertEquals(202, sm.getSeriesByName("s201").getSeriesInfo().num());
	assertEquals("t", sm.getSeriesByNumber(201).getSeriesInfo().name());
    }

    @Test
    public void explicitTransformsWaitForTheirSeries() throws Exception {
	ConfigManager cm = new ConfigManager();
	// Both transforms need cpu and mem, so neither exists while only cpu has been added.
	cm.put("transform1", "[total] = [cpu] + [mem]");
	cm.put("transform2", "[diff] = [mem] - [cpu]");
	SeriesManager sm = manager(cm);
	DataSeries cpu = sm.addNewSeries(new DataSeries(), "cpu");
	// Waiting for cpu's registration event makes the check below run after cpu is in place.
	event(0);
	assertNull(sm.getSeriesByName("total"));
	DataSeries mem = sm.addNewSeries(new DataSeries(), "mem");
	waitFor(() -> sm.getSeriesByName("diff") != null);

	ArithmeticTransform total = (ArithmeticTransform)sm.getSeriesByName("total");
	assertEquals("+", total.op);
	// The transforms are numbered 201 and 202 in configuration order.
	assertEquals(201, total.getSeriesInfo().num());
	assertSame(total, sm.getSeriesByNumber(201));
	ArithmeticTransform diff = (ArithmeticTransform)sm.getSeriesByNumber(202);
	assertEquals("-", diff.op);
	assertEquals(2, diff.operands.size());
	// The operands keep the order written, mem then cpu, so that the subtraction is mem minus cpu.
	assertSame(mem, diff.operands.elementAt(0));
	assertSame(cpu, diff.operands.elementAt(1));
	assertEquals(4, sm.getSeriesList().size());
	SeriesEvent e = event(3);
	// Event 3 is the registration of one of the two transforms; the test does not fix which one
	// comes first.
	assertTrue(e.series() == total || e.series() == diff);
    }

    @Test
    public void implicitTransformWrapsNewSeries() throws Exception {
	ConfigManager cm = new ConfigManager();
	// series.transform applies to new series in general, and series.transform.2 takes its place
	// for series 2.
	cm.put("series.transform", "abs([])");
	cm.put("series.transform.2", "sum([])");
	SeriesManager sm = manager(cm);
	DataSeries raw = new DataSeries();
	DataSeries cpu = sm.addNewSeries(raw, "cpu");
	DataSeries mem = sm.addNewSeries(new DataSeries(), "mem");

	// The transform takes the series' place under its name and number 1; the raw series survives
	// only as its operand and has no series info.
	assertTrue(cpu instanceof AbsValTransform);
	assertSame(raw, ((DataTransform)cpu).operands.elementAt(0));
	assertNull(raw.getSeriesInfo());
	assertSame(cpu, sm.getSeriesByName("cpu"));
	assertSame(cpu, sm.getSeriesByNumber(1));
	assertTrue(mem instanceof SumValTransform);
	assertSame(mem, event(1).series());
	// No message means that both implicit transforms parsed without error.
	assertNull(message(cm));
    }

    @Test
    public void errorsReachTheUser() throws Exception {
	ConfigManager cm = new ConfigManager();
	// Three faults: a trailing operator, an unknown function and abs given two operands.
	cm.put("transform1", "[x] = [a] +");
	cm.put("transform2", "[y] = foo([a])");
	cm.put("transform3", "[z] = abs([a], [b])");
	SeriesManager sm = manager(cm);
	// The syntax error is reported while the manager is built, before any series exists.
	assertTrue(message(cm).startsWith("The explicit transform 1 is invalid: [x] = [a] +"));

	DataSeries a = sm.addNewSeries(new DataSeries(), "a");
	// The unknown function is reported only once [a] exists and the transform is built, and no
	// series y results.
	waitFor(() -> message(cm).contains("function foo()"));
	assertTrue(message(cm).contains("Unknown operator: foo"));
	assertNull(sm.getSeriesByName("y"));

	// abs takes one operand: the message tells, the transform keeps [a].
	DataSeries b = sm.addNewSeries(new DataSeries(), "b");
	waitFor(() -> sm.getSeriesByName("z") != null);
	assertTrue(message(cm).contains("function abs()"));
	assertEquals(1, ((AbsValTransform)sm.getSeriesByName("z")).operands.size());
	assertSame(a, ((AbsValTransform)sm.getSeriesByName("z")).operands.elementAt(0));

	// A bad implicit transform leaves the series as it is.
	cm.put("series.transform.3", "abs([]");
	DataSeries c = new DataSeries();
	// A bad implicit transform returns the series it was given, unwrapped; c is the third series,
	// so the message names series 3.
	assertSame(c, sm.addNewSeries(c, "c"));
	assertTrue(message(cm).startsWith("The implicit transform for series 3 is invalid: abs([]"));
    }

    @Test
    public void operatorRegistryCreatesTransformsByClassName() {
	// Each operator is registered with a class name and an optional argument.
	TransformConstructor.registerOperator("Minus", "hp.ov.jovgraph.transform.ArithmeticTransform", "-");
	TransformConstructor.registerOperator("total", "hp.ov.jovgraph.transform.SumValTransform", null);
	TransformConstructor.registerOperator("nope", "hp.ov.jovgraph.transform.NoSuchTransform", null);
	TransformConstructor.registerOperator("noarg", "hp.ov.jovgraph.transform.AbsValTransform", "x");
	// The lookup "MINUS" finds the operator registered as "Minus", so the names match without
	// regard to case.
	assertEquals("-", ((ArithmeticTransform)TransformConstructor.getOperatorTransform("MINUS")).op);
	assertTrue(TransformConstructor.getOperatorTransform("total") instanceof SumValTransform);
	// Each lookup builds a new transform instance.
	assertNotSame(TransformConstructor.getOperatorTransform("total"), TransformConstructor.getOperatorTransform("total"));
	// An unregistered name, a class that does not exist and a class given an argument it does not
	// take all throw IllegalArgumentException.
	for (String name : new String[] { "unknown", "nope", "noarg" }) {
	    try {
		TransformConstructor.getOperatorTransform(name);
		fail(name);
	    } catch (IllegalArgumentException e) {
	    }
	}
    }
}
