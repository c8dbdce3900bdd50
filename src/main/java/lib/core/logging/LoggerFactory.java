package lib.core.logging;

/**
 * Hands out loggers by name.
 */
public class LoggerFactory {
    public Logger getLogger(String name) {
        // A new wrapper on each call, while the java.util.logging logger beneath is shared by
        // name.
        return new Logger(name);
    }
}
