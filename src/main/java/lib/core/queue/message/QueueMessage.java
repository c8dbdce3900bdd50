package lib.core.queue.message;

/**
 * A message built from an encoding's parts.
 */
public interface QueueMessage {
  /**
   * The key part's bytes, exactly as the implementation keeps them.
   */
  byte[] getKey();

  byte[] getParameters();

  String getLabel();
}
