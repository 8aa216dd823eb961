// Stand-in for the Agama EMP client's tv.agama.emp.client.EMPClient (not served by Maven Central): a plain client that keeps the session and metadata it is told and reports nothing.
package tv.agama.emp.client;

import tv.agama.emp.client.exception.AgamaException;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An Agama analytics client: metadata, one playback session at a time, and its view states.
 */
public class EMPClient {

    private final String config;
    private final Definitions.LogLevel logLevel;
    private final Map<Definitions.DeviceMetadata, String> deviceMetadata = new EnumMap<>(Definitions.DeviceMetadata.class);
    private final Map<Definitions.SessionMetadata, Object> sessionMetadata = new EnumMap<>(Definitions.SessionMetadata.class);
    private final Map<Definitions.Measurement, Integer> measurements = new EnumMap<>(Definitions.Measurement.class);
    private final Map<String, String> lastEvents = new LinkedHashMap<>();
    private String sessionUrl;
    private Definitions.ViewStates viewState;
    private boolean shutDown;

    public EMPClient(String config) throws AgamaException {
        this(config, Definitions.LogLevel.WARNING);
    }

    /**
     * @throws AgamaException for an empty configuration.
     */
    public EMPClient(String config, Definitions.LogLevel logLevel) throws AgamaException {
        if (config == null || config.trim().isEmpty()) {
            throw new AgamaException("Empty configuration");
        }
        this.config = config;
        this.logLevel = logLevel;
    }

    public void setDeviceMetadata(Definitions.DeviceMetadata key, String value) {
        deviceMetadata.put(key, value);
    }

    public void setSessionMetadata(Definitions.SessionMetadata key, String value) {
        sessionMetadata.put(key, value);
    }

    public void setSessionMetadata(Definitions.SessionMetadata key, int value) {
        sessionMetadata.put(key, value);
    }

    public void setMeasurement(Definitions.Measurement key, int value) {
        measurements.put(key, value);
    }

    public void abrSession(String url, Definitions.DsProtocol protocol, String asset, Definitions.DsPlaylistType playlistType,
                           Definitions.ViewStates initialState) {
        sessionUrl = url;
        viewState = initialState;
    }

    public void event(String name, String data) {
        lastEvents.put(name, data);
    }

    public void viewStateChanged(Definitions.ViewStates state) {
        viewState = state;
    }

    public void viewStateExtended(Definitions.ViewStates state, String label, String value) {
        viewState = state;
    }

    public void exitSession() {
        sessionUrl = null;
        viewState = null;
        sessionMetadata.clear();
    }

    public void shutdown(Definitions.ShutdownType type) {
        exitSession();
        shutDown = true;
    }
}
