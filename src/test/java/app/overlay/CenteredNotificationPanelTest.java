/*
 * Drives a centred panel tick by tick with no queue, and checks its idle component, the position
 * of a bottom-aligned message and the message's removal once its duration is over.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.messaging.queue.QueueMessage;
import app.ui.component.PlaceholderComponent;
import lib.core.settings.style.CenteredItemStyle;
import lib.core.settings.style.ItemStyle;

import java.awt.Container;
import org.junit.Test;

public class CenteredNotificationPanelTest {

    @Test
    public void showsEachMessageForItsDurationAndIdlesBetween() throws Exception {
        Container parent = new Container();
        // The panel sits in a 400 by 100 container, so positions can be checked in plain numbers.
        CenteredNotificationPanel panel = new CenteredNotificationPanel("centred", null);
        parent.add(panel);
        panel.setBounds(0, 0, 400, 100);

        panel.tick();
        // With nothing to show, the first tick adds one idle component, centred horizontally.
        assertEquals(1, panel.getComponentCount());
        java.awt.Component idle = panel.getComponent(0);
        assertEquals((400 - idle.getWidth()) / 2, idle.getX());

        PlaceholderComponent text = new PlaceholderComponent("hello", 2);
        // A message with a sliding style comes first; the test expects it never to be shown.
        panel.addMessage(new QueueMessage(new PlaceholderComponent("skipped"), new ItemStyle(4, 0)));
        panel.addMessage(new QueueMessage(text, new CenteredItemStyle(100)));
        panel.tick();
        // The first tick after messages arrive only removes the idle component.
        assertNull(idle.getParent());

        panel.tick();
        assertSame(panel, text.getParent());
        assertEquals(1, panel.getComponentCount());
        assertEquals((400 - text.getWidth()) / 2, text.getX());
        // Alignment 2 puts the text at the bottom: with a height of 15, y would be 85.
        assertEquals(100 - text.getHeight(), text.getY());

        panel.tick();
        assertSame(panel, text.getParent());
        // Waiting 150 ms exceeds the 100 ms duration, so the next tick removes the text and brings
        // back the idle component.
        Thread.sleep(150);
        panel.tick();
        assertNull(text.getParent());
        assertNotNull(idle.getParent());
    }
}
