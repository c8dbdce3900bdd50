package app.crypto;

import java.util.Arrays;

/**
 * the base of a block cipher that buffers its input up to a whole block.
 */
public class BufferedCipher {
  protected BlockCipher cipher;
  protected byte[] buffer;
  protected int bufOffset;
  protected boolean forEncryption;

  public int getBlockSize() {
    return cipher.getBlockSize();
  }

  /**
   * clear the buffer.
   */
  public void reset() {
    // The buffer is zeroed, not only the offset reset, so earlier input does not stay in memory.
    Arrays.fill(buffer, (byte) 0);
    bufOffset = 0;
  }
}
