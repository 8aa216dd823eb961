// Stand-in for the Adnuntius ad SDK (not on Maven Central): ad load outcome.
package com.adnuntius.android.sdk;

public interface CompletionHandler {
    void onClose();

    void onComplete(int adCount);

    void onFailure(String error);
}
