// Server stand-in (stubs/server): JSON and time helpers shared by the stand-in's classes.
package ru.telvenex.schoolboy.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Collection;
import java.util.Map;

/** JSON building and reading; dates go out as epoch seconds in the default zone, as the app's adapters read them. */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();

    private J() {
    }

    static JsonElement v(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof String) return new JsonPrimitive((String) o);
        if (o instanceof Number) return new JsonPrimitive((Number) o);
        if (o instanceof Boolean) return new JsonPrimitive((Boolean) o);
        if (o instanceof LocalDateTime) return new JsonPrimitive(ep((LocalDateTime) o));
        if (o instanceof LocalDate) return new JsonPrimitive(ep((LocalDate) o));
        if (o instanceof Enum) return new JsonPrimitive(((Enum<?>) o).name());
        if (o instanceof Map) {
            JsonObject r = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) r.add(String.valueOf(e.getKey()), v(e.getValue()));
            return r;
        }
        if (o instanceof Collection) {
            JsonArray r = new JsonArray();
            for (Object x : (Collection<?>) o) r.add(v(x));
            return r;
        }
        if (o instanceof Object[]) {
            JsonArray r = new JsonArray();
            for (Object x : (Object[]) o) r.add(v(x));
            return r;
        }
        return new JsonPrimitive(String.valueOf(o));
    }

    /** An object from name, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], v(kv[i + 1]));
        return r;
    }

    static JsonArray a(Collection<?> items) {
        return (JsonArray) v(items);
    }

    static long ep(LocalDateTime t) {
        return t.atZone(ZONE).toEpochSecond();
    }

    static long ep(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    static JsonObject period(LocalDateTime begin, LocalDateTime end) {
        return o("begin", begin, "end", end);
    }

    static JsonObject parse(String s) {
        if (s == null || s.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String k, String def) {
        String s = str(o, k);
        return s == null ? def : s;
    }

    static Boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? null : Boolean.valueOf(s);
    }

    static int num(JsonObject o, String k, int def) {
        String s = str(o, k);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String k, double def) {
        String s = str(o, k);
        if (s == null) return def;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Reads a date-time the way the app may send it: epoch seconds (or millis), ISO local or zoned text. */
    static LocalDateTime time(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            long n = e.getAsLong();
            if (Math.abs(n) > 100_000_000_000L) n /= 1000;
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(n), ZONE);
        }
        String s = e.getAsString().trim();
        if (s.matches("-?\\d+")) return time(new JsonPrimitive(Long.parseLong(s)));
        try {
            return LocalDateTime.parse(s);
        } catch (Exception ignored) {
        }
        try {
            return OffsetDateTime.parse(s).atZoneSameInstant(ZONE).toLocalDateTime();
        } catch (Exception ignored) {
        }
        try {
            return LocalDate.parse(s).atStartOfDay();
        } catch (Exception ignored) {
        }
        return null;
    }

    static LocalDateTime time(JsonObject o, String k) {
        return o == null ? null : time(o.get(k));
    }
}
