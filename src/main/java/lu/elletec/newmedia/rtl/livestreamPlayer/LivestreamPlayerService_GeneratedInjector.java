/*
 * Declares the entry point, installed in Hilt's service component, whose single method fills a
 * LivestreamPlayerService's fields; HiltInjectedMediaService casts its component to this interface
 * to call it.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LivestreamPlayerService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface LivestreamPlayerService_GeneratedInjector {
    void injectLivestreamPlayerService(LivestreamPlayerService service);

}
