package net.ellazo

/**
 * What a request ended in, for the screen to show; every flag defaults to false, so only
 * requestName is required.
 */
class RequestConfig(
    val requestName: String,
    val isNoInternet: Boolean = false, // no network, so the request was not sent
    val isNoData: Boolean = false,     // the answer held no items
    val isError: Boolean = false,  // the request failed (error answer or exception)
    val tag: String = ""
)
