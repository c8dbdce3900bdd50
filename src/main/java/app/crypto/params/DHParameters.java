/*
 * Holds an immutable Diffie-Hellman group made of a prime p and a generator g. Two groups are
 * equal only when both p and g match.
 */
package app.crypto.params;

import app.crypto.CipherParameters;

import java.math.BigInteger;

/**
 * Diffie-Hellman domain parameters: the prime p and the generator g.
 */
public class DHParameters implements CipherParameters {
  private final BigInteger p;
  private final BigInteger g;

  public DHParameters(BigInteger p, BigInteger g) {
    this.p = p;
    this.g = g;
  }

  public BigInteger getP() {
    return p;
  }

  public boolean equals(Object o) {
    if (!(o instanceof DHParameters)) {
      return false;
    }
    DHParameters other = (DHParameters) o;
    // Both values take part, so keys with the same prime but different generators count as
    // different groups.
    return p.equals(other.p) && g.equals(other.g);
  }

  public int hashCode() {
    // XOR of both hashes keeps equal groups hashing equally.
    return p.hashCode() ^ g.hashCode();
  }
}
