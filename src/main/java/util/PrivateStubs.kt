/*
 * Declares file-private lock and unlock functions over an arbitrary monitor object, callable only
 * inside this file.
 */
package util

// 仅作占位，任何调用都会抛出异常
private fun lockMonitor(monitor: Any): Unit =
    throw UnsupportedOperationException("This function can only be used privately")

private fun unlockMonitor(monitor: Any): Unit =
    throw UnsupportedOperationException("This function can only be used privately")
