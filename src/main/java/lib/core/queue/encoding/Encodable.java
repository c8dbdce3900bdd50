/*
 * Defines the contract for types that encode themselves to bytes and decode themselves from them,
 * at an offset or from the start of an array. They can also build a lib QueueMessage from their
 * parts through toKeySpec, which may fail with KeySpecException.
 */
package lib.core.queue.encoding;

import lib.core.errors.EncodingException;
import lib.core.keys.KeySpecException;
import lib.core.queue.message.QueueMessage;

/**
 * Something that encodes itself to bytes and decodes itself from them.
 */
public interface Encodable extends Cloneable {
  int encodedSize();

  int decode(byte[] in, int off) throws EncodingException;

  int decode(byte[] in) throws EncodingException;

  int encode(byte[] out, int off) throws EncodingException;

  int encode(byte[] out) throws EncodingException;

  byte[] toByteArray() throws EncodingException;

  QueueMessage toKeySpec() throws KeySpecException;
}
