/*
 * Callback contract that receives a file once it is ready.
 */
package app.callback2

import java.io.File

interface FileReadyListener {
    fun onFileReady(file: File)
}
