/*
 * Exercises the ParameterHolder singleton. Setting null falls back to defaults: speed 4,
 * SCROLL_LEFT and a 4000 ms duration. Settings that were stored stay fixed even after the objects
 * returned by the getters are changed, so callers receive copies. Dimensions and TimeoutSetting
 * read a payload of a set size from a byte array, and reading fails when too few bytes remain.
 */
package gih.hura.tnt.xwd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import lib.core.errors.SettingsException;
import lib.core.settings.style.CenteredItemStyle;
import lib.core.settings.style.ItemStyle;

import org.junit.Test;

public class ParameterHolderTest {

    @Test
    public void givesDefaultsThenIndependentCopiesWithTheirSnapshots() {
        ParameterHolder holder = ParameterHolder.getInstance();
        // The holder is shared across tests, so it is reset to defaults before its default values
        // are checked.
        holder.setDimensions(null);
        holder.setTimeoutSetting(null);
        ItemStyle itemStyle = (ItemStyle) holder.getDimensions().createSnapshot();
        assertEquals(4, itemStyle.getSpeed());
        assertEquals(Dimensions.SCROLL_LEFT, itemStyle.getDirection());
        assertEquals(4000L, ((CenteredItemStyle) holder.getTimeoutSetting().createSnapshot()).getDuration());

        holder.setDimensions(new Dimensions(7, Dimensions.PUSH_DOWN));
        holder.setTimeoutSetting(new TimeoutSetting(1500L));
        ((Dimensions) holder.getDimensions()).setSpeed(9);
        ((TimeoutSetting) holder.getTimeoutSetting()).setTimeout(1L);

        // The objects above were changed to speed 9 and timeout 1, yet the snapshots still show 7
        // and 1500.
        itemStyle = (ItemStyle) holder.getDimensions().createSnapshot();
        assertEquals(7, itemStyle.getSpeed());
        assertEquals(Dimensions.PUSH_DOWN, itemStyle.getDirection());
        assertEquals(1500L, ((CenteredItemStyle) holder.getTimeoutSetting().createSnapshot()).getDuration());
    }

    @Test
    public void payloadIsReadAndWrittenBack() throws Exception {
        Dimensions dimensions = new Dimensions();
        dimensions.setPayloadSize(3);
        // Starting at offset 1 with payload size 3, the read takes bytes 1, 2 and 3 and returns
        // the count, 3.
        assertEquals(3, dimensions.readFrom(new byte[] {0, 1, 2, 3, 4}, 1));
        assertArrayEquals(new byte[] {1, 2, 3}, dimensions.toByteArray());

        TimeoutSetting timeout = new TimeoutSetting();
        timeout.setPayloadSize(3);
        // Only 2 bytes are present for a 3-byte payload, so the read is refused.
        assertThrows(SettingsException.class, () -> timeout.readFrom(new byte[] {1, 2}));
    }
}
