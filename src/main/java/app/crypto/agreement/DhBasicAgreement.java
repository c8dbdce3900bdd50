package app.crypto.agreement;

import app.crypto.Agreement;
import app.crypto.CipherParameters;
import app.crypto.params.DHKeyParameters;
import app.crypto.params.DHParameters;
import app.crypto.params.DHPrivateKeyParameters;
import app.crypto.params.DHPublicKeyParameters;
import app.crypto.params.ParametersWithRandom;
import app.util.random.RandomSource;

import java.math.BigInteger;
import java.util.Random;

/**
 * a Diffie-Hellman key agreement class.
 * <p/>
 * note: This is only the basic algorithm, it doesn't take advantage of
 * long term public keys if they are available.
 */
public class DhBasicAgreement implements Agreement {
  private DHPrivateKeyParameters privateKey;
  private DHParameters domainParams;
  private Random random;

  private static final String messages[] = {
      unmask(""),
      unmask(""),
  };

  public DhBasicAgreement() {
  }

  /**
   * Reverses the character masking applied to the stored messages.
   */
  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      int key;

      switch (i % 5) {
        case 0:
          key = 93;
          break;
        case 1:
          key = 59;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 64;
          break;
        default:
          key = 24;
          break;
      }

      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  public void init(CipherParameters parameters) {
    DHKeyParameters kParam;

    if (parameters instanceof ParametersWithRandom) {
      ParametersWithRandom p = (ParametersWithRandom) parameters;

      random = p.getRandom();
      kParam = (DHKeyParameters) p.getParameters();
    } else {
      random = RandomSource.getInstance().newRandom();
      kParam = (DHKeyParameters) parameters;
    }

    if (!(kParam instanceof DHPrivateKeyParameters)) {
      throw new IllegalArgumentException(messages[0]);
    }

    privateKey = (DHPrivateKeyParameters) kParam;
    domainParams = privateKey.getParameters();
  }

  /**
   * given a short term public key from a given party calculate the next
   * message in the agreement sequence.
   */
  public BigInteger calculateAgreement(CipherParameters pubKey) {
    DHPublicKeyParameters pub = (DHPublicKeyParameters) pubKey;

    if (!pub.getParameters().equals(domainParams)) {
      throw new IllegalArgumentException(messages[1]);
    }

    BigInteger y = pub.getY();

    if (y.compareTo(BigInteger.ONE) <= 0
        || y.compareTo(domainParams.getP().subtract(BigInteger.ONE)) >= 0) {
      throw new IllegalArgumentException("public value not in range 2 to p - 2");
    }

    return y.modPow(privateKey.getX(), domainParams.getP());
  }
}
