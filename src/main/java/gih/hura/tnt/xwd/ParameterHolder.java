/*
 * Process-wide holder, created eagerly, that hands out copies of the stored dimension and timeout
 * settings, or fresh defaults when none is set or null was set.
 */
package gih.hura.tnt.xwd;

import lib.core.settings.spec.DimensionSpec;
import lib.core.settings.spec.SettingsProvider;
import lib.core.settings.spec.TimeoutSpec;

public class ParameterHolder implements SettingsProvider {

    private static ParameterHolder INSTANCE = new ParameterHolder();

    public static ParameterHolder getInstance() {
        return INSTANCE;
    }

    private Dimensions dimensions;
    /**
     * Keeps the caller's reference, so its later changes show up in later getter copies.
     */
    public void setDimensions(Dimensions dim) {
        dimensions = dim;
    }
    public DimensionSpec getDimensions() {
        return (dimensions != null) ? (Dimensions)dimensions.clone() : new Dimensions();
    }

    private TimeoutSetting timeoutSetting;
    public void setTimeoutSetting(TimeoutSetting ts) {
        timeoutSetting = ts;
    }
    public TimeoutSpec getTimeoutSetting() {
        return (timeoutSetting != null) ? (TimeoutSetting)timeoutSetting.clone() : new TimeoutSetting();
    }

}
