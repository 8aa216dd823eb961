// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.util.event;

/**
 * Gives events to its listeners.
 */
public interface EventSource<T> {
    void addListener(EventListener<T> listener);

    void removeListener(EventListener<T> listener);
}
