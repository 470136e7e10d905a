/*
 * Checked exception built either from a message or from a wrapped cause.
 */
package app.exceptions;

public class ApiException extends Exception {

	public ApiException(String message) {
		super(message);
	}

	public ApiException(Throwable t) {
		super(t);
	}
}
