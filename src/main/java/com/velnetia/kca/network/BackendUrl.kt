package com.velnetia.kca.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * The fixed addresses in the code are the defaults. When the system property kca.backend is
 * set (e.g. http://127.0.0.1:8089/), its scheme, host and port replace theirs; path and query
 * stay.
 */
object BackendUrl {
    const val PROPERTY = "kca.backend"

    @JvmStatic
    fun of(fixedUrl: String): String {
        val backend = System.getProperty(PROPERTY)
        if (backend.isNullOrBlank()) return fixedUrl
        val url = fixedUrl.toHttpUrlOrNull() ?: return fixedUrl
        val target = backend.trim().toHttpUrl()
        return url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }

    /**
     * With kca.backend set: whether its host and port accept a connection within two seconds, so the
     * reachability check asks this machine instead of a fixed public address. Null when unset.
     */
    @JvmStatic
    fun reachable(): Boolean? {
        val backend = System.getProperty(PROPERTY)
        if (backend.isNullOrBlank()) return null
        val target = backend.trim().toHttpUrl()
        return try {
            Socket().use { it.connect(InetSocketAddress(target.host, target.port), 2000) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
