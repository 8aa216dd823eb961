/*
 * Holds the simple class names and member names that the reflective tracker looks up in the SDK,
 * grouped by SDK type; the tracker adds the package prefix and namespace. Every value must match
 * the SDK spelling exactly, because a wrong name fails only at runtime.
 */
package com.valsafen.android.internal.source.moat.reflection;

public class MoatNames {

    /**
     * Base package of the SDK; the tracker adds a namespace segment after it, before each class
     * name.
     */
    public static final String MOAT_PACKAGE_NAME = "com.moat.analytics.mobile";

    /**
     * Public field names set on a new options instance, one for each flag in the wrapper options.
     */
    public class MoatOptionsNames {
        public static final String CLASS_NAME = "MoatOptions";
        public static final String FIELD_LOGGINGENABLED = "loggingEnabled";
        public static final String FIELD_DISABLELOCATIONSERVICES = "disableLocationServices";
        public static final String FIELD_DISABLEADIDCOLLECTION = "disableAdIdCollection";
    }

    public class MoatAnalyticsNames {
        public static final String CLASS_NAME = "MoatAnalytics";
        public static final String METHOD_STATIC_GETINSTANCE = "getInstance";
        public static final String METHOD_START = "start";
    }

    public class MoatFactoryNames {
        public static final String CLASS_NAME = "MoatFactory";
        public static final String METHOD_STATIC_CREATE = "create";
        public static final String METHOD_CREATECUSTOMTRACKER = "createCustomTracker";
    }

    public class ReactiveVideoTrackerNames {
        public static final String CLASS_NAME = "ReactiveVideoTracker";
        public static final String METHOD_TRACKVIDEOAD = "trackVideoAd";
        public static final String METHOD_DISPATCHEVENT = "dispatchEvent";
        public static final String METHOD_SETPLAYERVOLUME = "setPlayerVolume";
        public static final String METHOD_STOPTRACKING = "stopTracking";
    }

    public class ReactiveVideoTrackerPluginNames {
        public static final String CLASS_NAME = "ReactiveVideoTrackerPlugin";
    }

    public class MoatAdEventNames {
        public static final String CLASS_NAME = "MoatAdEvent";
    }

    /**
     * fromString is invoked statically on the class to turn a string into an event type.
     */
    public class MoatAdEventTypeNames {
        public static final String CLASS_NAME = "MoatAdEventType";
        public static final String METHOD_FROMSTRING = "fromString";
        }

}
