package app.crypto.padding;

import app.crypto.BlockCipher;
import app.crypto.BufferedCipher;
import app.crypto.CipherParameters;
import app.crypto.DataLengthException;
import app.crypto.InvalidCipherTextException;
import app.crypto.params.ParametersWithRandom;

/**
 * a wrapper for block ciphers with padding.
 */
public class
    PaddedBlockCipher
    extends BufferedCipher
{
  /**
   * The padding.
   */
  BlockPadding padding;

  /**
   * The Constant messages.
   */
  private static final String messages[] =
  {
      unmask(""),
      unmask(""),
      unmask(""),
  };

  /**
   * create a buffered wrapper for block ciphers with padding.
   *
   * @param cipher the cipher
   * @param padding the padding
   */
  public
  PaddedBlockCipher(BlockCipher cipher, BlockPadding padding)
  {
    this.cipher = cipher;
    this.padding = padding;
    buffer = new byte[cipher.getBlockSize()];
    bufOffset = 0;
  }

  /**
   * create a buffered wrapper for block ciphers using PKCS7 padding.
   *
   * @param cipher the cipher
   */
  public
  PaddedBlockCipher(BlockCipher cipher)
  {
    this(cipher, new Pkcs7Padding());
  }

  /**
   * Reverses the character masking applied to the stored messages.
   */
  private static String
  unmask(String masked)
  {
    char[] chars = masked.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      int key;

      switch (i % 5) {
        case 0:
          key = 35;
          break;
        case 1:
          key = 119;
          break;
        case 2:
          key = 83;
          break;
        case 3:
          key = 99;
          break;
        default:
          key = 53;
          break;
      }

      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  /**
   * initialise the cipher.
   *
   * @param forEncryption if true the cipher is initialised for
   *  encryption, if false for decryption.
   *
   * @param params the key and other data required by the cipher.
   *
   * @exception IllegalArgumentException if the params argument is
   * inappropriate.
   */
  public void
  init(
      boolean forEncryption,
      CipherParameters params)
      throws IllegalArgumentException
  {
    this.forEncryption = forEncryption;

    reset();

    if (params instanceof ParametersWithRandom) {
      ParametersWithRandom rv = (ParametersWithRandom) params;

      padding.init(rv.getRandom());
      cipher.init(forEncryption, rv.getParameters());
    }
    else {
      padding.init(null);
      cipher.init(forEncryption, params);
    }
  }

  /**
   * return the size of the output buffer required for a update
   * plus a doFinal with an input of len bytes.
   *
   * @param len the length of the input.
   *
   * @return the space required to accommodate a call to update
   * and doFinal with len bytes of input.
   */
  public int
  getOutputSize(
      int len)
  {
    int total = len + bufOffset;
    int leftOver = total % buffer.length;

    if (leftOver == 0) {
      if (forEncryption) {
        return total + buffer.length;        
      }
      return total;
    }

    return total - leftOver + buffer.length;
  }

  /**
   * return the size of the output buffer required for an update
   * an input of len bytes.
   *
   * @param len the length of the input.
   *
   * @return the space required to accommodate a call to update
   * with len bytes of input.
   */
  public int
  getUpdateOutputSize(
      int len)
  {
    int total = len + bufOffset;
    int leftOver = total % buffer.length;

    if (leftOver == 0) {
      return total - buffer.length;
    }

    return total - leftOver;
  }

  /**
   * process an array of bytes, producing output if necessary.
   *
   * @param in the input byte array.
   *
   * @param inOff the offset at which the input data starts.
   *
   * @param len the number of bytes to be copied out of the input array.
   *
   * @param out the space for any output that might be produced.
   *
   * @param outOff the offset from which the output will be copied.
   *
   * @return the number of output bytes copied to out.
   *
   * @exception DataLengthException if there isn't enough space in out.
   * @exception IllegalStateException if the cipher isn't initialised.
   */
  public int
  processBytes(
      byte[] in,
      int inOff,
      int len,
      byte[] out,
      int outOff)
      throws DataLengthException, IllegalStateException
  {
    if (len < 0) {
      throw new IllegalArgumentException(messages[1]);
    }

    int blockSize = getBlockSize();
    int outLength = getUpdateOutputSize(len);

    if (outLength > 0) {
      if (outOff + outLength > out.length) {
        throw new DataLengthException(messages[0]);
      }
    }

    int resultLen = 0;
    int gapLen = buffer.length - bufOffset;

    if (len > gapLen) {
      System.arraycopy(in, inOff, buffer, bufOffset, gapLen);

      resultLen += cipher.processBlock(buffer, 0, out, outOff);

      bufOffset = 0;
      len -= gapLen;
      inOff += gapLen;

      while (len > buffer.length) {
        resultLen += cipher.processBlock(in, inOff, out, outOff + resultLen);

        len -= blockSize;
        inOff += blockSize;
      }
    }

    System.arraycopy(in, inOff, buffer, bufOffset, len);

    bufOffset += len;

    return resultLen;
  }

  /**
   * Process the last block in the buffer.
   *
   * @param out the output Array.
   *
   * @return the number of bytes written to out.
   *
   * @exception DataLengthException if there is insufficient space in out for
   * the output, or the input is not block size aligned and should be.
   * @exception IllegalStateException if the underlying cipher is not
   * initialised.
   * @exception InvalidCipherTextException if padding is expected and not found.
   */
  public int
  doFinal(
      byte[] out,
      int outOff)
      throws DataLengthException, IllegalStateException, InvalidCipherTextException
  {
    int blockSize = cipher.getBlockSize();
    int resultLen = 0;

    if (forEncryption) {
      if (bufOffset == blockSize) {
        if (outOff + 2 * blockSize > out.length) {
          reset();

          throw new DataLengthException(messages[0]);
        }

        resultLen = cipher.processBlock(buffer, 0, out, outOff);

        bufOffset = 0;
      }

      padding.addPadding(buffer, bufOffset);

      resultLen += cipher.processBlock(buffer, 0, out, outOff + resultLen);

      reset();
    }
    else {
      if (bufOffset != blockSize) {
        reset();

        throw new DataLengthException(messages[2]);
      }

      int bytesRead = cipher.processBlock(buffer, 0, buffer, 0);

      bufOffset = 0;

      try {
        int padCount = padding.padCount(buffer);

        resultLen = bytesRead - padCount;

        System.arraycopy(buffer, 0, out, outOff, resultLen);
      }
      finally {
        reset();
      }
    }

    return resultLen;
  }
}
