package app.crypto;

/**
 * thrown when a cipher text does not decrypt to a valid plain text.
 */
public class InvalidCipherTextException extends Exception {
  /**
   * Checked, so every caller that decrypts has to handle it.
   */
  public InvalidCipherTextException(String message) {
    super(message);
  }
}
