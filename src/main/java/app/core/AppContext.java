/*
 * Gives the application a single shared instance, and that instance hands out the program's one
 * logger factory.
 */
package app.core;

import lib.core.logging.LogFactory;
import lib.core.logging.LoggerFactory;

/**
 * What the whole application shares.
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public LoggerFactory getLoggerManager() {
        // Returns the same factory that LogFactory holds on every call; no new factory is made.
        return LogFactory.getInstance().getFactory();
    }
}
