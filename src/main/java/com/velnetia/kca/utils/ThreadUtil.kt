package com.velnetia.kca.utils

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs at once on the main thread; from any other thread it is posted to the main looper.
     */
    @JvmStatic
    fun onMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }
}
