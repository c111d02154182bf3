package network

/** The server's API paths, below the configured server address. */
enum class LipIndices(val path: String) {
    /** Takes a JSON array of events ("[]" to only ask the time) and answers with the server time. */
    POST_SYNC("sync")
}
