/*
 * Supplies an Encodable.
 */
package lib.core.queue.encoding;

public interface EncodingProvider {
  Encodable getEncoding();
}
