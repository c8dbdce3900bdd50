/*
 * Gives concrete serializers a shared helper that turns an array of SerialItem objects into one
 * byte array with standard Java object serialization; subclasses provide the public serialize
 * method.
 */
package app.serial;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public abstract class ObjectArraySerializer implements Serializer {

    protected ObjectArraySerializer() {

    }

    /**
     * A null array is rejected with strings[0]. Any IOException, including one for an element Java
     * serialization cannot write, is rethrown as a SerializationException carrying strings[1] plus
     * the cause's message. Null elements are written as null references.
     */
    protected byte[] serializeToBytes(SerialItem[] dataItems) throws SerializationException {
        try {
            if (dataItems == null) {
                throw new SerializationException(strings[0]);
            }

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);

            // Only the elements are written, one object after another, not the array length, so a
            // reader has to know the count or read until the stream ends. An empty array yields
            // just the stream header.
            for (int i = 0; i < dataItems.length; i++) {
                objectStream.writeObject(dataItems[i]);
            }

            // Flushing pushes ObjectOutputStream's buffered data into byteStream; without it
            // toByteArray could miss the last objects.
            objectStream.flush();

            byte[] returnVal = byteStream.toByteArray();
            // Closing after the copy leaves the returned bytes unchanged, since toByteArray
            // already made its own array.
            objectStream.close();

            return returnVal;

        } catch (IOException e) {
            throw new SerializationException(strings[1] + e.getMessage(), e);
        }
    }

    public abstract byte[] serialize(SerialItem[] dataItems) throws SerializationException;

    /**
     * Index 0 is the message for a null array and index 1 the prefix for wrapped I/O errors; both
     * are set by the static block below.
     */
    private static String[] strings = new String[2];

    // Decodes the message strings with a repeating five-key XOR.
    static {
        char[] obfChars;
        int obfI, obfLen;
        obfChars = "".toCharArray();
        obfLen = obfChars.length;
        for (obfI = 0; obfI < obfLen; obfI++) {
            char obfC = obfChars[obfI];
            switch (obfI % 5) {
                case 0:
                    obfChars[obfI] = (char) (obfC ^ 0x3f);
                    break;
                case 1:
                    obfChars[obfI] = (char) (obfC ^ 0x2e);
                    break;
                case 2:
                    obfChars[obfI] = (char) (obfC ^ 0x7b);
                    break;
                case 3:
                    obfChars[obfI] = (char) (obfC ^ 0x4c);
                    break;
                default:
                    obfChars[obfI] = (char) (obfC ^ 0x03);
                    break;
            }
        }
        strings[0] = new String(obfChars).intern();
        obfChars = "".toCharArray();
        obfLen = obfChars.length;
        for (obfI = 0; obfI < obfLen; obfI++) {
            char obfC = obfChars[obfI];
            switch (obfI % 5) {
                case 0:
                    obfChars[obfI] = (char) (obfC ^ 0x3f);
                    break;
                case 1:
                    obfChars[obfI] = (char) (obfC ^ 0x2e);
                    break;
                case 2:
                    obfChars[obfI] = (char) (obfC ^ 0x7b);
                    break;
                case 3:
                    obfChars[obfI] = (char) (obfC ^ 0x4c);
                    break;
                default:
                    obfChars[obfI] = (char) (obfC ^ 0x03);
                    break;
            }
        }
        strings[1] = new String(obfChars).intern();
    }
}
