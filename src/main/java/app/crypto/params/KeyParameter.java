/*
 * Holds a symmetric key by reference; getKey returns that same array.
 */
package app.crypto.params;

import app.crypto.CipherParameters;

/**
 * a symmetric key.
 */
public class KeyParameter implements CipherParameters {
  private final byte[] key;

  public KeyParameter(byte[] key) {
    this.key = key;
  }

  public byte[] getKey() {
    return key;
  }
}
