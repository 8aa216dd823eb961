/*
 * A checked Throwable that wraps a cause; a() returns the object passed as the cause.
 */
package io.github.bratara.centrifuge;

public class TokenError extends Throwable {
    public final Throwable a;

    public TokenError(Throwable throwable) {
        super(throwable);
        this.a = throwable;
    }

    public Throwable a() {
        return this.a;
    }
}
