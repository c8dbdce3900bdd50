/*
 * Checks that an ObjectArraySerializer subclass writes items as consecutive objects and refuses a
 * null array.
 */
package app.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import org.junit.Test;

public class ObjectArraySerializerTest {

    static class Item implements SerialItem {
        final String name;

        Item(String name) {
            this.name = name;
        }
    }

    /**
     * The anonymous subclass routes serialize to the inherited serializeToBytes, so the test
     * exercises that method.
     */
    private final Serializer serializer = new ObjectArraySerializer() {
        public byte[] serialize(SerialItem[] dataItems) throws SerializationException {
            return serializeToBytes(dataItems);
        }
    };

    @Test
    public void itemsAreReadBackOneByOne() throws Exception {
        byte[] bytes = serializer.serialize(new SerialItem[] {new Item("one"), new Item("two")});

        // Items are read back one at a time, in the order of the array, from a single object
        // stream.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        assertEquals("one", ((Item) in.readObject()).name);
        assertEquals("two", ((Item) in.readObject()).name);
    }

    @Test
    public void nullArrayIsRefused() {
        // A null array must fail with the checked SerializationException, not with a
        // NullPointerException.
        assertThrows(SerializationException.class, () -> serializer.serialize(null));
    }
}
