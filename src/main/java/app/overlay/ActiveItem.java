/*
 * Moves a message's component by a fixed step on each update, starting from a given point, until
 * it has covered the required distance on both axes.
 */
package app.overlay;

import app.ui.component.ItemLayout;
import lib.core.settings.style.ItemStyle;

import java.awt.Component;

/**
 * A message that moves by (dx, dy) on each update until it has covered its distances.
 */
public class ActiveItem {
    private final ItemStyle style;
    private final ItemLayout layout;
    private final int dx, dy;
    private final int startX, startY;
    private final int distanceX, distanceY;
    private int currentX, currentY;
    /**
     * True only when the most recent update actually moved the item.
     */
    private boolean changed;

    public ActiveItem(ItemStyle style, ItemLayout layout, int dx, int dy,
            int startX, int startY, int distanceX, int distanceY) {
        this.style = style;
        this.layout = layout;
        this.dx = dx;
        this.dy = dy;
        this.startX = startX;
        this.startY = startY;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    /**
     * Puts the component at the start point; it must be called before update so that the covered
     * distance is measured from the start.
     */
    public void start(long now) {
        currentX = startX;
        currentY = startY;
        ((Component) layout).setLocation(currentX, currentY);
    }

    public void update(long now) {
        // The finished check is made before moving, so the update that completes the distance
        // still reports a change and the next one does not.
        changed = !isFinished();
        if (changed) {
            currentX += dx;
            currentY += dy;
            ((Component) layout).setLocation(currentX, currentY);
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    public boolean isFinished() {
        // Both axes must be covered. Example: dx -10 and distanceX 250 finish after 25 updates,
        // with dy and distanceY both 0.
        return Math.abs(currentX - startX) >= distanceX
                && Math.abs(currentY - startY) >= distanceY;
    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public ItemStyle getStyle() {
        return style;
    }

    public ItemLayout getLayout() {
        return layout;
    }
}
