/*
 * Handles java.sql.Timestamp by reusing the java.util.Date adapter of the same Gson, so its JSON
 * format follows that adapter. Reading turns the returned Date into a Timestamp through its
 * millisecond value; writing hands the Timestamp straight over, since it is a java.util.Date.
 */
package app.json.sqldate;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for {@code java.sql.Timestamp} values that delegates to the adapter for {@code java.util.Date}.
 */
class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {

	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			if (typeToken.getRawType() == Timestamp.class) {
				// Fetched from the Gson that asked, so a custom Date adapter registered there is
				// the one reused.
				final TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
				return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateAdapter);
			} else {
				return null;
			}
		}
	};

	private final TypeAdapter<Date> dateAdapter;

	private SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public Timestamp read(JsonReader in) throws IOException {
		final Date read = dateAdapter.read(in);
		// Only whole milliseconds survive this conversion; a null from the delegate stays null.
		return read != null ? new Timestamp(read.getTime()) : null;
	}

	@Override
	public void write(JsonWriter out, Timestamp value) throws IOException {
		dateAdapter.write(out, value);
	}
}
