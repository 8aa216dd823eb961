// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

/**
 * A break of adverts.
 */
public class AdBreak {
}
