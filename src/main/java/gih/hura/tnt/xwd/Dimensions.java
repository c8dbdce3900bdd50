/*
 * Keeps a speed and a direction, which feed equals and createSnapshot, beside a raw byte payload
 * that readFrom stores and writeTo or toByteArray copy back out unchanged. The two parts never
 * touch each other, and setPayloadSize must be called before readFrom because it fixes how many
 * bytes are taken.
 */
package gih.hura.tnt.xwd;

import lib.core.errors.SettingsException;
import lib.core.settings.spec.DimensionSpec;
import lib.core.settings.style.ItemStyle;
import lib.core.settings.style.Style;
import lib.core.util.ByteArrayException;
import lib.core.util.ByteArrays;

public class Dimensions implements DimensionSpec {

    /**
     * Direction codes; setDirection stores any int, not only these.
     */
    public static final int SCROLL_LEFT = 0;
    public static final int SCROLL_RIGHT = 1;
    public static final int PUSH_UP = 2;
    public static final int PUSH_DOWN = 3;

    private static final int DEFAULT_SPEED = 4;
    private static final int DEFAULT_DIRECTION = SCROLL_LEFT;

    private int speed;
    private int direction;

    /**
     * Chains down, so a bare instance has speed 4 and direction SCROLL_LEFT.
     */
    public Dimensions() {
        this(DEFAULT_SPEED);
    }

    public Dimensions(int speed) {
        this(speed, DEFAULT_DIRECTION);
    }

    public Dimensions(int speed,
                      int direction) {
        setSpeed(speed);
        setDirection(direction);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Only speed and direction count, not the payload; a non-Dimensions argument fails the cast
     * and yields false.
     */
    public boolean equals(Object o) {
        try {
            if (o == null) {
                return false;
            }
            Dimensions to = (Dimensions)o;
            return getSpeed() == to.getSpeed() && getDirection() == to.getDirection();
        } catch (ClassCastException cce) {
            return false;
        }
    }

    public Style createSnapshot() {
        return new ItemStyle(speed, direction);
    }

    /**
     * Number of bytes readFrom consumes and toByteArray allocates; at the default 0, readFrom
     * consumes nothing and toByteArray returns an empty array.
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
            // The buffer is replaced by what ByteArrays.copyRange gives for this start and
            // payloadSize, and payloadSize is returned so a caller parsing a larger array can
            // advance by it.
            this.data = ByteArrays.copyRange(data, offset + pos, payloadSize);
            pos += payloadSize;
        } catch (ByteArrayException e) {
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
            // Copies the whole buffer whatever payloadSize says; a short or null destination makes
            // System.arraycopy throw, and that is rewrapped as SettingsException.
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
            // Trims when the buffer is shorter: payloadSize 8 with a 5-byte buffer writes 5 bytes
            // and returns 5 bytes, while a buffer longer than payloadSize makes writeTo throw
            // instead.
            if (writtenBytes < data.length) {
                byte[] res = new byte[writtenBytes];
                System.arraycopy(data, 0, res, 0, writtenBytes);
                data = res;
            }
            return data;
        }
    }

    /**
     * The first entry prefixes readFrom failures, the second writeTo failures.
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
                    key = 42;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 3;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    /**
     * Field-by-field copy from Object.clone; the caller gets null if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cnse) {
            return null;
        }
    }

}
