/*
 * Drives JsonImpl through the Json interface. The tests cover writer and string output agreeing,
 * parsing generic and array types, positional parsing against a Type[], an untyped round trip, and
 * which failures become JsonException rather than IOException.
 */
package js.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.gson.reflect.TypeToken;

public class JsonImplTest {
	private final Json json = new JsonImpl();

	/**
	 * The friend in the test is given no fields, so Gson leaves out its null fields and writes it
	 * as {}.
	 */
	static class Person {
		String name;
		List<Person> friends;
	}

	@Test
	public void stringify() throws Exception {
		Person person = new Person();
		person.name = "A\"nn";
		person.friends = Collections.singletonList(new Person());
		StringWriter writer = new StringWriter();
		json.stringify(writer, person);
		// The quote in the name comes out escaped as \" inside the JSON string.
		assertEquals("{\"name\":\"A\\\"nn\",\"friends\":[{}]}", writer.toString());
		assertEquals(writer.toString(), json.stringify(person));
	}

	@Test
	public void parseType() throws Exception {
		// The anonymous TypeToken subclass keeps the generic List<Person> type, so nested entries
		// are built as Person objects.
		List<Person> people = json.parse(new StringReader("[{\"name\":\"Ann\",\"friends\":[{\"name\":\"Bob\"}]}]"), new TypeToken<List<Person>>() {}.getType());
		assertEquals("Bob", people.get(0).friends.get(0).name);
		assertArrayEquals(new int[] { 1, 2 }, json.<int[]> parse("[1,2]", int[].class));
	}

	@Test
	public void parseValues() throws Exception {
		Object[] values = json.parse(new StringReader("[\"Ann\", 3, {\"name\":\"Bob\"}]"), new Type[] { String.class, int.class, Person.class });
		assertEquals("Ann", values[0]);
		// int.class yields a boxed Integer, which matches the int literal 3.
		assertEquals(3, values[1]);
		assertEquals("Bob", ((Person) values[2]).name);
	}

	@Test
	public void objectPair() throws Exception {
		StringWriter writer = new StringWriter();
		json.stringifyObject(writer, Collections.singletonMap("a", Arrays.asList(1, "x", true, null)));
		assertEquals("{\"a\":[1,\"x\",true,null]}", writer.toString());
		Map<String, List<Object>> map = json.parseObject(new StringReader(writer.toString()));
		// The untyped parse turns 1 into 1.0, because numbers become Double.
		assertEquals(Arrays.asList(1.0, "x", true, null), map.get("a"));
	}

	@Test
	public void parseFailures() throws Exception {
		// Each input fails at a different stage: truncated JSON, an object where an array is
		// expected, one value instead of two, and "x" where an int is expected.
		String[] inputs = { "{\"name\":", "{}", "[\"Ann\"]", "[\"Ann\", \"x\"]" };
		for (String input : inputs) {
			try {
				json.parse(new StringReader(input), new Type[] { String.class, int.class });
				fail(input);
			} catch (JsonException expected) {
			}
		}
		// Reading a closed StringReader throws IOException, which must reach the caller unwrapped.
		Reader closed = new StringReader("{}");
		closed.close();
		try {
			json.parse(closed, Person.class);
			fail();
		} catch (IOException expected) {
		}
	}
}
