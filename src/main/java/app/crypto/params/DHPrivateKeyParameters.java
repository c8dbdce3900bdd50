/*
 * Pairs an immutable private exponent x with the group it belongs to.
 */
package app.crypto.params;

import java.math.BigInteger;

public class DHPrivateKeyParameters extends DHKeyParameters {
  private final BigInteger x;

  public DHPrivateKeyParameters(BigInteger x, DHParameters parameters) {
    super(parameters);
    this.x = x;
  }

  public BigInteger getX() {
    return x;
  }
}
