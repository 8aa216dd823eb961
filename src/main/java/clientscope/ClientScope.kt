/*
 * Wraps the client name; clientId and broadcasterId are both that same name, computed on each
 * read.
 */
package clientscope

/**
 * The client account the SDK was initialized with: it names the broadcaster in headers, socket
 * channels and resource paths, and keys the client's stored data.
 */
data class ClientScope(val clientName: String) {
    val clientId: String get() = clientName
    val broadcasterId: String get() = clientName
}
