package app.wallpaper5;

/**
 * Carries the numeric code alongside detail, which is also the message.
 */
public final class ApiException extends Exception {
    public final int code;
    public final String detail;

    public ApiException(int code, String detail) {
        super(detail);
        this.code = code;
        this.detail = detail;
    }

    /** The server's error text, as the callers that tell final rejections apart read it. */
    public String getError() {
        return detail;
    }
}
