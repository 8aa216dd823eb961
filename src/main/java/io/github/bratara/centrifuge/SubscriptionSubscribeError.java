/*
 * A checked Throwable wrapping a cause; both getCause() and a() return the constructor's argument.
 */
package io.github.bratara.centrifuge;

public class SubscriptionSubscribeError extends Throwable {
    public final Throwable a;

    public SubscriptionSubscribeError(Throwable throwable) {
        super(throwable);
        this.a = throwable;
    }

    public Throwable a() {
        return this.a;
    }
}
