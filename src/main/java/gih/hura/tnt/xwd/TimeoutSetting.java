/*
 * Keeps a non-negative timeout, used by equals and createSnapshot, beside a raw byte payload that
 * readFrom stores and writeTo or toByteArray copy back out unchanged. Both parts are independent,
 * and setPayloadSize must precede readFrom since it fixes how many bytes are taken.
 */
package gih.hura.tnt.xwd;

import lib.core.errors.SettingsException;
import lib.core.settings.spec.TimeoutSpec;
import lib.core.settings.style.CenteredItemStyle;
import lib.core.settings.style.Style;
import lib.core.util.ByteArrayException;
import lib.core.util.ByteArrays;

public class TimeoutSetting implements TimeoutSpec {

    private static final long DEFAULT_TIMEOUT = 4000L;

    private long timeout;

    public TimeoutSetting() {
        this(DEFAULT_TIMEOUT);
    }

    public TimeoutSetting(long to) {
        setTimeout(to);
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long to) {
        // Zero is kept; any negative value falls back to the default, so setTimeout(-1) leaves
        // 4000.
        if (to >= 0L) {
            timeout = to;
        } else {
            timeout = DEFAULT_TIMEOUT;
        }
    }

    /**
     * Compares the timeout only; a non-TimeoutSetting argument fails the cast and yields false.
     */
    public boolean equals(Object o) {
        try {
            if (o == null) {
                return false;
            }
            TimeoutSetting to = (TimeoutSetting)o;
            return getTimeout() == to.getTimeout();
        } catch (ClassCastException cce) {
            return false;
        }
    }

    /**
     * The snapshot receives the value itself, so later setTimeout calls don't change it.
     */
    public Style createSnapshot() {
        return new CenteredItemStyle(timeout);
    }

    /**
     * The default 0 makes readFrom consume nothing and toByteArray return an empty array.
     */
    private int payloadSize = 0;

    public void setPayloadSize(int payloadSize) {
        this.payloadSize = payloadSize;
    }

    public int getPayloadSize() {
        return payloadSize;
    }

    private byte[] data = new byte[0];

    public int readFrom(byte[] data, int offset) throws SettingsException {
        int pos = 0;
        try {
            // Returns payloadSize as the bytes consumed, whatever range copyRange hands back, so
            // callers can advance by it.
            this.data = ByteArrays.copyRange(data, offset + pos, payloadSize);
            pos += payloadSize;
        } catch (ByteArrayException e) {
            // Library errors surface only as SettingsException, with the cause's text appended.
            throw new SettingsException(errorMessages[0] + e.toString());
        }
        return pos;
    }

    public int readFrom(byte[] data) throws SettingsException {
        return readFrom(data, 0);
    }

    public int writeTo(byte[] data, int offset) throws SettingsException {
        int pos = 0;
        try {
            // Writes the whole buffer regardless of payloadSize; a destination that is too short
            // or null makes System.arraycopy throw.
            System.arraycopy(this.data, 0, data, offset + pos, this.data.length);
            pos += this.data.length;
        } catch (Exception e) {
            throw new SettingsException(errorMessages[1] + e.toString());
        }
        return pos;
    }

    public int writeTo(byte[] data) throws SettingsException {
        return writeTo(data, 0);
    }

    public byte[] toByteArray() throws SettingsException {
        byte[] data = new byte[0];
        int dataSize = this.getPayloadSize();
        if (dataSize == 0) {
            return data;
        } else {
            data = new byte[dataSize];
            int writtenBytes = writeTo(data, 0);
            // A buffer shorter than payloadSize is trimmed: payloadSize 10 and a 4-byte buffer
            // give 4 bytes back.
            if (writtenBytes < data.length) {
                byte[] res = new byte[writtenBytes];
                System.arraycopy(data, 0, res, 0, writtenBytes);
                data = res;
            }
            return data;
        }
    }

    /**
     * Prefixes for readFrom and writeTo failures, in that order.
     */
    private static String[] errorMessages = new String[] {
        decode(""),
        decode(""),
    };

    // Reverses the XOR obfuscation of the message literals
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 16;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    /**
     * Object.clone copy; null if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cnse) {
            return null;
        }
    }

}
