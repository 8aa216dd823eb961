/*
 * Describes a SpotX ad request: an id, an optional maximum ad duration and IP address as strings,
 * a cache-buster flag and optional query parameters, all held in final fields and filled only
 * through the nested Builder. SpotXData is a key/value holder built on MapDataHolder; its Builder
 * stores strings, doubles, string lists and Geo points, and its typed getters cast what get
 * returns. SpotXDataQueryParameter adds double lists, Geo lists and nested SpotXData, storing
 * nested data as plain maps and rewrapping copies of them on read. Geo is a latitude/longitude
 * pair with value equality.
 */
package com.valsafen.android.api.source.addescription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.AdIntegration;
import com.valsafen.android.internal.util.MapDataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SpotXAdDescription extends AdDescription {
    private final String id;
    private final String maximumAdDuration;
    private final String ipAddress;
    private final boolean cacheBuster;
    private final SpotXDataQueryParameter queryParameters;

    private SpotXAdDescription(String id,
                               @Nullable String maximumAdDuration,
                               @Nullable String ipAddress,
                               boolean cacheBuster,
                               @Nullable SpotXDataQueryParameter queryParameters) {
        super(AdIntegration.SPOTX);
        this.id = id;
        this.maximumAdDuration = maximumAdDuration;
        this.ipAddress = ipAddress;
        this.cacheBuster = cacheBuster;
        this.queryParameters = queryParameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain SpotXAdDescription even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        SpotXAdDescription that = (SpotXAdDescription) o;
        // The flag is compared with == and every other field with Objects.equals, so two null ids
        // or two null query parameter objects count as equal; hashCode below hashes the same five
        // fields so that equal objects hash alike.
        return cacheBuster == that.cacheBuster &&
            Objects.equals(id, that.id) &&
            Objects.equals(maximumAdDuration, that.maximumAdDuration) &&
            Objects.equals(ipAddress, that.ipAddress) &&
            Objects.equals(queryParameters, that.queryParameters);
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * @return The IP Address of the device.
     */
    @Nullable
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @return The maximum ad duration.
     */
    @Nullable
    public String getMaximumAdDuration() {
        return maximumAdDuration;
    }

    /**
     * @return Custom query parameters specific to SpotX ad descriptions.
     */
    @Nullable
    public SpotXDataQueryParameter getQueryParameters() {
        return queryParameters;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, maximumAdDuration, ipAddress, cacheBuster, queryParameters);
    }

    /**
     * @return Whether the cache buster must be added.
     */
    public boolean isCacheBuster() {
        return cacheBuster;
    }

    /**
     * Mutable staging area for the five fields. Each call to build copies the current values into
     * a new SpotXAdDescription, so one builder can produce several descriptions, and later setter
     * calls do not change ones already built.
     */
    public static class Builder {
        private String id;
        private String maximumAdDuration;
        private String ipAddress;
        private boolean cacheBuster;
        private SpotXDataQueryParameter queryParameters;

        @Deprecated
        public Builder() {
            // The cast picks the String constructor; a bare null would match both it and the copy
            // constructor and fail to compile as ambiguous. The id stays null until id(...) is
            // called.
            this((String) null);
        }

        @Deprecated
        @NonNull
        public static Builder spotxAdDescription() {
            return new Builder();
        }

        public Builder(@NonNull String id) {
            this.id = id;
        }

        @Deprecated
        @NonNull
        public static Builder spotxAdDescription(@NonNull String id) {
            return new Builder(id);
        }

        @Deprecated
        @NonNull
        public static Builder spotxAdDescription(@NonNull SpotXAdDescription spotxAdDescription) {
            return new Builder(spotxAdDescription);
        }

        /**
         * Copies each field from an existing description; the query parameters object is reused by
         * reference, not copied, so it is shared with the source.
         */
        public Builder(@NonNull SpotXAdDescription source) {
            this.id = source.id;
            this.maximumAdDuration = source.maximumAdDuration;
            this.ipAddress = source.ipAddress;
            this.cacheBuster = source.cacheBuster;
            this.queryParameters = source.queryParameters;
        }

        @NonNull
        public SpotXAdDescription build() {
            // No field is checked here, so a builder started with no id yields a description whose
            // id is null.
            return new SpotXAdDescription(id, maximumAdDuration, ipAddress, cacheBuster, queryParameters);
        }

        /**
         * @param cacheBuster Whether the cache buster must be added.
         */
        @NonNull
        public Builder cacheBuster(boolean cacheBuster) {
            this.cacheBuster = cacheBuster;
            return this;
        }

        @Deprecated
        @NonNull
        public Builder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        /**
         * @param ipAddress The IP Address of the device.
         */
        @NonNull
        public Builder ipAddress(@NonNull String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        /**
         * @param maximumAdDuration The maximum ad duration.
         */
        @NonNull
        public Builder maximumAdDuration(@NonNull String maximumAdDuration) {
            this.maximumAdDuration = maximumAdDuration;
            return this;
        }

        /**
         * @param queryParameters Custom query parameters specific to SpotX ad descriptions.
         */
        @NonNull
        public Builder queryParameters(@NonNull SpotXDataQueryParameter queryParameters) {
            this.queryParameters = queryParameters;
            return this;
        }
    }

    public static class Geo {
        private final double lat;
        private final double lon;

        public Geo(
            double lat,
            double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Geo)) return false;

            Geo geo = (Geo) o;

            // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==,
            // which keeps equals consistent with the bit-based hashCode below.
            if (Double.compare(geo.lat, lat) != 0) return false;
            return Double.compare(geo.lon, lon) == 0;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            // Each coordinate's 64 bits are folded to 32 by XORing the high and low halves, as
            // Double.hashCode does, then combined as 31 * latHash + lonHash. For example, Geo(0.0,
            // 0.0) hashes to 0, while Geo(-0.0, 0.0) hashes to Integer.MIN_VALUE because -0.0 has
            // only its sign bit set.
            temp = Double.doubleToLongBits(lat);
            result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(lon);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }
    }

    /**
     * The constructors are private, so outside this class instances come only from the Builder or
     * from SpotXDataQueryParameter's getters.
     */
    public static class SpotXData extends MapDataHolder {
        private SpotXData() {
            super();
        }

        private SpotXData(Map<String, Object> data) {
            super(data);
        }

        private SpotXData(SpotXData other) {
            // Copies only the top-level map; list, Geo and map values are still shared with the
            // original.
            super(new HashMap<>(other.getData()));
        }

        @Override
        public boolean equals(Object o) {
            // Only delegates to MapDataHolder, which decides equality and hashing.
            return super.equals(o);
        }

        public double getDouble(String key) throws NullPointerException, ClassCastException {
            // The cast unboxes a stored Double. A null value throws NullPointerException, and a
            // value of any other type, even an Integer, throws ClassCastException. Values put
            // through param(key, double) are autoboxed to Double and read back unchanged.
            return (double) get(key);
        }

        @Nullable
        public Geo getGeo(String key) throws NullPointerException, ClassCastException {
            // Returns null when get yields null; a value of another type throws
            // ClassCastException.
            Geo geo = (Geo) get(key);
            return geo;
        }

        @Nullable
        public String getString(String key) throws NullPointerException, ClassCastException {
            String s = (String) get(key);
            return s;
        }

        @Nullable
        public List<String> getStringList(String key) throws NullPointerException, ClassCastException {
            List<String> s = (List<String>) get(key);
            // Wraps the stored list in a read-only view rather than copying it, so writes through
            // the view fail but later changes to the underlying list still show.
            return Collections.unmodifiableList(s);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        /**
         * Each param overload puts its value under the key into the holder created in the
         * constructor; build returns that holder itself, not a copy.
         */
        public static class Builder {
            private final SpotXData data;

            public Builder() {
                super();
                data = new SpotXData();
            }

            @Deprecated
            @NonNull
            public static Builder spotxData() {
                return new Builder();
            }

            @NonNull
            public Builder param(@NonNull String key, @NonNull String value) {
                data.put(key, value);
                return this;
            }

            @Deprecated
            @NonNull
            public static Builder spotxData(@NonNull SpotXData spotxData) {
                return new Builder(spotxData);
            }

            @NonNull
            public Builder param(@NonNull String key, double value) {
                data.put(key, value);
                return this;
            }

            public Builder(SpotXData from) {
                super();
                // Starts from a copy of the given data, so params added here do not reach the
                // source holder's top-level map.
                data = new SpotXData(from);
            }

            @NonNull
            public Builder param(@NonNull String key, @NonNull List<String> values) {
                data.put(key, values);
                return this;
            }

            @NonNull
            public Builder param(@NonNull String key, @NonNull Geo geo) {
                data.put(key, geo);
                return this;
            }

            @NonNull
            public SpotXData build() {
                return data;
            }
        }
    }

    public static class SpotXDataQueryParameter extends SpotXData {

        private SpotXDataQueryParameter() {
            super();
        }

        private SpotXDataQueryParameter(Map<String, Object> data) {
            super(data);
        }

        private SpotXDataQueryParameter(SpotXDataQueryParameter other) {
            // Goes through SpotXData's copy constructor, so the top-level map is copied and nested
            // values are shared.
            super(other);
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        @Nullable
        public List<Double> getDoubleList(@NonNull String key) throws NullPointerException, ClassCastException {
            List<Double> dl = (List<Double>) get(key);
            // Unlike getStringList, this checks for null and returns null instead of wrapping it;
            // otherwise the stored list comes back as a read-only view.
            return dl == null ? null : Collections.unmodifiableList(dl);
        }

        @Nullable
        public List<Geo> getGeoList(@NonNull String key) throws NullPointerException, ClassCastException {
            List<Geo> geoList = (List<Geo>) get(key);
            return geoList == null ? null : Collections.unmodifiableList(geoList);
        }

        @Nullable
        public SpotXData getSpotXData(@NonNull String key) throws NullPointerException, ClassCastException {
            // The value was stored as a raw map by param(key, SpotXData). It is copied into a new
            // HashMap and wrapped in a fresh SpotXData, so changing the returned object's entries
            // leaves the stored map as it was.
            Map<String, Object> data = new HashMap<>((Map<String, Object>) get(key));
            return new SpotXData(data);
        }

        @Nullable
        public List<SpotXData> getSpotXDataList(@NonNull String key) throws NullPointerException, ClassCastException {
            // Each stored map is copied and wrapped in its own SpotXData, and the list of wrappers
            // is returned read-only; for example, two stored maps give a two-element list of
            // independent copies.
            List<Map<String, Object>> list = (List<Map<String, Object>>) get(key);
            List<SpotXData> result = null;
            if (list != null) {
                result = new ArrayList<>();
                for (Map<String, Object> e: list) {
                    result.add(new SpotXData(new HashMap<>(e)));
                }
            }
            // When the key is absent, result stays null and null is returned.
            return result == null ? null : Collections.unmodifiableList(result);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        public static class Builder {
            private final SpotXDataQueryParameter data;

            public Builder() {
                super();
                data = new SpotXDataQueryParameter();
            }

            @Deprecated
            @NonNull
            public static SpotXDataQueryParameter.Builder spotxDataQueryParameters() {
                return new SpotXDataQueryParameter.Builder();
            }

            @NonNull
            public SpotXDataQueryParameter.Builder param(@NonNull String key, @NonNull String value) {
                data.put(key, value);
                return this;
            }

            @Deprecated
            @NonNull
            public static SpotXDataQueryParameter.Builder spotxDataQueryParameters(SpotXDataQueryParameter spotXDataQueryParameters) {
                return new SpotXDataQueryParameter.Builder(spotXDataQueryParameters);
            }

            @NonNull
            public SpotXDataQueryParameter.Builder param(@NonNull String key, double value) {
                data.put(key, value);
                return this;
            }

            public Builder(SpotXDataQueryParameter from) {
                super();
                data = new SpotXDataQueryParameter(from);
            }

            @NonNull
            public SpotXDataQueryParameter.Builder param(@NonNull String key, @NonNull List<String> values) {
                data.put(key, values);
                return this;
            }

            @NonNull
            public SpotXDataQueryParameter.Builder param(@NonNull String key, @NonNull Geo geo) {
                data.put(key, geo);
                return this;
            }

            @NonNull
            public SpotXDataQueryParameter.Builder paramDoubleList(@NonNull String key, @NonNull List<Double> values) {
                data.put(key, values);
                return this;
            }

            @NonNull
            public SpotXDataQueryParameter.Builder paramGeoList(@NonNull String key, @NonNull List<Geo> values) {
                data.put(key, values);
                return this;
            }

            @NonNull
            public SpotXDataQueryParameter.Builder param(@NonNull String key, @NonNull SpotXData spotxData) {
                // Stores the holder's map rather than the SpotXData object, which is why
                // getSpotXData casts the value back to a Map.
                data.put(key, spotxData != null ? spotxData.getData() : null);
                return this;
            }

            @NonNull
            public SpotXDataQueryParameter.Builder paramSpotXDataList(@NonNull String key, @NonNull List<SpotXData> values) {
                // Null elements are skipped, so [a, null, b] stores a list of two maps, and a null
                // list stores null under the key.
                List<Map<String, Object>> maps = null;
                if (values != null) {
                    maps = new ArrayList<>();
                    for (SpotXData v: values) {
                        if (v != null) {
                            maps.add(v.getData());
                        }
                    }
                }
                data.put(key, maps);
                return this;
            }

            @NonNull
            public SpotXDataQueryParameter build() {
                // Returns the builder's own instance, the same object that every param call on
                // this builder has been filling.
                return data;
            }
        }

    }
}
