/*
 * A BaseEntry whose no-argument constructor always passes 0 to its superclass.
 */
package app.defaults;

public final class DefaultZeroBase extends BaseEntry {
    public DefaultZeroBase() {
        super(0);
    }
}
