/*
 * Signals a checked failure while decoding an encoding.
 */
package lib.core.errors;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
