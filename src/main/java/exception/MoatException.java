/*
 * A checked exception carrying a message, a cause and an int code fixed at construction.
 */
package exception;

/**
 * A call into the Moat SDK failed.
 */
public class MoatException extends Exception {

    private final int code;

    public MoatException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
