package network

/**
 * 服务器认为上传的事件无效；
 * 可通过 [response] 得到具体错误信息。
 */
class InvalidEventException(
    val code: Int,
    val response: String) : RequestException("Event is not valid (remote), response code: $code, response: $response")
