package net.ellazo

/**
 * Per-request options; every flag defaults to false, so only url is required.
 */
class RequestConfig(
    val url: String,
    val useCache: Boolean = false,    // ✅ 是否启用缓存
    val forceRefresh: Boolean = false,// ✅ 强制刷新（跳过缓存）
    val requireAuth: Boolean = false, // 是否需要 token
    val tag: String = ""               // 请求标识
)
