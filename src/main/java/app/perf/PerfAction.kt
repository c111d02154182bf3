package app.perf

/** Timed steps of the SDK; each BEGIN has its END. */
enum class PerfAction {
    SDKINITBEGIN, SDKINITEND, GETSRVTIMEBEGIN, GETSRVTIMEEND
}
