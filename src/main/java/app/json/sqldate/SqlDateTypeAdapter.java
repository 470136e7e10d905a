/*
 * Reads and writes java.sql.Date for Gson as month-name, day and year strings. FACTORY gives each
 * requesting Gson a new adapter owning one SimpleDateFormat, shared by read and write; both lock
 * on the adapter because that formatter holds mutable state. JSON null and Java null map to each
 * other.
 */
package app.json.sqldate;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for {@code java.sql.Date} values, read and written in the "MMM d, yyyy" format.
 */
final class SqlDateTypeAdapter extends TypeAdapter<Date> {

	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			// Only the exact raw type matches, so subclasses fall through; returning null tells
			// Gson to try its other factories.
			return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
		}
	};

	private final DateFormat dateFormat;

	private SqlDateTypeAdapter() {
		// The formatter uses the default locale and time zone, so month names and the parsed
		// instant depend on device settings.
		this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
	}

	@Override
	public synchronized Date read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		try {
			java.util.Date parsedDate = dateFormat.parse(in.nextString());
			return new Date(parsedDate.getTime());
		} catch (ParseException e) {
			throw new JsonIOException(e);
		}
	}

	@Override
	public synchronized void write(JsonWriter out, Date value) throws IOException {
		out.value(value == null ? null : dateFormat.format(value));
	}
}
