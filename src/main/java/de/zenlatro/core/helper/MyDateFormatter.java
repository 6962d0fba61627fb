package de.zenlatro.core.helper;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public class MyDateFormatter {
	/**
	 * DateTimeFormatter is immutable, so one instance can be shared across threads.
	 */
	private final DateTimeFormatter date_time_formatter;
	
	public MyDateFormatter(String formatstring) {
		super();
		
		date_time_formatter = DateTimeFormatter.ofPattern(formatstring);
	}
	
	public MyDateFormatter(String formatstring, Locale locale) {
		super();
		
		date_time_formatter = DateTimeFormatter.ofPattern(formatstring, locale);
	}

	/**
	 * Parses the String with the set DateTimeFormatter in the system default time zone. 
	 */
	public Date parse(String dateString) throws DateTimeException
	{
		// LocalDateTime.parse needs date and time fields in the pattern; a date-only pattern
		// throws DateTimeException.
		return GetDate(LocalDateTime.parse(dateString, date_time_formatter));
	}
	
	/**
	 * Formats the given Date with the set DateTimeFormatter in the system default time zone.
	 * 
	 * @return A string representation of the date.
	 */
	public String format(Date date)
	{
		// Converts through the system default zone, so the same Date prints differently on
		// machines with other zones.
		return format(date.toInstant()
				          .atZone(ZoneId.systemDefault())
				          .toLocalDateTime());
	}
	
	/**
	 * Formats the specified LocalDateTime with the set DateTimeFormatter.
	 * 
	 * @param ldt A LocalDateTime object to be formatted.
	 * @return A string representation of the date.
	 */
	private String format(LocalDateTime ldt)
	{
		return ldt.format(date_time_formatter);
	}
	
	/**
	 * In a daylight saving gap or overlap, atZone picks a valid offset, so the stored time may
	 * shift from the given wall time.
	 */
	public static Date GetDate(LocalDateTime localDateTime)
	{
		Instant instant = localDateTime.atZone(ZoneId.systemDefault())
                					   .toInstant();
		return Date.from(instant);
	}
}
