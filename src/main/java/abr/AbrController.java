/*
 * Implements the player's Abr interface over a JavaScriptExecutor, which it keeps in a final field
 * from construction on.
 */
package abr;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * The player's adaptive bitrate settings, kept by the web player.
 */
public class AbrController implements Abr {

    private final JavaScriptExecutor javaScript;

    public AbrController(JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;
    }
}
