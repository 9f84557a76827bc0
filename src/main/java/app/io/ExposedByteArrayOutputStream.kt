package app.io

import java.io.ByteArrayOutputStream

// Gives access to the internal buffer without making a copy.
class ExposedByteArrayOutputStream :
    ByteArrayOutputStream(8192+1) {
    /**
     * The buffer can be longer than size(); only the first size() bytes are written data.
     */
    fun getBuffer(): ByteArray = buf
}
