/*
 * Checks a sliding panel's motion in a 200 by 50 area: left scrolling with a gap before the next
 * message, removal after leaving the area, and pushing down from the top edge.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.messaging.queue.QueueMessage;
import app.ui.component.PlaceholderComponent;
import lib.core.settings.style.CenteredItemStyle;
import lib.core.settings.style.ItemStyle;

import java.awt.Container;
import org.junit.Test;

public class SlidingNotificationPanelTest {

    /**
     * Bounds are set after adding the panel to a plain container, so no window is needed.
     */
    private static SlidingNotificationPanel panel() {
        Container parent = new Container();
        SlidingNotificationPanel panel = new SlidingNotificationPanel("sliding", null);
        parent.add(panel);
        panel.setBounds(0, 0, 200, 50);
        return panel;
    }

    @Test
    public void scrollsLeftKeepingTheGapAndRemovesWhatHasCrossed() {
        SlidingNotificationPanel panel = panel();
        PlaceholderComponent first = new PlaceholderComponent("first");
        PlaceholderComponent second = new PlaceholderComponent("second");
        // A centred style comes first; the test expects that message never to be shown.
        panel.addMessage(new QueueMessage(new PlaceholderComponent("skipped"), new CenteredItemStyle(10)));
        panel.addMessage(new QueueMessage(first, new ItemStyle(10, 0)));
        panel.addMessage(new QueueMessage(second, new ItemStyle(10, 0)));

        assertTrue(panel.tick());
        assertSame(panel, first.getParent());
        // Scrolling left starts at the right edge, x = 200, centred vertically.
        assertEquals(200, first.getX());
        assertEquals((50 - first.getHeight()) / 2, first.getY());
        assertTrue(panel.tick());
        // Each later tick moves the text 10 pixels left.
        assertEquals(190, first.getX());

        for (int i = 0; second.getParent() == null; i++) {
            // The second message may not appear while the first one's right edge is beyond 150,
            // which keeps a gap of at least 50 pixels; the counter caps the loop at 50 ticks.
            assertTrue(i < 50 && first.getX() + first.getWidth() > 150);
            panel.tick();
        }
        assertTrue(first.getX() + first.getWidth() <= 150);

        for (int i = 0; first.getParent() != null; i++) {
            assertTrue(i < 50);
            panel.tick();
        }
        // The first message is removed in the same step in which it fully leaves the left edge:
        // one step earlier it was still partly visible.
        assertTrue(first.getX() <= -first.getWidth());
        assertTrue(first.getX() + 10 > -first.getWidth());
        assertSame(panel, second.getParent());
    }

    @Test
    public void pushesDownFromTheTopEdge() {
        SlidingNotificationPanel panel = panel();
        PlaceholderComponent text = new PlaceholderComponent("down");
        // Direction 3 pushes the text down by 5 pixels per tick.
        panel.addMessage(new QueueMessage(text, new ItemStyle(5, 3)));

        panel.tick();
        assertEquals((200 - text.getWidth()) / 2, text.getX());
        // It starts centred horizontally, just above the top edge at y equal to minus its height.
        assertEquals(-text.getHeight(), text.getY());
        panel.tick();
        assertEquals(5 - text.getHeight(), text.getY());

        for (int i = 0; text.getParent() != null; i++) {
            assertTrue(i < 50);
            panel.tick();
        }
        // It is removed only once its top has reached the bottom edge at 50.
        assertTrue(text.getY() >= 50);
        // With nothing left, tick reports no change and one component remains.
        assertFalse(panel.tick());
        assertEquals(1, panel.getComponentCount());
    }
}
