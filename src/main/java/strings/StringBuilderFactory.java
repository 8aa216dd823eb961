/*
 * A non-instantiable holder of one static method that starts a StringBuilder with given text.
 */
package strings;

/**
 * Starts the string builders of the player SDK's messages.
 */
public final class StringBuilderFactory {

    /**
     * Private, so the class is used only through its static method.
     */
    private StringBuilderFactory() {
    }

    /**
     * @return A builder holding the given text.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
