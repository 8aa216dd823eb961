/*
 * Declares the Dagger assisted factory that builds PrismWorker instances; it adds no methods of
 * its own.
 */
package lu.elletec.newmedia.rtl.analytics;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PrismWorker_AssistedFactory extends WorkerAssistedFactory<PrismWorker> {
}
