/*
 * Holds one series' number, name, label, line and fill colors and symbol. Only the number is set
 * at construction; every other field stays null until its setter runs, so name() returns null
 * before setName.
 */
package hp.ov.jovgraph.series;

import java.awt.Color;

import unnamed.Symbol;

/**
 *  The number, name and appearance of a series, as SeriesManager
 *  takes them from the configuration.
 */
public class SeriesInfo {

    public int number;
    public String name;
    public String label;
    public Color lineColor;
    public Color fillColor;
    public Symbol symbol;

    public SeriesInfo(int number) {
	this.number = number;
    }

    public int num() {
	return number;
    }

    public String name() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setLabel(String label) {
	this.label = label;
    }

    public void setLineColor(Color c) {
	lineColor = c;
    }

    public void setFillColor(Color c) {
	fillColor = c;
    }

    public void setSymbol(Symbol s) {
	symbol = s;
    }
}
