/*
 * Holds an optional parameter part, an optional key part, a label and a run of raw trailing bytes,
 * and turns them into bytes and back. encodedSize, decode and encode all walk the same order:
 * parameter part, then key part, then the trailing bytes. A key part that throws
 * ClassCastException is treated as absent and adds zero length. decode keeps the trailing bytes so
 * a later encode writes them back, which means fixedLength must be set before decode. toKeySpec
 * builds a QueueMessage from the parts and the label, and clone gives the copy its own parts.
 */
package gih.hura.tnt.jmh;

import lib.core.errors.EncodingException;
import lib.core.keys.KeySpecException;
import lib.core.keys.parts.KeyPart;
import lib.core.logging.LogFactory;
import lib.core.params.parts.ParameterPart;
import lib.core.queue.encoding.Encodable;
import lib.core.queue.message.QueueMessage;
import lib.core.queue.message.QueueMessageImpl;
import lib.core.util.ByteArrayException;
import lib.core.util.ByteArrays;

import java.io.Serializable;

/**
 * A standard implementation of Encodable.
 * <p/>
 * It also builds a QueueMessage from its parts.
 */
public class EncodedContainer implements Encodable, Serializable {
  private KeyPart keyPart;
  private ParameterPart paramPart;
  private String label;

  /**
   * Count of trailing raw bytes that decode reads and encodedSize adds; zero means no trailing
   * bytes are read or counted.
   */
  private int fixedLength = 0;
  /**
   * Starts empty and is replaced only by decode; encode writes whatever this array holds, whatever
   * its length.
   */
  private byte[] encodedBytes = new byte[]{};

  /**
   * Used by failures: index 0 for decode, 1 for clone, 2 for encode.
   */
  private static final String[] messages = {
      unmask(""),
      unmask(""),
      unmask(""),
  };

  /**
   * Leaves every part null, so encoding covers only the trailing bytes.
   */
  public EncodedContainer() {
    setKeyPart(null);
    setParamPart(null);
    setLabel(null);
  }

  public EncodedContainer(
      KeyPart keyPart,
      ParameterPart paramPart,
      String label)
  {
    setKeyPart(keyPart);
    setParamPart(paramPart);
    setLabel(label);
  }

  /**
   * Reverses the character masking applied to the stored messages.
   */
  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();

    // Each character is XORed with one of five keys, picked by its position mod 5, and the result
    // is interned.
    for (int i = 0; i < chars.length; i++) {
      int key;

      switch (i % 5) {
        case 0:
          key = 71;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 48;
          break;
        default:
          key = 14;
          break;
      }

      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  public KeyPart getKeyPart() {
    return keyPart;
  }

  public void setKeyPart(KeyPart keyPart) {
    this.keyPart = keyPart;
  }

  public ParameterPart getParamPart() {
    return paramPart;
  }

  public void setParamPart(ParameterPart paramPart) {
    this.paramPart = paramPart;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setFixedLength(int fixedLength) {
    this.fixedLength = fixedLength;
  }

  // Methods from Encodable

  public int encodedSize() {
    int totalLen = 0;

    // The parameter part comes first here, as it does in decode and encode; changing the order in
    // one place breaks round trips.
    if (paramPart != null) {
      totalLen += paramPart.encodedSize();
    }

    if (keyPart != null) {
      // If the key part throws ClassCastException it adds nothing, matching how decode and encode
      // skip it.
      try {
        totalLen += keyPart.encodedSize();
      }
      catch (ClassCastException cce) {
        // the key part is left out
      }
    }

    totalLen += fixedLength;

    return totalLen;
  }

  public QueueMessage toKeySpec() throws KeySpecException {
    // A null part passes null to the message instead of its getKeyPart value.
    return new QueueMessageImpl(getKeyPart() != null ? getKeyPart().getKeyPart() : null,
        getParamPart() != null ? getParamPart().getKeyPart() : null,
        getLabel());
  }

  public int decode(byte[] in, int off) throws EncodingException {
    int len = 0;

    if (paramPart != null) {
      len += paramPart.decode(in, off + len);
    }

    if (keyPart != null) {
      try {
        len += keyPart.decode(in, off + len);
      }
      catch (ClassCastException cce) {
        // the key part is left out
      }
    }

    try {
      // Reads from just after the parts. For example, with off 4, parts of 10 bytes and
      // fixedLength 6, it reads from position 14 and decode returns 16.
      encodedBytes = ByteArrays.copyRange(in, off + len, fixedLength);
      len += fixedLength;
    }
    catch (ByteArrayException e) {
      throw new EncodingException(messages[0] + e.toString());
    }

    return len;
  }

  public int decode(byte[] in) throws EncodingException {
    return decode(in, 0);
  }

  public int encode(byte[] out, int off) throws EncodingException {
    int len = 0;

    if (paramPart != null) {
      len += paramPart.encode(out, off + len);
    }

    if (keyPart != null) {
      try {
        len += keyPart.encode(out, off + len);
      } 
      catch (ClassCastException cce) {
        // the key part is left out
      }
    }

    try {
      // Any failure here, such as out being too short, is rethrown as EncodingException.
      System.arraycopy(encodedBytes,
          0,
          out,
          off + len,
          encodedBytes.length);
      len += encodedBytes.length;
    }
    catch (Exception e) {
      throw new EncodingException(messages[2] + e.toString());
    }

    return len;
  }

  public int encode(byte[] out) throws EncodingException {
    return encode(out, 0);
  }

  public byte[] toByteArray() throws EncodingException {
    byte[] bytes;
    int len = encodedSize();

    // A zero size skips encoding and returns a fresh empty array.
    if (len == 0) {
      return new byte[]{};
    }

    bytes = new byte[len];

    len = encode(bytes, 0);

    // Free unnecessary bytes!
    if (len < bytes.length) {
      // encode can write fewer bytes than encodedSize predicted, because it writes
      // encodedBytes.length rather than fixedLength. For example, with 10 bytes of parts,
      // fixedLength 8 and no decode yet, the array is 18 bytes but 10 are kept.
      byte[] free = new byte[len];

      System.arraycopy(bytes, 0, free, 0, len);

      bytes = free;
    }

    return bytes;
  }

  public Object clone() {
    EncodedContainer obj = null;

    try {
      // super.clone copies fields shallowly, so the parts are replaced below while the
      // encodedBytes array stays shared.
      obj = (EncodedContainer) super.clone();

      if (getLabel() != null) {
        obj.setLabel(new String(getLabel()));
      }
      if (getKeyPart() != null) {
        obj.setKeyPart((KeyPart)getKeyPart().clone());
      }
      if (getParamPart() != null) {
        obj.setParamPart((ParameterPart)getParamPart().clone());
      }
    } catch (CloneNotSupportedException e) {
      LogFactory.getInstance().getFactory().
          getLogger(this.getClass().getName()).error(messages[1]);
      // On failure the error is logged and null is returned.
      return null;
    }

    return obj;
  }
}
