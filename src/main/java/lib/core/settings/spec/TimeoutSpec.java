package lib.core.settings.spec;

import lib.core.settings.style.Style;

/**
 * The settings of a centred overlay.
 */
public interface TimeoutSpec extends Cloneable {
    /**
     * The Example queues each centred message with a snapshot from here.
     */
    Style createSnapshot();
}
