/*
 * A deprecated reset hook whose body is empty, so calling it does nothing.
 */
package app.koin;

public final class DeprecatedKoinContextHandler {
    @kotlin.Deprecated(message = "KoinContextHandler is deprecated. Now use GlobalContext")
    public static void reset() {
    }
}
