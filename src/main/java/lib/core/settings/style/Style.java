package lib.core.settings.style;

/**
 * Marker for a snapshot of settings that tells an overlay how to show a message.
 */
public interface Style {
}
