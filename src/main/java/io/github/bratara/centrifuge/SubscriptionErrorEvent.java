/*
 * A checked Throwable wrapping a cause. Throwable(cause) sets the message to cause.toString() when
 * the cause is non-null.
 */
package io.github.bratara.centrifuge;

public class SubscriptionErrorEvent extends Throwable {
    public final Throwable a;

    public SubscriptionErrorEvent(Throwable throwable) {
        super(throwable);
        this.a = throwable;
    }

    public Throwable a() {
        return this.a;
    }
}
