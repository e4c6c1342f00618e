/*
 * Checked exception that wraps a cause under a fixed "Subject model unavailable" message.
 */
package app.wallpaper5;

public final class SubjectModelException extends Exception {

    public SubjectModelException(Exception cause) {
        super("Subject model unavailable", cause);
    }
}
