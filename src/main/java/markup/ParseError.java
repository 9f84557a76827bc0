/*
 * Numeric error code plus message, printed as "code: message".
 */
package markup;

public final class ParseError {
    public int code;
    public String message;

    public ParseError(int code, String message) {
        this.message = message;
        this.code = code;
    }

    /**
     * Formats once at construction: (3, "bad %s", "tag") stores "bad tag", and toString gives "3:
     * bad tag".
     */
    public ParseError(int code, String format, Object... args) {
        this.message = String.format(format, args);
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code + ": " + this.message;
    }
}
