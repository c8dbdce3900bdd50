package lib.core.logging;

/**
 * Holds the one logger factory of the program.
 */
public class LogFactory {
    private static final LogFactory INSTANCE = new LogFactory();

    /**
     * One factory for the whole program, made together with the holder.
     */
    private final LoggerFactory factory = new LoggerFactory();

    public static LogFactory getInstance() {
        return INSTANCE;
    }

    public LoggerFactory getFactory() {
        return factory;
    }
}
