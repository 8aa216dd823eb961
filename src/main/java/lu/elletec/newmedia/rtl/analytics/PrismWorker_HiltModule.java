/*
 * A Dagger module in the singleton component that puts the PrismWorker assisted factory into a map
 * of worker factories keyed by class name.
 */
package lu.elletec.newmedia.rtl.analytics;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PrismWorker.class
)
public interface PrismWorker_HiltModule {
  /**
   * HiltWorkerFactory looks factories up by the worker's class name, so this key must match that
   * name exactly.
   */
  @Binds
  @IntoMap
  @StringKey("lu.elletec.newmedia.rtl.analytics.PrismWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PrismWorker_AssistedFactory factory);
}
