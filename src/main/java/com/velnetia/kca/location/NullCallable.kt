/*
 * Callable whose call() returns null every time; the private constructor makes instance the only
 * one.
 */
package com.velnetia.kca.location

import java.util.concurrent.Callable

internal class NullCallable<V> private constructor() :
    Callable<Any?> {

    override fun call(): V? {
        return null
    }

    companion object {

        val instance: NullCallable<Any> = NullCallable()
    }
}
