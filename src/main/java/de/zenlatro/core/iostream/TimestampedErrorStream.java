/*
 * Prefixes each line printed through println(String) with the local date and time; other print
 * methods pass text through unchanged.
 */
package de.zenlatro.core.iostream;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampedErrorStream extends PrintStream {

	private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public TimestampedErrorStream(PrintStream original) {
		super(original);
	}

	@Override
	public void println(String x) {
		String timestamp = TIMESTAMP_FORMAT.format(new Date());
		super.println(timestamp + " " + x);
	}
}
