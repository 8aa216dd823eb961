/*
 * A checked Throwable that wraps a cause; a() returns the same object passed as the cause.
 */
package io.github.bratara.centrifuge;

public class ConfigurationError extends Throwable {
    public final Throwable a;

    public ConfigurationError(Throwable throwable) {
        super(throwable);
        this.a = throwable;
    }

    public Throwable a() {
        return this.a;
    }
}
