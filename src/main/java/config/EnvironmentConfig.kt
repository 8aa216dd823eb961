/*
 * Resolves each backend base URL from the system property valtanex.<qualifier> when it is set, or
 * else returns the caller's default.
 */
package config

/**
 * The backend environment the SDK talks to. Each base URL is a setting: the system property
 * `valtanex.<QUALIFIER>` (e.g. `-Dvaltanex.API_BASE_URL=http://127.0.0.1:8080/`) replaces the
 * vendor's address, so a test or a run can point the SDK at a server on this machine.
 */
class EnvironmentConfig(val environment: String = "prod") {

    /**
     * A blank or whitespace-only property counts as unset, so the default is returned.
     */
    fun baseUrl(qualifier: String, default: String): String =
        System.getProperty("valtanex.$qualifier")?.takeIf { it.isNotBlank() } ?: default
}
