package app.crypto;

/**
 * thrown when an input or output does not have the length required.
 */
public class DataLengthException extends RuntimeException {
  /**
   * Unchecked, so callers of processBlock need not declare it.
   */
  public DataLengthException(String message) {
    super(message);
  }
}
