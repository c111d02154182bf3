/*
 * Abstract base for request failures; subclasses pass in only the message text.
 */
package network

abstract class RequestException(msg: String) : Exception(msg)
