/*
 * Converts objects to JSON text and back through one shared Gson instance. Each Reader-based parse
 * first drains the reader into a string, then goes through the String parse, which turns Gson's
 * JsonParseException into JsonException. The Type[] parse reads a JSON array and converts each
 * element with the type at the same index.
 */
package js.json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

/**
 * Implementation of {@link Json} on Gson. Readers are read whole before parsing so that their failures surface as
 * {@link IOException} and only malformed or mismatched JSON as {@link JsonException}.
 */
public class JsonImpl implements Json {
	private final Gson gson = new Gson();

	@Override
	public void stringify(Writer writer, Object object) throws IOException {
		writer.write(stringify(object));
	}

	@Override
	public <T> T parse(Reader reader, Type type) throws IOException, JsonException {
		return parse(read(reader), type);
	}

	@Override
	public Object[] parse(Reader reader, Type[] types) throws IOException, JsonException {
		JsonArray array = parse(reader, JsonArray.class);
		// A null result and a wrong element count get the same error: with types {String, int},
		// the input ["Ann"] has size 1, not 2, and fails here.
		if (array == null || array.size() != types.length) {
			throw new JsonException("Expected a JSON array of " + types.length + " values.");
		}
		Object[] values = new Object[types.length];
		try {
			for (int i = 0; i < types.length; ++i) {
				// A mismatch surfaces here rather than earlier; for example, "x" against int.class
				// throws JsonParseException, which is wrapped below.
				values[i] = gson.fromJson(array.get(i), types[i]);
			}
		} catch (JsonParseException e) {
			throw new JsonException(e);
		}
		return values;
	}

	@Override
	public void stringifyObject(Writer writer, Object object) throws IOException {
		stringify(writer, object);
	}

	@Override
	public <T> T parseObject(Reader reader) throws IOException, JsonException {
		// With Object.class, Gson picks the Java types itself, so JSON numbers come back as
		// Double.
		return parse(reader, Object.class);
	}

	@Override
	public String stringify(Object object) {
		return gson.toJson(object);
	}

	@Override
	public <T> T parse(String json, Type type) throws JsonException {
		try {
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			throw new JsonException(e);
		}
	}

	private static String read(Reader reader) throws IOException {
		StringWriter writer = new StringWriter();
		char[] buffer = new char[4096];
		// A reader failure, such as reading a closed reader, propagates as IOException, unwrapped.
		for (int count; (count = reader.read(buffer)) != -1;) {
			writer.write(buffer, 0, count);
		}
		return writer.toString();
	}
}
