/*
 * A checked Throwable around a cause; the constructor stores that same throwable in field a for
 * a().
 */
package io.github.bratara.centrifuge;

public class SubscriptionTokenError extends Throwable {
    public final Throwable a;

    public SubscriptionTokenError(Throwable throwable) {
        super(throwable);
        this.a = throwable;
    }

    public Throwable a() {
        return this.a;
    }
}
