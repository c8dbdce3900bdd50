package app.serial;

import java.io.Serializable;

/**
 * An item that a Serializer writes.
 */
public interface SerialItem extends Serializable {
}
