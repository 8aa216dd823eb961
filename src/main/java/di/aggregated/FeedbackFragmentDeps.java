/*
 * Hilt aggregation marker adding the feedback fragment's generated injector as an entry point of
 * the fragment component.
 */
package di.aggregated;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = {
        "lu.elletec.newmedia.rtl.ui.feedback.FragmentFeedback_GeneratedInjector"
    }
)
public class FeedbackFragmentDeps {
}
