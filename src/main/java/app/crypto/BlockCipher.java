package app.crypto;

/**
 * a cipher that works on one block at a time.
 */
public interface BlockCipher {
  int getBlockSize();

  /**
   * Must be called before processBlock. Pass true to encrypt and false to decrypt.
   */
  void init(boolean forEncryption, CipherParameters params);

  /**
   * @return the number of bytes written to out.
   */
  int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
