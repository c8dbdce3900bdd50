/*
 * Checks that two Diffie-Hellman parties reach the same secret and that bad keys are rejected with
 * IllegalArgumentException. The group uses a seeded 256-bit prime with generator 5, so every run
 * sees the same P.
 */
package app.crypto.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.crypto.params.DHParameters;
import app.crypto.params.DHPrivateKeyParameters;
import app.crypto.params.DHPublicKeyParameters;
import app.crypto.params.ParametersWithRandom;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;
import org.junit.Test;

public class DhBasicAgreementTest {
  /**
   * The fixed seed makes P the same on every run, so failures can be reproduced.
   */
  private static final BigInteger P = BigInteger.probablePrime(256, new Random(1));
  private static final BigInteger G = BigInteger.valueOf(5);

  private static DHPublicKeyParameters publicKey(BigInteger x) {
    return new DHPublicKeyParameters(G.modPow(x, P), new DHParameters(P, G));
  }

  @Test
  public void bothPartiesAgree() {
    BigInteger a = new BigInteger(200, new Random(2));
    BigInteger b = new BigInteger(200, new Random(3));

    DhBasicAgreement alice = new DhBasicAgreement();
    alice.init(new DHPrivateKeyParameters(a, new DHParameters(P, G)));
    DhBasicAgreement bob = new DhBasicAgreement();
    // Bob's key arrives wrapped with a random source, which shows that init unwraps
    // ParametersWithRandom.
    bob.init(new ParametersWithRandom(new DHPrivateKeyParameters(b, new DHParameters(P, G)),
        new SecureRandom()));

    BigInteger secret = alice.calculateAgreement(publicKey(b));
    assertEquals(secret, bob.calculateAgreement(publicKey(a)));
    // The shared secret must equal G^(ab) mod P, computed directly from both private exponents.
    assertEquals(G.modPow(a.multiply(b), P), secret);
  }

  @Test
  public void rejectsPublicKeyAtInitAndKeyOnOtherParameters() {
    DhBasicAgreement agreement = new DhBasicAgreement();
    // init accepts only a private key; passing a public one fails.
    assertThrows(IllegalArgumentException.class, () -> agreement.init(publicKey(BigInteger.TEN)));

    agreement.init(new DHPrivateKeyParameters(BigInteger.TEN, new DHParameters(P, G)));
    // This key has the same prime but generator 2, so it is on different parameters because
    // DHParameters.equals compares g too.
    DHPublicKeyParameters other =
        new DHPublicKeyParameters(BigInteger.TWO, new DHParameters(P, BigInteger.TWO));
    assertThrows(IllegalArgumentException.class, () -> agreement.calculateAgreement(other));
  }

  @Test
  public void rejectsPublicValueOutsideOneToPMinusOne() {
    DhBasicAgreement agreement = new DhBasicAgreement();
    agreement.init(new DHPrivateKeyParameters(BigInteger.TEN, new DHParameters(P, G)));
    // The values 1, P-1 and P are each rejected, so a public value must lie strictly between 1 and
    // P-1.
    for (BigInteger y : new BigInteger[]{BigInteger.ONE, P.subtract(BigInteger.ONE), P}) {
      DHPublicKeyParameters pub = new DHPublicKeyParameters(y, new DHParameters(P, G));
      assertThrows(IllegalArgumentException.class, () -> agreement.calculateAgreement(pub));
    }
  }
}
