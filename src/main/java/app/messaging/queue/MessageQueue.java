/*
 * Provides a first-in, first-out queue whose three operations are synchronized on the queue, so
 * several threads can add and take.
 */
package app.messaging.queue;

import app.util.CodecException;

import java.util.LinkedList;

/**
 * A first in, first out queue of messages.
 */
public class MessageQueue {
    private final LinkedList items = new LinkedList();

    /**
     * The name argument is not stored.
     */
    public MessageQueue(String name) {
    }

    public synchronized void add(Object item) {
        items.addLast(item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized Object take() throws CodecException {
        if (items.isEmpty()) {
            // An empty queue raises a checked exception rather than returning null.
            throw new CodecException("queue is empty");
        }
        return items.removeFirst();
    }
}
