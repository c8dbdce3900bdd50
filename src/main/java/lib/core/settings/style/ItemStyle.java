package lib.core.settings.style;

/**
 * How a sliding message moves: pixels a tick, and its direction
 * (0 scroll left, 1 scroll right, 2 push up, 3 push down).
 */
public class ItemStyle implements Style {
    private final int speed;
    private final int direction;

    /**
     * Speed is pixels per tick. For example, speed 10 scrolling left moves from x 200 to 190 in
     * one tick.
     */
    public ItemStyle(int speed, int direction) {
        this.speed = speed;
        this.direction = direction;
    }

    public int getSpeed() {
        return speed;
    }

    public int getDirection() {
        return direction;
    }
}
