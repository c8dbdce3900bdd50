/*
 * Wraps other cipher parameters together with a random source so both travel as one argument. The
 * test shows an agreement accepting a wrapped private key at init.
 */
package app.crypto.params;

import app.crypto.CipherParameters;

import java.util.Random;

/**
 * parameters handed on together with a source of randomness.
 */
public class ParametersWithRandom implements CipherParameters {
  private final CipherParameters parameters;
  private final Random random;

  public ParametersWithRandom(CipherParameters parameters, Random random) {
    this.parameters = parameters;
    this.random = random;
  }

  /**
   * Returns the wrapped parameters unchanged, for the receiver to unwrap.
   */
  public CipherParameters getParameters() {
    return parameters;
  }

  public Random getRandom() {
    return random;
  }
}
