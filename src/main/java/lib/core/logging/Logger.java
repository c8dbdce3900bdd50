/*
 * Writes error messages at SEVERE level through java.util.logging.
 */
package lib.core.logging;

import java.util.logging.Level;

/**
 * Writes errors through java.util.logging.
 */
public class Logger {
    private final java.util.logging.Logger logger;

    /**
     * Package-private, so loggers are made only within this package; a name gives the JUL logger
     * registered under that name.
     */
    Logger(String name) {
        logger = java.util.logging.Logger.getLogger(name);
    }

    public void error(String message) {
        logger.log(Level.SEVERE, message);
    }

    public void error(String message, Throwable thrown) {
        logger.log(Level.SEVERE, message, thrown);
    }
}
