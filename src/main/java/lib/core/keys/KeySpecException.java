/*
 * Signals a checked failure; it can be built only without a message.
 */
package lib.core.keys;

public class KeySpecException extends Exception {
}
