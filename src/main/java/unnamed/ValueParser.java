package unnamed;

import java.util.Date;

public class ValueParser
{
	/**
	 * The value of text that TableDataFiller.isValidForType accepted for the type; empty text
	 * gives null, and other type codes keep the text.
	 */
	public static Object parse(String text, int type)
	{
		if (text.length() == 0)
			return(null);
		switch (type)
		{
		case 0:	// boolean
			return(Boolean.valueOf(text.equalsIgnoreCase("true") || text.equals("t")));
		case 1:	// date
			return(new Date(Date.parse(text)));
		case 2:	// double
			return(Double.valueOf(text));
		case 3:	// float
			return(Float.valueOf(text));
		case 4:	// integer
			return(Integer.valueOf(text));
		}
		return(text);
	}
}
