/*
 * Signals a checked failure while serializing, with or without an underlying cause.
 */
package app.serial;

public class SerializationException extends Exception {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
