package lib.core.queue.message;

/**
 * Holds a message's key, parameters and label as given.
 */
public class QueueMessageImpl implements QueueMessage {
  private final byte[] key;
  private final byte[] parameters;
  private final String label;

  public QueueMessageImpl(byte[] key, byte[] parameters, String label) {
    // The arrays are stored by reference, so the getters return the caller's own arrays and any
    // change to them is shared.
    this.key = key;
    this.parameters = parameters;
    this.label = label;
  }

  public byte[] getKey() {
    return key;
  }

  public byte[] getParameters() {
    return parameters;
  }

  public String getLabel() {
    return label;
  }
}
