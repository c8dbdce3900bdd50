package lib.core.params.parts;

import lib.core.keys.parts.KeyPart;

/**
 * The parameters' part of an encoding, encoded as a KeyPart is.
 */
public class ParameterPart extends KeyPart {
  /**
   * Starts with no bytes, as KeyPart does, until it is decoded.
   */
  public ParameterPart() {
  }

  public ParameterPart(byte[] bytes) {
    super(bytes);
  }
}
