package lib.core.settings.style;

/**
 * How long a centred message is shown, in milliseconds.
 */
public class CenteredItemStyle implements Style {
    private final long duration;

    /**
     * Duration in milliseconds. The panel test shows a duration of 100 gone after 150 ms.
     */
    public CenteredItemStyle(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
