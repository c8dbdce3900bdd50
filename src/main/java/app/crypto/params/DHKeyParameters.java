package app.crypto.params;

import app.crypto.CipherParameters;

/**
 * a Diffie-Hellman key on its domain parameters.
 */
public class DHKeyParameters implements CipherParameters {
  private final DHParameters parameters;

  /**
   * Made only through a subclass, as a private key or a public key.
   */
  protected DHKeyParameters(DHParameters parameters) {
    this.parameters = parameters;
  }

  public DHParameters getParameters() {
    return parameters;
  }
}
