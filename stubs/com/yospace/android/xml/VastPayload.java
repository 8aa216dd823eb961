// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.xml;

/**
 * A VAST document received by a session.
 */
public class VastPayload {
}
