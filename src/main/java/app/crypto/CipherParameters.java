package app.crypto;

/**
 * marker for the parameters handed to a cipher or an agreement.
 */
public interface CipherParameters {
}
