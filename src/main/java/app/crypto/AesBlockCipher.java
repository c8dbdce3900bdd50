/*
 * Adapts the JDK's AES in ECB mode without padding to the BlockCipher interface, encrypting or
 * decrypting exactly one 16-byte block per call.
 */
package app.crypto;

import app.crypto.params.KeyParameter;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES, one block at a time, through the JDK's own implementation.
 */
public class AesBlockCipher implements BlockCipher {
  private Cipher cipher;

  public int getBlockSize() {
    return 16;
  }

  public void init(boolean forEncryption, CipherParameters params) {
    try {
      // Each init creates a new JDK cipher, so it must run before processBlock; processBlock on an
      // object that was never initialised fails on a null cipher.
      cipher = Cipher.getInstance("AES/ECB/NoPadding");
      cipher.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
          new SecretKeySpec(((KeyParameter) params).getKey(), "AES"));
    } catch (GeneralSecurityException e) {
      // Key lengths the JDK rejects (anything but 16, 24 or 32 bytes) surface here as
      // IllegalArgumentException.
      throw new IllegalArgumentException(e);
    }
  }

  public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
    try {
      // Always reads exactly 16 bytes from inOff.
      return cipher.update(in, inOff, getBlockSize(), out, outOff);
    } catch (GeneralSecurityException e) {
      throw new DataLengthException(e.getMessage());
    }
  }
}
