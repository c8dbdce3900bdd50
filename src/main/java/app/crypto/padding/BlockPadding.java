package app.crypto.padding;

import app.crypto.InvalidCipherTextException;

import java.util.Random;

/**
 * pads the last block of a block cipher's input.
 */
public interface BlockPadding {
  /**
   * Hands the padding a source of randomness, for schemes that pad with random bytes.
   */
  void init(Random random) throws IllegalArgumentException;

  /**
   * @return the number of pad bytes added from inOff to the end of in.
   */
  int addPadding(byte[] in, int inOff);

  /**
   * @return the number of pad bytes at the end of in.
   */
  int padCount(byte[] in) throws InvalidCipherTextException;
}
