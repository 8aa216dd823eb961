/*
 * An Exception that carries a SubscriptionState and has no cause or message; a() returns the state
 * given to the constructor, which may be null.
 */
package io.github.bratara.centrifuge;

import io.github.centrifugal.centrifuge.SubscriptionState;

public class SubscriptionStateError extends Exception {
    public final SubscriptionState a;

    public SubscriptionStateError(SubscriptionState subscriptionState) {
        this.a = subscriptionState;
    }

    public SubscriptionState a() {
        return this.a;
    }
}
