/*
 * Builds a multipart/form-data request, streams it straight into an HttpURLConnection and then
 * reads the server's reply. The constructor opens the connection, sets the headers and wraps the
 * connection's output stream in a PrintWriter. The add methods share that writer and stream, along
 * with a failure flag. Part headers and text values go through the writer, while file bytes go
 * directly to the underlying stream, so each text section is flushed before any bytes follow it.
 * finish2 writes the closing delimiter, closes the writer, and wraps the status code and body in a
 * MultipartResponse.
 */
package app.network

import com.velnetia.kca.network.BackendUrl
import com.velnetia.kca.utils.logger.AppLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Use order is the constructor, then any number of field or file parts, then finish2 once. If
 * setup fails, writer stays null, every add call does nothing, and finish2 returns status 0 with
 * an empty body. A file part whose file can't be read also makes finish2 return status 0.
 */
class MultipartUploader(requestURL: String, authToken: String, accountId: String) {
    private val logTag: String =
        MultipartUploader::class.java.simpleName
    private val charsetName = "utf-8"
    /**
     * Every part opens with two dashes and this value, and the body ends with two dashes, this
     * value and two more dashes; the same value is sent in the Content-Type header so the server
     * can find these delimiters.
     */
    private val boundary: String = "UTF-8"
    private var httpConnection: HttpURLConnection? = null
    private var outputStream: OutputStream? = null
    private var writer: PrintWriter? = null
    /**
     * Set by either file-part method when opening, reading or copying the file throws, and read
     * only by finish2 before it asks for a status.
     */
    private var filePartFailed = false

    init {
        try {
            AppLogger.logCamera("$logTag init() $requestURL")
            val url = URL(BackendUrl.of(requestURL))
            httpConnection = url.openConnection() as HttpURLConnection

            httpConnection?.useCaches = false
            // With doOutput true, HttpURLConnection sends the request as a POST once its output
            // stream is requested.
            httpConnection?.doOutput = true
            httpConnection?.doInput = true

            httpConnection?.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            httpConnection?.setRequestProperty("X-AccountID", accountId)
            httpConnection?.setRequestProperty("X-Auth", authToken)
            httpConnection?.setRequestProperty("Accept", "application/json")

            // The auth token is left out of the logged headers
            AppLogger.logCamera("$logTag init() ${httpConnection?.requestProperties?.filterKeys { it != "X-Auth" }}")
            // Requesting the output stream connects the request, so every request property has to
            // be set above this line.
            outputStream = httpConnection?.outputStream
            // Auto-flush only acts on println, printf and format, so the append calls in this
            // class depend on their explicit flush calls instead.
            writer = PrintWriter(OutputStreamWriter(outputStream, charsetName), true)
            AppLogger.logCamera("$logTag init() complete")
        } catch (e: Exception) {
            AppLogger.logCamera("$logTag init() ${e.printStackTrace()}")
        }

    }

    /**
     * The four unsuffixed methods only delegate to their numbered counterparts, so both names
     * write the same bytes.
     */
    fun addFilePart(uploadFile: File) = addFilePart2(uploadFile)

    fun addFilePartWithType(uploadFile: File, fileType: String) = addFilePartWithType2(uploadFile, fileType)

    fun addFormField(name: String, value: String) = addFormField2(name, value)

    fun finish(): MultipartResponse = finish2()

    /**
     * Writes one part under the form name file, using the file's own name as the filename and a
     * content type guessed from that name.
     */
    fun addFilePart2(uploadFile: File) {
        try {
            val name = uploadFile.name
            var stream: FileInputStream? = null
            AppLogger.logCamera("$logTag addFilePart() fieldName file :: uploadFile.path ${uploadFile.path} :: uploadFile.absolutePath ${uploadFile.absolutePath}")
            AppLogger.logCamera("$logTag addFilePart() writer is null == ${writer == null}")

            writer?.let {

                try {
                    it.append("--$boundary").append("\r\n")
                    it.append("Content-Disposition: form-data; name=\"file\"; filename=\"$name\"")
                        .append("\r\n")

                    val mimeType = URLConnection.guessContentTypeFromName(name)  // get content type of the image file
                    it.append("Content-Type: $mimeType").append("\r\n")

                    it.append("Content-Transfer-Encoding: binary").append("\r\n")
                    it.append("\r\n")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Pushes the header text out of the writer's buffer before raw bytes reach
                    // outputStream; without this flush, file bytes could arrive ahead of their own
                    // headers.
                    it.flush()
                }

                outputStream?.let { outputS ->
                    try {

                        stream = FileInputStream(uploadFile)
                        var buffer = ByteArray(4096)
                        var bytesRead = -1
                        AppLogger.logCamera("$logTag addFilePart() start buffer writing")
                        // read returns how many bytes it filled, at most 4096, or -1 at end of
                        // file, and only that count is written, so a 10000-byte file goes out as
                        // 4096, 4096 and 1808 bytes.
                        while (stream!!.read(buffer).also { bytesRead = it } != -1) {
                            outputS.write(buffer, 0, bytesRead)
                        }

                        AppLogger.logCamera("$logTag addFilePart() end buffer writing")

                    } catch (e: Exception) {
                        AppLogger.logCamera("$logTag addFilePart() outputStream ${e.printStackTrace()}")
                        // The part's header has already been sent at this point, so the flag is
                        // the only sign of the failure that finish2 sees.
                        filePartFailed = true
                    } finally {
                        // The line break ends this part before the next delimiter.
                        outputS.write("\r\n".toByteArray())
                        outputS.flush()
                        // stream is still null here if the FileInputStream constructor threw, and
                        // the safe call then skips the close.
                        stream?.close()
                        AppLogger.logCamera("$logTag addFilePart() outputStream finally flush")

                    }
                }

            }

        } catch (e: Exception) {
            AppLogger.logCamera(" $logTag  addFilePart() ${e.printStackTrace()}")
        }
    }

