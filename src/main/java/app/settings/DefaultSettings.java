/*
 * BaseSettings subclass that only passes 0 to its parent constructor.
 */
package app.settings;

public final class DefaultSettings extends BaseSettings {
    public DefaultSettings() {
        super(0);
    }
}
