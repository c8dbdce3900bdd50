/*
 * One static instance holds the current container. getEncoding hands out a clone of it, or a new
 * empty container when none is set.
 */
package gih.hura.tnt.jmh;

import lib.core.queue.encoding.Encodable;
import lib.core.queue.encoding.EncodingProvider;

/**
 * Holds one encoding at a time, shared through a single instance.
 */
public class EncodingHolder implements EncodingProvider {
  private EncodedContainer current;

  private static EncodingHolder INSTANCE = new EncodingHolder();

  public static EncodingHolder getInstance() {
    return INSTANCE;
  }


  // EncodingProvider-methods

  public Encodable getEncoding() {
    if (current != null) {
      // The result may be null if cloning fails.
      return (EncodedContainer) current.clone();
    }
    else {
      return new EncodedContainer();
    }
  }

  public void setEncoding(EncodedContainer encParams) {
    // Keeps the caller's reference as given, without copying it.
    current = encParams;
  }
}
