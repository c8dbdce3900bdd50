package app.crypto.padding;

import app.crypto.InvalidCipherTextException;

import java.util.Random;

/**
 * A padder that adds PKCS7/PKCS5 padding to a block.
 */
public class
    Pkcs7Padding
    implements BlockPadding
{
  private static final String message = unmask("");

  public
  Pkcs7Padding()
  {
  }

  /**
   * Reverses the character masking applied to the stored message.
   */
  private static String
  unmask(String masked)
  {
    char[] chars = masked.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      int key;

      switch (i % 5) {
        case 0:
          key = 14;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 88;
          break;
      }

      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  /**
   * Initialize the padder.
   *
   * @param random A source of randomness, if available.
   */
  public void
  init(Random random)
      throws IllegalArgumentException
  {
  }

  /**
   * add the pad bytes to the passed in block, returning the
   * number of bytes added.
   */
  public int
  addPadding(
      byte[] in,
      int inOff)
  {
    byte code = (byte) (in.length - inOff);

    while (inOff < in.length) {
      in[inOff] = code;
      inOff++;
    }

    return code;
  }

  public int
  padCount(byte[] in)
      throws InvalidCipherTextException
  {
    int count = in[in.length - 1] & 0xff;
    byte countAsByte = (byte) count;

    boolean failed = (count > in.length) | (count == 0);

    for (int i = 0; i < in.length; i++) {
      failed |= (in.length - i <= count) & (in[i] != countAsByte);
    }

    if (failed) {
      throw new InvalidCipherTextException(message);
    }

    return count;
  }
}