    /**
     * Same steps as addFilePart2, except the Content-Type is the caller's fileType written as
     * given rather than guessed from the file name.
     */
    fun addFilePartWithType2(uploadFile: File, fileType: String) {
        try {
            val name = uploadFile.name
            var stream: FileInputStream? = null
            AppLogger.logCamera("$logTag addFilePartWithType() fieldName file :: uploadFile.path ${uploadFile.path} :: uploadFile.absolutePath ${uploadFile.absolutePath} :: fileType $fileType")
            AppLogger.logCamera("$logTag addFilePartWithType() writer is null == ${writer == null}")

            writer?.let {

                try {
                    it.append("--$boundary").append("\r\n")
                    it.append("Content-Disposition: form-data; name=\"file\"; filename=\"$name\"")
                        .append("\r\n")

                    it.append("Content-Type: ")
                    it.append(fileType)
                    it.append("\r\n")

                    it.append("Content-Transfer-Encoding: binary").append("\r\n")
                    it.append("\r\n")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    it.flush()
                }

                outputStream?.let { outputS ->
                    try {

                        stream = FileInputStream(uploadFile)
                        var buffer = ByteArray(4096)
                        var bytesRead = -1
                        AppLogger.logCamera("$logTag addFilePartWithType() start buffer writing")
                        while (stream!!.read(buffer).also { bytesRead = it } != -1) {
                            outputS.write(buffer, 0, bytesRead)
                        }

                        AppLogger.logCamera("$logTag addFilePartWithType() end buffer writing")

                    } catch (e: Exception) {
                        AppLogger.logCamera("$logTag addFilePartWithType() outputStream ${e.printStackTrace()}")
                        filePartFailed = true
                    } finally {
                        outputS.write("\r\n".toByteArray())
                        outputS.flush()
                        stream?.close()
                        AppLogger.logCamera("$logTag addFilePartWithType() outputStream finally flush")
                    }
                }

            }

        } catch (e: Exception) {
            AppLogger.logCamera(" $logTag  addFilePartWithType() ${e.printStackTrace()}")
        }
    }

    /**
     * A text part goes only through the writer, so its value is encoded as utf-8 by the
     * OutputStreamWriter, which matches the charset named in the part header.
     */
    fun addFormField2(name: String, value: String) {
        AppLogger.logCamera("$logTag addFormField() name $name :: value $value")

        AppLogger.logCamera("$logTag addFormField() writer is null == ${writer == null}")
        writer?.let {

            it.append("--$boundary").append("\r\n")
            it.append("Content-Disposition: form-data; name=\"$name\"").append("\r\n")
            it.append("Content-Type: text/plain; charset=$charsetName").append("\r\n")
            it.append("\r\n")
            it.append(value).append("\r\n")
            // This flush is needed because a following file part writes bytes directly to
            // outputStream, bypassing anything still buffered in the writer.
            it.flush()
            AppLogger.logCamera("$logTag addFormField() finally flush")
        }

    }

    /**
     * status and response keep 0 and an empty string unless a response code is actually read, and
     * the body is read only for code 200.
     */
    fun finish2(): MultipartResponse {
        var status = 0
        var response = ""
        AppLogger.logCamera("$logTag finish() writer is null == ${writer == null}")
        writer?.let {

            // Every part already ends with a line break, so the closing delimiter follows
            // directly.
            it.flush()
            it.append("--$boundary--").append("\r\n")
            // Closing the writer also closes the connection's output stream, which ends the
            // request body, so no part can be added after this call.
            it.close()

            httpConnection?.let { hPC ->
                try {
                    // Throwing here jumps straight to the catch, so status stays 0 even though the
                    // whole body was already sent, and finally still disconnects.
                    if (filePartFailed) throw IOException("a file part could not be read")
                    // Reading responseCode waits for the server's reply; any code other than 200
                    // is returned with an empty body, because only the 200 branch reads
                    // inputStream.
                    status = hPC.responseCode
                    AppLogger.logCamera("$logTag finish() status/httpConnection.responseCode ${hPC.responseCode}")

                    if (status == HttpURLConnection.HTTP_OK) { // 200 = HTTP_OK
                        val reader = BufferedReader(InputStreamReader(hPC.inputStream, Charsets.UTF_8))
                        // use closes the reader, and with it the connection's input stream, once
                        // readText has consumed the whole reply.
                        response = reader.use { input -> input.readText() }
                        AppLogger.logCamera("$logTag finish() httpConnection.response $response")

                    }
                } catch (e: Exception) {
                    AppLogger.logCamera("$logTag finish() e.printStackTrace() ${e.printStackTrace()}")
                } finally {
                    AppLogger.logCamera("$logTag httpConnection.disconnect")
                    // Runs once the connection exists, whether the reply was read, skipped or
                    // failed.
                    hPC.disconnect()
                }
            }

        }

        return MultipartResponse(status, response)

    }


    /**
     * A plain holder for the status and body that finish2 returns; toString also logs the text it
     * builds each time it is called.
     */
    class MultipartResponse(val responseCode: Int, val responseBody: String) {
        override fun toString(): String {
            return "CODE $responseCode response body $responseBody".also {
                AppLogger.logCamera("MultipartResponse $it")
            }
        }
    }


}
