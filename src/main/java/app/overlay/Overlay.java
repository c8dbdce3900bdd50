package app.overlay;

import app.messaging.queue.QueueMessage;

/**
 * A panel that shows queued messages, driven by a timer calling tick().
 */
public interface Overlay {
    /**
     * @return whether the overlay needs a repaint.
     */
    boolean tick();

    /**
     * Messages handed here are shown by later calls to tick, in the order they were added.
     */
    void addMessage(QueueMessage queueMessage);
}
