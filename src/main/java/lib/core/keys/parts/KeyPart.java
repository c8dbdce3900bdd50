/*
 * Encodes a byte array as a four-byte big-endian length followed by the bytes, and decodes that
 * form back.
 */
package lib.core.keys.parts;

import lib.core.errors.EncodingException;
import lib.core.util.ByteArrayException;
import lib.core.util.ByteArrays;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * A part of an encoding: its bytes, encoded behind their length in four bytes.
 */
public class KeyPart implements Cloneable, Serializable {
  private byte[] bytes;

  public KeyPart() {
    // An empty part still encodes to 4 bytes.
    this(new byte[0]);
  }

  public KeyPart(byte[] bytes) {
    this.bytes = bytes;
  }

  public byte[] getKeyPart() {
    return bytes;
  }

  public int encodedSize() {
    return 4 + bytes.length;
  }

  public int encode(byte[] out, int off) {
    // Example: bytes {7, 8} are written as 00 00 00 02 07 08, six bytes in all; out must have room
    // for them from off.
    ByteBuffer.wrap(out, off, 4).putInt(bytes.length);
    System.arraycopy(bytes, 0, out, off + 4, bytes.length);
    return encodedSize();
  }

  public int decode(byte[] in, int off) throws EncodingException {
    try {
      int len = ByteBuffer.wrap(ByteArrays.copyRange(in, off, 4)).getInt();
      // A negative length or input too short for the stated length raises ByteArrayException,
      // which is reported as EncodingException.
      bytes = ByteArrays.copyRange(in, off + 4, len);
    } catch (ByteArrayException e) {
      throw new EncodingException(e.getMessage());
    }
    // Returns the size of what was read: four plus the decoded length.
    return encodedSize();
  }

  public Object clone() throws CloneNotSupportedException {
    // The copy is shallow, so the clone shares the same byte array.
    return super.clone();
  }
}
