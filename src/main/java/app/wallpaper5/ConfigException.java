/*
 * Checked exception that carries only a message string.
 */
package app.wallpaper5;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
