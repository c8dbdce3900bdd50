/*
 * Pairs an immutable public value y with its group; y is expected to be g^x mod p.
 */
package app.crypto.params;

import java.math.BigInteger;

public class DHPublicKeyParameters extends DHKeyParameters {
  private final BigInteger y;

  public DHPublicKeyParameters(BigInteger y, DHParameters parameters) {
    super(parameters);
    this.y = y;
  }

  public BigInteger getY() {
    return y;
  }
}
