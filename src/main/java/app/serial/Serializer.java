/*
 * Turns an array of serializable items into one byte array.
 */
package app.serial;

public interface Serializer {

    byte[] serialize(SerialItem[] dataItems) throws SerializationException;
}
