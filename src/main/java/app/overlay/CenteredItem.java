package app.overlay;

import app.ui.component.ItemLayout;
import lib.core.settings.style.CenteredItemStyle;

import java.awt.Component;
import java.awt.Point;

/**
 * A message shown in one place until its duration has passed.
 */
public class CenteredItem {
    private final ItemLayout layout;
    private final long duration;
    private long startTime;
    private boolean finished;

    /**
     * Only the layout and the duration are kept from the arguments.
     */
    public CenteredItem(CenteredItemStyle style, ItemLayout layout, long duration) {
        this.layout = layout;
        this.duration = duration;
    }

    /**
     * The component is placed once from outside; nothing moves it afterwards.
     */
    public void setPosition(Point position) {
        ((Component) layout).setLocation(position);
    }

    public void start(long now) {
        // Must be called before update; otherwise startTime stays 0 and a clock-based now finishes
        // at once.
        startTime = now;
    }

    public void update(long now) {
        // Example: start(1000) with a duration of 100 is unfinished at update(1099) and finished
        // at update(1100).
        finished = now - startTime >= duration;
    }

    public boolean isFinished() {
        return finished;
    }

    public ItemLayout getLayout() {
        return layout;
    }
}
