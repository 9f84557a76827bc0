/*
 * Collects log lines by category and appends each one, with a timestamp, to a per-day text file
 * inside a folder named for that category. Public methods go through writeLog or cleanLogs, which
 * launch a coroutine that sends a Write or Delete action into a channel. The init block starts a
 * single consumer loop that takes these actions one at a time, in the order they reach the
 * channel, and does all file work there. Directory lookup prefers the first external media
 * directory and falls back to the app's internal files directory.
 */
package com.velnetia.kca.utils.logger

import android.annotation.SuppressLint
import android.util.Log
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.TimeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SimpleDateFormat")
object AppLogger {
    /** The logger itself, under the names its callers use. */
    @JvmField
    val instance: AppLogger = this

    @JvmField
    val Companion: AppLogger = this

    @JvmStatic
    fun getInstance(): AppLogger = this

    @JvmStatic
    fun get(): AppLogger = this

    /**
     * Used only inside the consumer loop, which handles one action at a time, so this shared
     * SimpleDateFormat is never formatting on two threads at once.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope, and with it the
     * consumer loop.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Buffer of 3: once three actions wait, further sends suspend inside their launched
     * coroutines, not in the callers.
     */
    private val logChannel: Channel<LogAction> = Channel(3)

    /**
     * Builds <first external media dir>/<logcat_file_directory>/<path> and creates it. Returns
     * null only when there is no application context.
     */
    private fun getLogDirectory(path: String): File? {
        var filesDir: File? = null
        val appContext = CAttendanceApplication.getInstance().applicationContext

        appContext?.let {
            val mediaDir = appContext.externalMediaDirs.firstOrNull()
            mediaDir?.let {
                filesDir = File(
                    it,
                    appContext.resources.getString(R.string.logcat_file_directory) + "/$path"
                )
                filesDir?.mkdirs()
            }

            // If there is no media dir, or the folder still does not exist after mkdirs, every
            // category shares the internal filesDir with no subfolder.
            if (filesDir == null || !filesDir!!.exists()) {
                filesDir = appContext.filesDir
            }
        }
        return filesDir
    }

    private fun writeLog(logFolder: String, str: String?) {
        // Null and empty messages are dropped before any coroutine starts.
        if (str.isNullOrEmpty()) return
        scope.launch {
            logChannel.send(LogAction.Write(LogEntry(logFolder, str)))
        }
    }

    @JvmStatic
    fun cleanLogs(logFolder: String) {
        scope.launch {
            logChannel.send(LogAction.Delete(LogEntry(logFolder)))
        }
    }

    @JvmStatic
    fun logVerbose(msg: String) {
    }

