/*
 * Signals a checked failure related to settings, carrying a message.
 */
package lib.core.errors;

public class SettingsException extends Exception {
    public SettingsException(String message) {
        super(message);
    }
}
