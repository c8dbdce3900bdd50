package lib.core.util;

import java.util.Arrays;

public class ByteArrays {
    /**
     * @return a copy of the len bytes of in from off.
     * @throws ByteArrayException when in holds fewer than len bytes from off.
     */
    public static byte[] copyRange(byte[] in, int off, int len) throws ByteArrayException {
        // Comparing in.length - off with len avoids the int overflow that off + len could cause. A
        // null array still throws NullPointerException.
        if (off < 0 || len < 0 || in.length - off < len) {
            throw new ByteArrayException("want " + len + " bytes at " + off + " of " + in.length);
        }
        return Arrays.copyOfRange(in, off, off + len);
    }
}
