/*
 * Reads and writes java.sql.Time for Gson as 12-hour clock strings with an AM/PM marker. FACTORY
 * gives each requesting Gson a new adapter owning its own SimpleDateFormat; read and write are
 * synchronized because that formatter is not safe for concurrent use. JSON null and Java null map
 * to each other.
 */
package app.json.sqldate;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for {@code java.sql.Time} values, read and written in the "hh:mm:ss a" format.
 */
final class SqlTimeTypeAdapter extends TypeAdapter<Time> {

	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
		}
	};

	private final DateFormat timeFormat;

	private SqlTimeTypeAdapter() {
		this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
	}

	@Override
	public synchronized Time read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		try {
			Date parsedTime = timeFormat.parse(in.nextString());
			// The pattern has no date fields, so only the time of day in the parsed instant is
			// meaningful; its milliseconds become a java.sql.Time, and unparseable text surfaces
			// as JsonIOException.
			return new Time(parsedTime.getTime());
		} catch (ParseException e) {
			throw new JsonIOException(e);
		}
	}

	@Override
	public synchronized void write(JsonWriter out, Time value) throws IOException {
		out.value(value == null ? null : timeFormat.format(value));
	}
}
