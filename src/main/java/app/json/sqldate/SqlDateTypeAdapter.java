package app.json.sqldate;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.Gson;
import json.JsonIOException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonToken;
import stream.JsonWriter;

/**
 * Adapter for {@code java.sql.Date} values, read and written in the "MMM d, yyyy" format.
 */
final class SqlDateTypeAdapter extends TypeAdapter<Date> {

	/**
	 * Matches only the exact raw type java.sql.Date; any other type gets null, so lookup falls
	 * through to other factories.
	 */
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
		}
	};

	private final DateFormat dateFormat;

	private SqlDateTypeAdapter() {
		// Month names follow the default locale, so parsing expects text in that locale.
		this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
	}

	/**
	 * Synchronized because the shared SimpleDateFormat is not thread-safe.
	 */
	@Override
	public synchronized Date read(JsonReader in) {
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
	public synchronized void write(JsonWriter out, Date value) {
		out.value(value == null ? null : dateFormat.format(value));
	}
}