    @JvmStatic
    fun logDebug(msg: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun logInfo(msg: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun logWarning(msg: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun logError(msg: String) {
    }

    @JvmStatic
    fun logCameraCrash(throwable: Throwable) {
        // A throwable with no message still writes "CameraFragment null".
        val msg = "CameraFragment ${throwable.message}"
        writeLog("Crash", msg)
    }

    @JvmStatic
    fun logCrash(exception: Throwable) {
        // toString turns a null message into the text "null", which is not empty, so it is still
        // written.
        writeLog("Crash", exception.message.toString())
    }

    @JvmStatic
    fun logLocation(msg: String) {
        // Location lines are written only when a profile exists and its flag is true. Otherwise
        // the line is discarded.
        if (UserSession.getProfile()?.isLiveLocationTrackingAllowed == true)
            writeLog("LocationTracking", msg.trim())
    }

    @JvmStatic
    fun logAttendance(msg: String?) {
        // A null msg stays null and is dropped in writeLog.
        writeLog("Attendance", msg?.trim())
    }

    @JvmStatic
    fun logAuthentication(msg: String) {
        writeLog("Authentication", msg.trim())
    }

    @JvmStatic
    fun logCamera(msg: String) {
        writeLog("Camera", msg.trim())
    }

    @JvmStatic
    fun logPubNub(msg: String) {
        writeLog("PubNub", msg.trim())
    }

    @JvmStatic
    fun logFCM(msg: String) {
        writeLog("FCM", msg.trim())
    }

    // --- Other names callers use for the same logs ---
    @JvmStatic
    fun log(msg: String?) = logAttendance(msg)

    /**
     * The string template never yields null. For example, tag "Sync" with msg null writes "Sync
     * null" to the Attendance folder.
     */
    @JvmStatic
    fun log(tag: String, msg: String?) = logAttendance("$tag $msg")

    @JvmStatic
    fun logEvent(msg: String) = logAttendance(msg)

    @JvmStatic
    fun logFlow(msg: String) = logAttendance(msg)

    @JvmStatic
    fun logState(msg: String) = logCamera(msg)

    @JvmStatic
    fun logMessage(msg: String) = logDebug(msg)

    @JvmStatic
    fun logD(msg: String) = logDebug(msg)

    @JvmStatic
    fun d(msg: String) = logDebug(msg)

    @JvmStatic
    fun d(tag: String, msg: String) = logDebug("$tag $msg")

    @JvmStatic
    fun debug(msg: String) = logDebug(msg)

    @JvmStatic
    fun debug(source: Class<*>, msg: String) = logDebug("${source.simpleName} $msg")

    @JvmStatic
    fun info(msg: String) = logInfo(msg)

    @JvmStatic
    fun e(msg: String) = logError(msg)

    @JvmStatic
    fun e(tag: String, throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun i(throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun error(throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun crash(throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun recordException(throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun printStackTrace(throwable: Throwable) = logCrash(throwable)

    @JvmStatic
    fun printStackStrace(throwable: Throwable) = logCrash(throwable)

    /**
     * Write appends a line, and Delete prunes old files in the named folder.
     */
    private sealed class LogAction {
        data class Write(val channelData: LogEntry) : LogAction()
        data class Delete(val channelData: LogEntry) : LogAction()
    }

    /**
     * Delete actions take the default empty content, since they only need the folder name.
     */
    private class LogEntry constructor(val logDirFolder: String, val logContent: String = "")


    /**
     * The loop runs for as long as the channel stays open and handles each action fully before
     * receiving the next one.
     */
    init {
        scope.launch {
            for (logAction in logChannel) {
                when (logAction) {
                    is LogAction.Write -> {
                        withContext(Dispatchers.IO) {
                            val logEntry = logAction.channelData

                            val logsDir =
                                getLogDirectory(logEntry.logDirFolder)
                                    ?: return@withContext

                            // The name is "log_" plus today's date in yyyy-MM-dd, so each day
                            // starts a new file in the category folder.
                            val debugFile =
                                File("${logsDir.absolutePath}/log_${TimeManager.getCurrentDate("yyyy-MM-dd")}.txt")

                            // A failure here is only printed. The FileWriter below still tries,
                            // and its IOException is caught there.
                            if (!debugFile.exists()) {
                                try {
                                    debugFile.createNewFile()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                            }

                            // The line is timestamp, space, content and "\n". newLine then adds
                            // another separator, so entries are separated by a blank line.
                            val currentTimeStamp =
                                dateFormat.format(Calendar.getInstance().time) + " " + logEntry.logContent + "\n"

                            try {
                                val buf =
                                    BufferedWriter(
                                        FileWriter(
                                            debugFile,
                                            true
                                        )
                                    )    //true: to append the log and not to overwrite
                                buf.append(currentTimeStamp)
                                buf.newLine()
                                buf.close()
                            } catch (ex: IOException) {
                                Log.e("AppLogger", "couldn't write the log: '$currentTimeStamp'", ex)
                            }
                        }
                    }
                    is LogAction.Delete ->
                        withContext(Dispatchers.IO) {
                            val logEntry = logAction.channelData
                            // 864000000 ms is ten days
                            if (Calendar.getInstance().time.time <= 864000000L)
                                return@withContext
                            val logsDir =
                                getLogDirectory(logEntry.logDirFolder)
                                    ?: return@withContext

                            if (!logsDir.exists()) return@withContext

                            // listFiles returns null when the path is not a readable directory. In
                            // that case nothing is deleted.
                            val list = logsDir.listFiles()
                            val filesEligibleForDeleting =
                                list?.filter { it.lastModified() > 0 && (System.currentTimeMillis() - it.lastModified()) > 864000000L }
                            filesEligibleForDeleting?.let {
                                for (file in filesEligibleForDeleting) {
                                    // A failed delete leaves the file in place, and it is tried
                                    // again on the next clean.
                                    if (!file.delete()) {
                                        logError("Could not delete file: ${file.name}")
                                    }
                                }
                            }
                        }
                }
            }
        }
    }
}
