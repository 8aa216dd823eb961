/*
 * Drives the SDK entirely through reflection, naming each class as a fixed package prefix, then
 * the configured namespace, then a simple name. start must run first: it keeps the caller's
 * options, starts the SDK analytics singleton with a matching options object and stores a factory.
 * trackVideoAd then builds a tracker from that factory, and dispatchEvent, setPlayerVolume and
 * stopTracking act on the tracker it stored. Public methods catch the failures they list and
 * either return false or do nothing.
 */
package com.valsafen.android.internal.source.moat;

import android.app.Application;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.internal.source.moat.reflection.MoatAdEvent;
import com.valsafen.android.internal.source.moat.reflection.MoatNames;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import exception.MoatException;
import reflection.ReflectionHelper;

/**
 * Drives the Moat SDK purely through reflection, so the SDK classes are resolved at runtime
 * under the configured namespace.
 */
public class ReflectiveMoatTracker implements MoatInterface {

    static final String MOAT_DEBUG_TAG = "MOAT_DEBUG_TAG";
    private final String namespace;

    /**
     * Kept by start for the partner code that trackVideoAd needs; it is assigned before anything
     * in start can fail.
     */
    private MoatOptions theoMoatOptions;
    /**
     * Null until start succeeds.
     */
    private Object moatFactory;
    /**
     * Null until trackVideoAd runs; each later call replaces it, and the event, volume and stop
     * calls all use the latest one.
     */
    private Object videoTracker;

