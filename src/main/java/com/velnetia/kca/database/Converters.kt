/*
 * Supplies a Gson with default settings, built anew on each call, for the JSON text in
 * api_response columns.
 */
package com.velnetia.kca.database

import com.google.gson.Gson

/**
 * Conversions used when API responses are stored as JSON text in the Room tables.
 */
class Converters {
    companion object {
        /** The Gson that writes API responses into the api_response columns. */
        @JvmStatic
        fun buildGsonForAPI(): Gson = Gson()
    }
}
