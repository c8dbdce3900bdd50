/*
 * Checks that DefaultPaddedCipher produces the same bytes as the JDK's AES/ECB/PKCS5Padding cipher
 * under one fixed 16-byte key, and that it decrypts those bytes back to the plain text. Input is
 * fed in slices of varying size, so partial blocks must be buffered across calls. Cipher text with
 * a flipped final bit, or with a length that is not a whole number of blocks, must be refused.
 */
package gih.hura.kla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import app.crypto.DataLengthException;
import app.crypto.InvalidCipherTextException;
import app.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class DefaultPaddedCipherTest {
  private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

  /**
   * Feeds the input in slices of piece bytes and appends each result at the running offset len;
   * for example, 41 bytes with piece 7 gives six calls. The buffer is sized by getOutputSize, and
   * the result is trimmed to the bytes actually written.
   */
  private static byte[] run(boolean encrypt, byte[] in, int piece) throws InvalidCipherTextException {
    DefaultPaddedCipher cipher = new DefaultPaddedCipher();
    cipher.init(encrypt, new KeyParameter(KEY));
    byte[] out = new byte[cipher.getOutputSize(in.length)];
    int len = 0;
    for (int off = 0; off < in.length; off += piece) {
      len += cipher.processBytes(in, off, Math.min(piece, in.length - off), out, len);
    }
    len += cipher.doFinal(out, len);
    return Arrays.copyOf(out, len);
  }

  private static byte[] jdk(byte[] in) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
    return cipher.doFinal(in);
  }

  private static void assertLikeJdk(String text, int piece) throws Exception {
    byte[] plain = text.getBytes(StandardCharsets.US_ASCII);
    byte[] encrypted = run(true, plain, piece);
    assertArrayEquals(jdk(plain), encrypted);
    assertArrayEquals(plain, run(false, encrypted, piece));
  }

  @Test
  public void encryptsAsTheJdkAndDecryptsBack() throws Exception {
    assertLikeJdk("hello", 100);
    // A 16-byte input still gets a full block of PKCS5 padding, so the cipher text is 32 bytes.
    assertLikeJdk("exactly 16 bytes", 100);
    // This 41-byte text with 7-byte slices never lines up with 16-byte block edges.
    assertLikeJdk("a longer text that spans three AES blocks", 7);
  }

  @Test
  public void rejectsCorruptedAndTruncatedCipherText() throws Exception {
    byte[] encrypted = run(true, "some plain text here".getBytes(StandardCharsets.US_ASCII), 100);

    byte[] corrupted = encrypted.clone();
    // Flipping a bit of the last block scrambles the whole decrypted final block, so its padding
    // should fail the check.
    corrupted[corrupted.length - 1] ^= 1;
    assertThrows(InvalidCipherTextException.class, () -> run(false, corrupted, 100));

    byte[] truncated = Arrays.copyOf(encrypted, encrypted.length - 3);
    // The 20-byte text encrypts to 32 bytes; dropping 3 leaves 29, not a block multiple, so a
    // length error is expected rather than a padding error.
    assertThrows(DataLengthException.class, () -> run(false, truncated, 100));
  }
}
