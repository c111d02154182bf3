package app.analytics.api

/** The SDK while it is disabled: every call does nothing. */
class Platform : AnalyticsBase()
