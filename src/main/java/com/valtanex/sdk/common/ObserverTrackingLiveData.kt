/*
 * A MutableLiveData that delivers each value set after an observer subscribes at most once to that
 * observer. Every observer passed to observe is wrapped in a PendingObserver, whose flag starts
 * false, and the wrappers are kept per LifecycleOwner. setValue and postValue raise the flag on
 * all tracked wrappers before handing the value to LiveData. So the value held at subscription
 * time and replays on reactivation are dropped.
 */
package com.valtanex.sdk.common

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ObserverTrackingLiveData<T> : MutableLiveData<T>() {

    private class PendingObserver<T>(
        private val delegate: Observer<in T>
    ) : Observer<T> {
        private val pending = AtomicBoolean(false)

        fun markPending() {
            pending.set(true)
        }

        /**
         * Matches either the wrapper itself or the observer it wraps, so removal works whichever
         * of the two is passed in.
         */
        fun wraps(observer: Observer<*>): Boolean = this === observer || delegate === observer

        override fun onChanged(value: T) {
            if (pending.compareAndSet(true, false)) {
                delegate.onChanged(value)
            }
        }
    }

    private val observersByOwner =
        ConcurrentHashMap<LifecycleOwner, MutableSet<PendingObserver<in T>>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingObserver<T>(observer)
        observersByOwner[owner]?.add(wrapper)
            ?: observersByOwner.getOrPut(owner) {
                Collections.newSetFromMap(ConcurrentHashMap())
            }.add(wrapper)
        super.observe(owner, wrapper)
    }

    @WorkerThread
    override fun postValue(value: T?) {
        // Flags are raised on the calling thread before LiveData posts to the main thread; several
        // posts before dispatch still give one delivery per wrapper.
        observersByOwner.entries.forEach { entry ->
            entry.value.forEach { observer ->
                observer.markPending()
            }
        }
        super.postValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // The given observer's wrappers are removed from their sets, then empty owner sets are dropped.
        val wrappers = mutableListOf<PendingObserver<in T>>()
        observersByOwner.forEach { entry ->
            entry.value.filter { it.wraps(observer) }.forEach { wrapper ->
                entry.value.remove(wrapper)
                wrappers.add(wrapper)
            }
            if (entry.value.isEmpty()) {
                observersByOwner.remove(entry.key)
            }
        }
        for (wrapper in wrappers) {
            super.removeObserver(wrapper)
        }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // Drops the owner's whole set; the super call removes the matching wrappers from LiveData.
        observersByOwner.remove(owner)
        super.removeObservers(owner)
    }

    @MainThread
    override fun setValue(value: T?) {
        observersByOwner.entries.forEach { entry ->
            entry.value.forEach { observer ->
                observer.markPending()
            }
        }
        super.setValue(value)
    }

    @MainThread
    fun clearOnMainThread() {
        setValue(null)
    }

    @WorkerThread
    fun clearOnWorkerThread() {
        postValue(null)
    }
}
