// Part of the backend stand-in: JSON to plain Java values and back, for requests, answers and
// the data file.
package org.lanralor.lending.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** Parses JSON text into maps, lists, strings, booleans, Integer/Long/BigDecimal and null. */
    static Object parse(String text) {
        return toJava(JsonParser.parseString(text));
    }

    static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), toJava(e.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : element.getAsJsonArray()) list.add(toJava(e));
            return list;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal number = p.getAsBigDecimal();
        if (number.scale() <= 0 || number.stripTrailingZeros().scale() <= 0) {
            try {
                long value = number.longValueExact();
                if (value == (int) value) return (int) value;
                return value;
            } catch (ArithmeticException tooBig) {
                return number;
            }
        }
        return number;
    }

    /** Writes maps, lists and scalars as JSON text; instants become ISO-8601 strings. */
    static String write(Object value) {
        return GSON.toJson(toElement(value));
    }

    private static JsonElement toElement(Object value) {
        if (value == null) return com.google.gson.JsonNull.INSTANCE;
        if (value instanceof Map<?, ?> map) {
            JsonObject object = new JsonObject();
            map.forEach((k, v) -> object.add(String.valueOf(k), toElement(v)));
            return object;
        }
        if (value instanceof Iterable<?> items) {
            JsonArray array = new JsonArray();
            items.forEach(v -> array.add(toElement(v)));
            return array;
        }
        if (value instanceof Boolean b) return new JsonPrimitive(b);
        if (value instanceof Number n) return new JsonPrimitive(n);
        if (value instanceof Instant i) return new JsonPrimitive(i.truncatedTo(ChronoUnit.SECONDS).toString());
        return new JsonPrimitive(String.valueOf(value));
    }
}
