// Stand-in for the Agama EMP client's tv.agama.emp.client.exception.AgamaException (not served by Maven Central).
package tv.agama.emp.client.exception;

/**
 * The client cannot be set up, e.g. with an unusable configuration.
 */
public class AgamaException extends Exception {
    public AgamaException(String message) {
        super(message);
    }
}
