// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.util.event;

/**
 * Told of events.
 */
public interface EventListener<T> {
    void handle(Event<T> event);
}
