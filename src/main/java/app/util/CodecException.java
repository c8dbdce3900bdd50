/*
 * Signals a checked failure, such as taking from an empty queue.
 */
package app.util;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
