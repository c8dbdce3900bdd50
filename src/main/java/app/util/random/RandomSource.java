/*
 * Hands out sources of randomness from one shared instance. Each newRandom call returns a new
 * SecureRandom.
 */
package app.util.random;

import java.security.SecureRandom;

/**
 * hands out sources of randomness.
 */
public class RandomSource {
  private static final RandomSource INSTANCE = new RandomSource();

  public static RandomSource getInstance() {
    return INSTANCE;
  }

  public SecureRandom newRandom() {
    return new SecureRandom();
  }
}
