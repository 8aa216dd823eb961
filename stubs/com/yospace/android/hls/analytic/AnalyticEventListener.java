// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic;

import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;

/**
 * Told of the adverts a session plays.
 */
public interface AnalyticEventListener {
    void onAdvertBreakStart(AdBreak adBreak);

    void onAdvertBreakEnd(AdBreak adBreak);

    void onAdvertStart(Advert advert);

    void onAdvertEnd(Advert advert);

    void onTimelineUpdateReceived(VmapPayload vmapPayload);

    void onTrackingUrlCalled(Advert advert, String type, String url);

    void onVastReceived(VastPayload vastPayload);
}
