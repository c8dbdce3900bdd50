/*
 * Signals a checked failure when a byte range is out of bounds.
 */
package lib.core.util;

public class ByteArrayException extends Exception {
    public ByteArrayException(String message) {
        super(message);
    }
}