    public ReflectiveMoatTracker(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Example: namespace "abc" and "MoatFactory" give "com.moat.analytics.mobile.abc.MoatFactory".
     */
    private String buildClassName(String className) {
        return "com.moat.analytics.mobile." + namespace + "." + className;
    }

    /**
     * Uses the no-argument constructor, then sets three fields by name; those names must match the
     * SDK exactly, and instantiation or access failures become MoatException with code 0.
     */
    private Object createMoatOptions(@NonNull MoatOptions moatOptions) throws MoatException {
        String moatOptionsClassName = buildClassName(MoatNames.MoatOptionsNames.CLASS_NAME);
        Object theoMoatOptions;
        try {
            Class<?> clz = ReflectionHelper.findClass(moatOptionsClassName);
            theoMoatOptions = clz.newInstance();
            ReflectionHelper.setField(theoMoatOptions, MoatNames.MoatOptionsNames.FIELD_DISABLEADIDCOLLECTION, moatOptions.isAdIdCollectionDisabled());
            ReflectionHelper.setField(theoMoatOptions, MoatNames.MoatOptionsNames.FIELD_DISABLELOCATIONSERVICES, moatOptions.isLocationServicesDisabled());
            ReflectionHelper.setField(theoMoatOptions, MoatNames.MoatOptionsNames.FIELD_LOGGINGENABLED, moatOptions.isLoggingEnabled());
            return theoMoatOptions;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new MoatException("Cannot create MoatOptions", e, 0);
        }
    }

    private void startAnalytics(Object moatOptions, Application application) throws MoatException {
        String moatAnalyticsClassName = buildClassName(MoatNames.MoatAnalyticsNames.CLASS_NAME);
        Object analytics = ReflectionHelper.invokeStaticMethod(moatAnalyticsClassName, MoatNames.MoatAnalyticsNames.METHOD_STATIC_GETINSTANCE, null);
        ReflectionHelper.invokeMethod(analytics, MoatNames.MoatAnalyticsNames.METHOD_START, moatOptions, application);
    }

    private Object createMoatFactory() throws MoatException {
        String moatFactoryClassName = buildClassName(MoatNames.MoatFactoryNames.CLASS_NAME);
        return ReflectionHelper.invokeStaticMethod(moatFactoryClassName, MoatNames.MoatFactoryNames.METHOD_STATIC_CREATE, null);
    }

    /**
     * A fresh partner plugin is built for each tracker from the current partner code.
     */
    private Object createVideoTracker(Object moatFactory, MoatOptions moatOptions) throws MoatException {
        Object partnerPlugin = createPartnerPlugin(moatOptions);
        return ReflectionHelper.invokeMethodWithArg(moatFactory, MoatNames.MoatFactoryNames.METHOD_CREATECUSTOMTRACKER, partnerPlugin);
    }

    private Object createPartnerPlugin(MoatOptions moatOptions) throws MoatException {
        String reactiveVideoTrackerPluginClassName = buildClassName(MoatNames.ReactiveVideoTrackerPluginNames.CLASS_NAME);
        Object reactiveVideoTrackerPluginInstance;
        try {
            Class<?> clz = ReflectionHelper.findClass(reactiveVideoTrackerPluginClassName);
            // getConstructor finds only a public constructor taking exactly one String.
            Constructor<?> constructor = clz.getConstructor(String.class);
            constructor.setAccessible(true);
            reactiveVideoTrackerPluginInstance = constructor.newInstance(moatOptions.getPartnerCode());
            return reactiveVideoTrackerPluginInstance;
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new MoatException("Cannot create ReactiveVideoTrackerPlugin", e, 0);
        }
    }

    /******************************************************************************
     * Public Method Implementations
     ******************************************************************************/

    @Override
    public boolean trackVideoAd(Map<String, String> metadata, int totalAdBreakDuration, View adView) {
        try {
            videoTracker = createVideoTracker(moatFactory, theoMoatOptions);
            // Each Pair gives the parameter type to match for its argument, with the int boxed to
            // Integer; a null result fails the boolean cast with NullPointerException, which the
            // catch turns into false.
            return (boolean) ReflectionHelper.invokeMethodTyped(videoTracker, MoatNames.ReactiveVideoTrackerNames.METHOD_TRACKVIDEOAD,
                    new Pair<>(Map.class, metadata),
                    new Pair<>(Integer.class, totalAdBreakDuration),
                    new Pair<>(View.class, adView));
        } catch (MoatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void dispatchEvent(MoatAdEvent event, int time) {
        try {
            String moatAdEventClassName = buildClassName(MoatNames.MoatAdEventNames.CLASS_NAME);
            Class<?> clz = ReflectionHelper.findClass(moatAdEventClassName);

            String moatAdEventTypeClassName = buildClassName(MoatNames.MoatAdEventTypeNames.CLASS_NAME);
            Class<?> adEventTypeClass = ReflectionHelper.findClass(moatAdEventTypeClassName);
            // getConstructor matches types exactly, so the SDK constructor must take a boxed
            // Integer, not int.
            Constructor<?> constructor = clz.getConstructor(adEventTypeClass, Integer.class);
            // The static fromString turns the wrapper event's string value into the SDK's event
            // type.
            Object eventType = ReflectionHelper.invokeStaticMethodOnClass(adEventTypeClass, MoatNames.MoatAdEventTypeNames.METHOD_FROMSTRING, event.getValue());
            Object dispatchEventArg = constructor.newInstance(eventType, time);

            ReflectionHelper.invokeMethod(videoTracker, MoatNames.ReactiveVideoTrackerNames.METHOD_DISPATCHEVENT, dispatchEventArg);
        } catch (MoatException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }
    }

    @Override
    public void setPlayerVolume(double volume) {
        try {
            // The double is boxed to Double for the reflective call; a MoatException is ignored.
            ReflectionHelper.invokeMethod(videoTracker, MoatNames.ReactiveVideoTrackerNames.METHOD_SETPLAYERVOLUME, volume);
        } catch (MoatException e) {
        }
    }

    @Override
    public boolean start(@NonNull MoatOptions moatOptions, Application application){
        theoMoatOptions = moatOptions;
        try {
            // Order matters: options object first, then analytics start, then the factory; if any
            // step throws, moatFactory keeps its old value and the result is false.
            startAnalytics(createMoatOptions(moatOptions), application);
            moatFactory = createMoatFactory();
            return true;
        } catch (MoatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void stopTracking() {
        try {
            // Stops the tracker from the latest trackVideoAd call; a MoatException is ignored.
            ReflectionHelper.invokeMethodTyped(videoTracker, MoatNames.ReactiveVideoTrackerNames.METHOD_STOPTRACKING, null);
        } catch (MoatException e) {
        }
    }
}
