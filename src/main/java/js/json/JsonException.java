package js.json;

/**
 * Thrown by {@link Json} parsing methods when JSON input is malformed or does not match the requested types.
 */
public class JsonException extends Exception {
	public JsonException(String message) {
		super(message);
	}

	/**
	 * Wraps a Gson parse failure; the original stays available as the cause.
	 */
	public JsonException(Throwable cause) {
		super(cause);
	}
}
