/*
 * Entry point in Hilt's fragment component whose method fills a FragmentFeedback's fields;
 * HiltFeedbackFragment casts its component to this interface to call it.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FragmentFeedback.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentFeedback_GeneratedInjector {
    void injectFragmentFeedback(FragmentFeedback fragmentFeedback);
}
