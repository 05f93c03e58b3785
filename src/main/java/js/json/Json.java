package js.json;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * JavaScript Object Notation handling. Exposes convenient methods for JSON stringification and parsing. Also exposes low
 * level methods, with Object suffix, used for nested elements parsing / stringification.
 * 
 * <h3>Example for Aggregation Usage</h3>
 * 
 * <pre>
 *...
 * try(StringWriter sw = new StringWriter()) {
 * 	json.stringify(sw, instance);
 * 	response.setContentType(&quot;application/json&quot;);
 * 	response.setContentLength(sw.getBuffer().length());
 * 	try(Writer writer = response.getWriter()) {
 * 		writer.write(sw.getBuffer().toString());
 * 	}
 * } catch (IOException e) {
 * 	throw new ServletException(e);
 * }
 * ...
 * try (Reader reader = request.getReader()) {
 * 	ParamsNumeric params = json.parse(reader, ParamsNumeric.class);
 * 	...
 * } catch(JsonException | IOException e) {
 * 	throw new ServletException(&quot;Fail to parse JSON stream.&quot;, e);
 * }
 * ...
 * </pre>
 */
public interface Json {
	/**
	 * Stringify instance object to provided writer.
	 * 
	 * @param writer destination writer,
	 * @param object instance to be stringified.
	 * @throws IOException if writer fails.
	 */
	void stringify(Writer writer, Object object) throws IOException;

	/**
	 * Parse JSON formatted string as either an object or an array. Method arguments reflect the parameterized object type.
	 * 
	 * @param <T> returned object type,
	 * @param reader source of JSON formatted string,
	 * @param type parsed object type.
	 * @return newly created instance initialized with data provided by reader.
	 * @throws IOException if <code>IOException</code> is received,
	 * @throws JsonException if parsing exception occur,
	 * @throws ClassCastException if types are not compatible.
	 */
	<T> T parse(Reader reader, Type type) throws IOException, JsonException, ClassCastException;

	/**
	 * Parse a list of values. Returned array collects values ordered according to the list of types.
	 * 
	 * @param reader source of JSON formatted string,
	 * @param types list of value types.
	 * @return array of values.
	 * @throws IOException if <code>IOException</code> is received,
	 * @throws JsonException if parsing exception occur.
	 */
	Object[] parse(Reader reader, Type[] types) throws IOException, JsonException;

	/**
	 * Stringify instance object to provided writer. This method aims to be used in nested instances and does not require
	 * object type information.
	 * 
	 * @param writer destination writer,
	 * @param object instance to be stringified.
	 * @throws IOException if writer fails.
	 */
	void stringifyObject(Writer writer, Object object) throws IOException;

	/**
	 * Parse JSON formatted string as either an object or an array. Does not require object parameterized type information.
	 * 
	 * @param <T> returned object type,
	 * @param reader source of JSON formatted string.
	 * @return newly created instance initialized with data provided by reader.
	 * @throws IOException if <code>IOException</code> is received,
	 * @throws JsonException if parsing exception occur,
	 * @throws ClassCastException if types are not compatible.
	 */
	<T> T parseObject(Reader reader) throws IOException, JsonException, ClassCastException;
	
	/**
	 * Stringify instance object to JSON string value.
	 * 
	 * @param object object instance to stringify.
	 * @return newly created string with JSON string value.
	 */
	String stringify(Object object);

	/**
	 * Parse JSON formatted string as either an object or an array. Method arguments reflect the parameterized object type.
	 * 
	 * @param <T> parsed object type,
	 * @param json input string JSON content,
	 * @param type parsed object type.
	 * @return newly created instance.
	 * @throws JsonException if parse process fails.
	 */
	<T> T parse(String json, Type type) throws JsonException;
}
