/*
 * Holds the string keys for the location and push prompts. The private constructor leaves INSTANCE
 * as the only instance.
 */
package app.prompt;

import org.jetbrains.annotations.NotNull;

public final class PromptKeys {

    @NotNull
    public static final String LOCATION_PROMPT_KEY = "location";

    @NotNull
    public static final PromptKeys INSTANCE = new PromptKeys();

    @NotNull
    public static final String PUSH_PROMPT_KEY = "push";

    private PromptKeys() {
    }
}
