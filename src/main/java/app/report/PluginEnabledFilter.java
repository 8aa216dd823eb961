/*
 * ACRA predicate that keeps a plugin only when the plugin reports itself enabled for the stored
 * configuration.
 */
package app.report;

import org.acra.config.CoreConfiguration;
import org.acra.plugins.Plugin;
import org.acra.util.Predicate;

public final class PluginEnabledFilter implements Predicate
{
    public PluginEnabledFilter(CoreConfiguration config)
    {
        this.config = config;
    }

    public final CoreConfiguration config;


    @Override
    public final boolean apply(Object element)
    {
        CoreConfiguration mConfig = config;
        // Elements must be Plugin instances; anything else throws ClassCastException.
        return ((Plugin)element).enabled( mConfig );
    }
}
