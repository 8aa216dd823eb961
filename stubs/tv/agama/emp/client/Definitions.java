// Stand-in for the Agama EMP client's tv.agama.emp.client.Definitions (not served by Maven Central): the constants the player SDK names.
package tv.agama.emp.client;

public final class Definitions {

    private Definitions() {
    }

    public enum DsProtocol {
        MPEG_DASH,
        APPLE_HLS,
        UNDEFINED
    }

    public enum LogLevel {
        INFO,
        DEBUG,
        ERROR,
        FATAL,
        WARNING
    }

    public enum DsPlaylistType {
        VOD,
        LIVE
    }

    public enum ViewStates {
        INITIAL_BUFFERING
    }

    public enum ShutdownType {
        NORMAL_SHUTDOWN
    }

    public enum Measurement {
    }

    public enum SessionMetadata {
    }

    public enum DeviceMetadata {
        APPLICATION,
        APPLICATION_VERSION,
        DATA_CONNECTION_TYPE,
        DEVICE_ID,
        DEVICE_IP,
        DEVICE_MANUFACTURER,
        DEVICE_MODEL,
        DEVICE_OS,
        DEVICE_OS_VERSION,
        DEVICE_TYPE,
        EMPCLIENT_INTEGRATION_BUILDDATE,
        EMPCLIENT_INTEGRATION_VERSION,
        PLAYER,
        PLAYER_VERSION,
        USER_ACCOUNT_ID
    }
}
