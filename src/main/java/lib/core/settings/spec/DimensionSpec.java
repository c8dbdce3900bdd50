package lib.core.settings.spec;

import lib.core.settings.style.Style;

/**
 * The settings of a sliding overlay.
 */
public interface DimensionSpec extends Cloneable {
    /**
     * The Example queues each sliding message with a snapshot from here.
     */
    Style createSnapshot();
}
