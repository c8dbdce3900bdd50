package app.messaging.queue;

import app.ui.component.ItemLayout;
import lib.core.settings.style.Style;

/**
 * A message for an overlay: what to show and how.
 */
public class QueueMessage {
    private final ItemLayout layout;
    private final Style style;

    /**
     * The style decides which overlay shows the layout. The panel tests show each panel skipping a
     * message with the other kind of style.
     */
    public QueueMessage(ItemLayout layout, Style style) {
        this.layout = layout;
        this.style = style;
    }

    public ItemLayout getLayout() {
        return layout;
    }

    public Style getStyle() {
        return style;
    }
}
