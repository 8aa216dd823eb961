/*
 * Static entry point for JSON conversion in this program. It keeps two GsonBuilders in one lazily
 * created instance and builds a fresh Gson from one of them on every call. The source-description
 * builder has all of the plain builder's adapters plus the TypedSource and AnalyticsDescription
 * deserializers. The builder is chosen by target type or by an explicit flag. Because a Gson is
 * created per call, adapters added through registerAdapter or registerHierarchyAdapter apply to
 * every call made after them.
 */
package com.valsafen.android.internal.util.gson;

import com.google.android.gms.cast.MediaTrack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.util.DataHolder;

import java.lang.reflect.Type;

public class GsonHelper {

    /**
     * Builder used for everything except SourceDescription; it has no TypedSource or
     * AnalyticsDescription adapter.
     */
    private final GsonBuilder gsonBuilder;
    private final GsonBuilder gsonSourceDescriptionBuilder;

    /**
     * Created on first use by getInstance; every later call shares the same builders.
     */
    private static GsonHelper instance;

    private static GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }

    public static Object fromJson(String json, Type type) {
        // Only an exact match on the SourceDescription type selects the source builder; a subclass
        // type uses the plain builder.
        return selectGson(type.equals(new TypeToken<SourceDescription>(){}.getType()))
                .fromJson(json, type);
    }

    /**
     * Calls create() each time, so registrations made after construction are seen, at the cost of
     * a new Gson per call.
     */
    private static Gson selectGson(boolean isSourceDescription) {
        GsonBuilder builder = isSourceDescription ? getInstance()
                .gsonSourceDescriptionBuilder : getInstance().gsonBuilder;
        return builder.create();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Uses exact class equality, unlike toJson, which uses instanceof.
        return selectGson(classOfT.equals(SourceDescription.class))
                .fromJson(json, classOfT);
    }

    /**
     * The explicit flag lets callers such as TypedSourceDeserializer force the plain builder
     * whatever the class is.
     */
    public static <T> T fromJson(String json, Class<T> classOfT, boolean isSourceDescription) {
        return selectGson(isSourceDescription)
                .fromJson(json, classOfT);
    }

    private GsonHelper() {
        // Hierarchy adapters also cover subclasses. GoogleDaiConfiguration, Request and Response
        // use registerTypeAdapter, which matches only the exact type.
        gsonBuilder = new GsonBuilder()
                .registerTypeHierarchyAdapter(DataHolder.class, new DataContainerTypeAdapter())
                .registerTypeHierarchyAdapter(DRMConfiguration.class, new DrmConfigurationDeserializer())
                .registerTypeHierarchyAdapter(SsaiDescription.class, new SsaiDescriptionDeserializer())
                .registerTypeHierarchyAdapter(VerizonMediaSource.class, new VerizonMediaSourceTypeAdapter())
                .registerTypeHierarchyAdapter(VerizonMediaAssetInfoResponse.class, new VerizonMediaAssetInfoDeserializer())
                .registerTypeAdapter(GoogleDaiConfiguration.class, new GoogleDaiConfigurationDeserializer())
                .registerTypeHierarchyAdapter(ValsaFenException.class, new ValsaFenExceptionDeserializer())
                .registerTypeAdapter(Request.class, new RequestTypeAdapter())
                .registerTypeAdapter(Response.class, new ResponseDeserializer());

        // Repeats every plain registration and then adds the two source-only deserializers.
        gsonSourceDescriptionBuilder = new GsonBuilder();
        gsonSourceDescriptionBuilder
                .registerTypeHierarchyAdapter(DataHolder.class, new DataContainerTypeAdapter())
                .registerTypeHierarchyAdapter(DRMConfiguration.class, new DrmConfigurationDeserializer())
                .registerTypeHierarchyAdapter(SsaiDescription.class, new SsaiDescriptionDeserializer())
                .registerTypeHierarchyAdapter(VerizonMediaSource.class, new VerizonMediaSourceTypeAdapter())
                .registerTypeHierarchyAdapter(VerizonMediaAssetInfoResponse.class, new VerizonMediaAssetInfoDeserializer())
                .registerTypeAdapter(GoogleDaiConfiguration.class, new GoogleDaiConfigurationDeserializer())
                .registerTypeHierarchyAdapter(ValsaFenException.class, new ValsaFenExceptionDeserializer())
                .registerTypeAdapter(Request.class, new RequestTypeAdapter())
                .registerTypeAdapter(Response.class, new ResponseDeserializer())
                .registerTypeHierarchyAdapter(TypedSource.class, new TypedSourceDeserializer())
                .registerTypeHierarchyAdapter(AnalyticsDescription.class, new AnalyticsDescriptionDeserializer());
        // Set after the registrations, on both builders.
        gsonBuilder.disableHtmlEscaping();
        gsonSourceDescriptionBuilder.disableHtmlEscaping();

        // Added to both builders, so a MediaTrack is written the same way whichever Gson is
        // selected.
        gsonBuilder.registerTypeHierarchyAdapter(MediaTrack.class, new MediaTrackSerializer());
        gsonSourceDescriptionBuilder.registerTypeHierarchyAdapter(MediaTrack.class, new MediaTrackSerializer());
    }

    /**
     * Registers for the exact class only, on the builder chosen by the flag.
     */
    public static <T> void registerAdapter(Class<T> clazz, Object adapter, boolean isSourceDescription) {
        if (isSourceDescription) {
            getInstance().gsonSourceDescriptionBuilder.registerTypeAdapter(clazz, adapter);
        } else {
            getInstance().gsonBuilder.registerTypeAdapter(clazz, adapter);
        }
    }

    /**
     * Registers for the class and all its subclasses, on the builder chosen by the flag.
     */
    public static <T> void registerHierarchyAdapter(Class<T> clazz, Object adapter, boolean isSourceDescription) {
        if (isSourceDescription) {
            getInstance().gsonSourceDescriptionBuilder.registerTypeHierarchyAdapter(clazz, adapter);
        } else {
            getInstance().gsonBuilder.registerTypeHierarchyAdapter(clazz, adapter);
        }
    }

    /**
     * instanceof is false for null, so a null src uses the plain builder. Any SourceDescription
     * subclass uses the source builder.
     */
    public static String toJson(Object src) {
        return selectGson(src instanceof SourceDescription).toJson(src);
    }

    /**
     * Builder selection here matches toJson.
     */
    public static JsonElement toJsonTree(Object src) {
        return selectGson(src instanceof SourceDescription).toJsonTree(src);
    }
}
