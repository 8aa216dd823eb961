/*
 * A VariantEntry whose no-argument constructor always passes 0 to its superclass.
 */
package app.defaults;

public final class DefaultZeroVariant extends VariantEntry {
    public DefaultZeroVariant() {
        super(0);
    }
}
