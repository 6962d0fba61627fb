/*
 * Converts Java objects to and from JSON through one shared Gson instance that has its own rules
 * for Date and Color. A static initializer calls CreateBuilder, which registers the nested
 * serializers and deserializers, so the GetGsonObject and GetGsonString methods work as soon as
 * the class is loaded. Dates are written as ISO-like strings, with null or out-of-range values
 * written as "undefined". On reading, a date is taken from an object holding epoch milliseconds or
 * from a string in one of three formats. Calling CreateBuilder again replaces the shared static
 * builder and Gson instances for every caller.
 */
package de.zenlatro.core.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapterFactory;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.awt.Color;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;

public class GsonHelper
{
	// es wird 00:00:00.000 benutzt
	static final String TEST_DATE = "May 27, 2021 12:00:00 AM";
	/**
	 * Uses the older English pattern that parseDate tries second; only main uses it, to print the
	 * parse of TEST_DATE.
	 */
	static MyDateFormatter TEST_FORMAT = new MyDateFormatter("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
	static final String UNDEFINED_DATE = "undefined";

	public static void main(String[] args)
	{
		try
		{
			System.out.println(TEST_FORMAT.parse(TEST_DATE));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static class ColorAdapter implements JsonSerializer<java.awt.Color>
	{
		@Override
		public JsonElement serialize(Color color, Type typeOfSrc, JsonSerializationContext context)
		{
			JsonObject obj = new JsonObject();
			// Each Color is written as an object with one "color" property that holds
			// ColorHelper's HTML string, not as a bare string.
			obj.addProperty("color", ColorHelper.ColorToHtmlString(color));
			return obj;
		}
	}

	public static class GsonColorDeserializer implements JsonDeserializer<java.awt.Color>
	{
		@Override
		public java.awt.Color deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
		{
			// Color:{"color":"#ff0000ff"}
			String color_string = jsonElement.getAsJsonObject().getAsJsonPrimitive("color").getAsString();
			// Expects exactly the object shape that ColorAdapter writes; any other JSON shape
			// throws before this line.
			return ColorHelper.HtmlStringToColor(color_string);
		}
	}

	public static class GsonDateSerializer implements JsonSerializer<Date>
	{
		/**
		 * VON and BIS bound the dates GetValidDate accepts, from year 1 to year 9999.
		 */
		MyCalendar VON = new MyCalendar(1, 1, 1);
		MyCalendar BIS = new MyCalendar(9999, 12, 31);

		@Override
		public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context)
		{
			// Date:"2020-07-17T07:50:12.85Z";
			date = this.GetValidDate(date);
			// An invalid date has already been replaced by the undefined date, so it comes out as
			// the "undefined" marker.
			String date_string = this.GetDatumISO_8601(date);

			return new JsonPrimitive(date_string);
		}

		/**
		 * Liefert das Datum, wenn es ein typisiertes Datum ist oder zwischen VON und BIS liegt,
		 * sonst das undefinierte Datum.
		 */
		public Date GetValidDate(Date date)
		{
			// Null dates become the undefined date rather than JSON null.
			if (date == null)
				return MyCalendar.Undefined().GetDate();

			MyCalendar mydate = new MyCalendar(date);
			// Typed dates pass through even when they fall outside VON..BIS; only other dates are
			// checked against the range.
			if (mydate.IsTypedDate())
				return date;
			if (mydate.InBetween(VON, BIS))
				return date;
			return MyCalendar.Undefined().GetDate();
		}

		/**
		 * z.b. "2020-05-19T01:00:11.881Z"
		 */
		public String GetDatumISO_8601(Date date)
		{
			// The "undefined" marker is one of the strings parseDate maps back to the undefined
			// date, so the value round-trips.
			if (MyCalendar.IsUndefined(date))
				return GsonHelper.UNDEFINED_DATE;

			// SimpleDateFormat is not thread safe, so we can't have one as a static member variable
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			// The time is formatted in the JVM default zone, and the trailing 'Z' is a quoted
			// literal, so no offset is computed.
			df.setTimeZone(TimeZone.getDefault());
			return df.format(date);
		}
	}

	public static class GsonDateDeSerializer implements JsonDeserializer<Date>
	{
		private static final MyDateFormatter format_default = new MyDateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		private static final MyDateFormatter format_old = new MyDateFormatter("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);

		private static final MyDateFormatter format_update = new MyDateFormatter("MMM d, yyyy h:m:s a", Locale.ENGLISH);

		private static final String DATE_STRING_ENDE = "10000-01-01T00:00:00.000Z";
		private static final String DATE_STRING_UNBESTIMMT = "11000-01-01T00:00:00.000Z";

		@Override
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			try
			{
				// The first attempt reads an object of the form {"date":"<millis>"}; a plain
				// string primitive makes getAsJsonObject throw, which leads to the fallback.
				String my_date_string = json.getAsJsonObject().getAsJsonPrimitive("date").getAsString();
				long unix_time = StringHelper.Long(my_date_string);
				// A result of zero counts as a failure, so that input also falls through to the
				// string parsing below.
				if (unix_time == 0L)
					throw new JsonParseException("invalid format (date): " + my_date_string);

				return new Date(unix_time);
			}
			catch (Exception e1)
			{
				try
				{
					String j = json.getAsJsonPrimitive().getAsString();
					return parseDate(j);
				}
				catch (Exception ex)
				{
					// Keeps the first failure as the cause, so both the object error and the
					// string error stay visible.
					throw new JsonParseException(ex.getMessage(), e1);
				}
			}
		}

		public static Date parseDate(String dateString) throws Exception
		{
			// Fixed sentinel strings map to the calendar's end and undefined dates before any
			// pattern parsing.
			if (DATE_STRING_ENDE.equals(dateString))
				return MyCalendar.End().GetDate();

			if (DATE_STRING_UNBESTIMMT.equals(dateString) || GsonHelper.UNDEFINED_DATE.equals(dateString))
				return MyCalendar.Undefined().GetDate();

			// Any string starting with year 10000 or 11000 is treated as undefined, whatever
			// follows it.
			if (dateString != null && (dateString.startsWith("10000") || dateString.startsWith("11000")))
				return MyCalendar.Undefined().GetDate();

			// Null or blank input skips parsing and returns null at the end of the method.
			if (dateString != null && dateString.trim().length() > 0)
			{
				try
				{
					// zuerst das ISO-Format
					return format_default.parse(dateString);
				}
				catch (Exception pe)
				{
					try
					{
						// älteres Format "Feb 16, 2019 11:37:16 AM"
						return format_old.parse(dateString);
					}
					catch (Exception pe1)
					{
						try
						{
							// noch älteres Standardformat format = "MMM d, yyyy h:m:s a"
							return format_update.parse(dateString);
						}
						catch (Exception pe2)
						{
							System.err.println("DEBUG: parseexception with '" + dateString + "' " + pe2.getMessage());
							throw new ZenlatroException(StringHelper.Format("gson: error parsing '%s' to date.", dateString));
						}
					}
				}
			}
			return null;
		}
	}

	private static class ZenlatroUID_ZenlatroUID_Map_Deserializer implements JsonDeserializer<HashMap<ZenlatroUID, ZenlatroUID>>
	{

		@Override
		public HashMap<ZenlatroUID, ZenlatroUID> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
		{
			// A JSON null yields an empty map instead of null.
			if (json.isJsonNull())
				return new HashMap<>();

			return this.handleObject(json.getAsJsonObject(), context);
		}

		private HashMap<ZenlatroUID, ZenlatroUID> handleObject(JsonObject json, JsonDeserializationContext context)
		{
			HashMap<ZenlatroUID, ZenlatroUID> map = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : json.entrySet())
			{
				String key = entry.getKey();
				System.out.println("key: " + key);

				JsonObject key_element = new JsonPrimitive(entry.getKey()).getAsJsonObject();
				ZenlatroUID uid = context.deserialize(key_element, ZenlatroUID.class);

				// The value of each entry goes through the registered context, so any ZenlatroUID
				// adapter applies to it.
				map.put(uid, context.deserialize(entry.getValue(), ZenlatroUID.class));
			}
			return map;
		}
	}

	static GsonBuilder _builder = null;
	static Gson _gson = null;
	/**
	 * A plain Gson with none of the custom Date or Color adapters.
	 */
	static Gson _convert_gson = null;

	static
	{
		// Builds the default configuration at class load, with no extra factory.
		CreateBuilder(null);
	}

	/**
	 * Each call rebuilds _builder, _gson and _convert_gson. An adapter factory passed in is
	 * registered after the built-in Date and Color adapters.
	 */
	public static void CreateBuilder(TypeAdapterFactory type_adapter_factory)
	{
		try
		{
			_builder = new GsonBuilder();
			// Adapters registered for Date.class take precedence over this pattern for
			// java.util.Date.
			_builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			// Maps whose keys are not primitives are written as arrays of key/value pairs, not as
			// objects keyed by toString().
			_builder.enableComplexMapKeySerialization();
			_builder.registerTypeAdapter(Date.class, new GsonDateSerializer());
			_builder.registerTypeAdapter(Date.class, new GsonDateDeSerializer());
			_builder.registerTypeAdapter(Color.class, new GsonColorDeserializer());
			_builder.registerTypeAdapter(Color.class, new ColorAdapter());
			if (type_adapter_factory != null)
				_builder.registerTypeAdapterFactory(type_adapter_factory);
			_gson = _builder.create();

			_convert_gson = new GsonBuilder().create();
		}
		catch(Exception e)
		{
			// Failures are only logged, so the shared fields keep whatever values were set before
			// the error.
			LogHelper.Error(e);
		}
	}

	public static String GetClassString(Class<?> klasse)
	{
		// Returns the fully qualified name, which GetClass turns back into the class.
		return klasse.getName();
	}

	public static Class<?> GetClass(String class_name) throws ClassNotFoundException
	{
		return Class.forName(class_name);
	}

	public static <T> T GetGsonObject(InputStream inputStream, Class<T> classOfT) throws Exception
	{
		// Reads the whole stream as UTF-8 before parsing.
		String gson_string = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
		return GsonHelper.GetGsonObject(gson_string, classOfT);
	}

	public static <T> T GetGsonObject(String gson_string, Class<T> class_of_T) throws Exception
	{
		return _gson.fromJson(gson_string, class_of_T);
	}

	public static <T> T GetGsonObjectEx(String gson_string, Class<T> class_of_T, T default_value)
	{
		// Blank input and any parse exception both return default_value, so callers never see an
		// error from this method.
		if(StringHelper.IsBlank(gson_string))
			return default_value;

		try
		{
			return GetGsonObject(gson_string, class_of_T);
		}
		catch(Exception e)
		{
			return default_value;
		}
	}

	/**
	 * Takes a Type so that generic targets such as parameterized collections can be read.
	 */
	public static <T> T GetGsonObject(String gson_string, Type type) throws Exception
	{
		return _gson.fromJson(gson_string, type);
	}

	public static String GetGsonString(Object object)
	{
		return _gson.toJson(object);
	}

	public static String GetGsonString(Object object, Type type)
	{
		return _gson.toJson(object, type);
	}
}
