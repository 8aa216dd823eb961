/*
 * ACRA predicate that accepts every element; both constructors build the same filter.
 */
package app.report;

import org.acra.util.Predicate;

public final class AlwaysPluginFilter implements Predicate
{
    public AlwaysPluginFilter() {}

    @Override
    public final boolean apply(Object element)
    {

        return true;
    }

    public AlwaysPluginFilter(int i) {}
}
