/*
 * Creates the EMP analytics bridge and registers it with JavaScript under the name "agamaBridge",
 * which is how script reaches its methods.
 */
package com.valsafen.android.internal.source;

import android.content.Context;

import com.valsafen.android.internal.util.JavaScriptExecutor;

import lifecycle.LifecycleManager;

public class AgamaBridgeHost {

    private AgamaBridge agamaBridge;

    public AgamaBridgeHost(LifecycleManager lifecycleManager, Context context, JavaScriptExecutor javaScriptExecutor) {
        agamaBridge = new AgamaBridge(lifecycleManager, context, javaScriptExecutor);
        javaScriptExecutor.addJavaScriptInterface(agamaBridge, "agamaBridge");
    }
}
