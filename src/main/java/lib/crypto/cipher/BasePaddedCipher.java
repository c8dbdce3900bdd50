/*
 * Combines AesBlockCipher with PaddedBlockCipher's handling of the last block.
 */
package lib.crypto.cipher;

import app.crypto.AesBlockCipher;
import app.crypto.padding.PaddedBlockCipher;

/**
 * AES with PKCS7 padding.
 */
public class BasePaddedCipher extends PaddedBlockCipher {
  public BasePaddedCipher() {
    super(new AesBlockCipher());
  }
}
