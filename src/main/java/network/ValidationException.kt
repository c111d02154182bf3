/*
 * Request failure that carries only a caller-supplied message and no response code.
 */
package network

class ValidationException(msg: String) : RequestException(msg)
