/*
 * Encodes a key part and a parameter part, appends a fixed-length tail by hand, and decodes the
 * result into a container with empty parts whose fixed length matches that tail. The round trip
 * must consume every byte, re-encode to the same bytes, and expose the decoded key and parameters
 * through toKeySpec. Input that is too short must be refused. EncodingHolder must hand out copies,
 * so changing one does not alter the held encoding.
 */
package gih.hura.tnt.jmh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import lib.core.errors.EncodingException;
import lib.core.keys.parts.KeyPart;
import lib.core.params.parts.ParameterPart;
import lib.core.queue.message.QueueMessage;

import java.util.Arrays;
import org.junit.Test;

public class EncodedContainerTest {
  private static final byte[] KEY = {1, 2, 3};
  private static final byte[] PARAMS = {7, 8};
  private static final byte[] TAIL = {9, 9, 9, 9};

  /**
   * The fixed length equals the tail size, so decode expects exactly those trailing bytes after
   * the parts.
   */
  private static EncodedContainer emptyContainer() {
    EncodedContainer container = new EncodedContainer(new KeyPart(), new ParameterPart(), "decoded");
    container.setFixedLength(TAIL.length);
    return container;
  }

  private static byte[] encodedWithTail() throws EncodingException {
    EncodedContainer container = new EncodedContainer(new KeyPart(KEY), new ParameterPart(PARAMS), "label");
    container.setFixedLength(TAIL.length);
    // Only the parts are encoded here; the tail is copied in after them.
    byte[] parts = container.toByteArray();
    byte[] bytes = Arrays.copyOf(parts, parts.length + TAIL.length);
    System.arraycopy(TAIL, 0, bytes, parts.length, TAIL.length);
    return bytes;
  }

  @Test
  public void decodesIntoEmptyPartsAndGivesAKeySpec() throws Exception {
    byte[] bytes = encodedWithTail();
    EncodedContainer decoded = emptyContainer();

    // decode returns the number of bytes it consumed, which must include the tail. Re-encoding the
    // decoded container then reproduces the tail as well.
    assertEquals(bytes.length, decoded.decode(bytes));
    assertArrayEquals(bytes, decoded.toByteArray());

    QueueMessage message = decoded.toKeySpec();
    assertArrayEquals(KEY, message.getKey());
    assertArrayEquals(PARAMS, message.getParameters());
    // The label comes from the decoding container, not from the encoded one, so it is not carried
    // in the bytes.
    assertEquals("decoded", message.getLabel());
  }

  @Test
  public void shortInputIsRefused() throws Exception {
    byte[] bytes = encodedWithTail();
    assertThrows(EncodingException.class, () -> emptyContainer().decode(Arrays.copyOf(bytes, bytes.length - 1)));
    // One case is one byte short inside the tail; the other cuts the input off after 5 bytes,
    // inside the parts.
    assertThrows(EncodingException.class, () -> emptyContainer().decode(Arrays.copyOf(bytes, 5)));
  }

  @Test
  public void holderHandsOutIndependentCopies() throws Exception {
    EncodingHolder holder = EncodingHolder.getInstance();
    holder.setEncoding(new EncodedContainer(new KeyPart(KEY), new ParameterPart(PARAMS), "held"));

    EncodedContainer copy = (EncodedContainer) holder.getEncoding();
    // Overwrites the copy's key part and label; the held encoding must still report KEY and
    // "held".
    copy.getKeyPart().decode(new byte[] {0, 0, 0, 1, 5}, 0);
    copy.setLabel("changed");

    QueueMessage held = holder.getEncoding().toKeySpec();
    assertArrayEquals(KEY, held.getKey());
    assertEquals("held", held.getLabel());
  }
}
