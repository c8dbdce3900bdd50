package app.crypto;

import java.math.BigInteger;

/**
 * a key agreement between two parties.
 */
public interface Agreement {
  /**
   * Called with this party's private key before any agreement is calculated.
   */
  void init(CipherParameters parameters);

  BigInteger calculateAgreement(CipherParameters pubKey);
}
