/*
 * Supplies the settings for both kinds of overlay.
 */
package lib.core.settings.spec;

public interface SettingsProvider {
    DimensionSpec getDimensions();

    TimeoutSpec getTimeoutSetting();
}
