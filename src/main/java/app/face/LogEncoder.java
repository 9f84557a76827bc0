/*
 * Serializes a LogRecord built from an EncoderContext into bytes, either as JSON text or in a
 * binary encoding. Each encodeToBytes call first rewrites the shared Config2 and installs a new
 * ConfigStub on the context. The JSON path runs a configured JsonEncoderBuilder into a
 * JsonObjectWriter over a StringWriter. The binary path looks up the LogRecord encoder in a
 * HandlerRegistry and streams into a byte array.
 */
package app.face;

import com.google.firebase.encoders.EncodingException;

import encoder.Encoder;
import encoder.ObjectEncoder;
import json.JsonEncoderBuilder;
import json.JsonObjectWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogEncoder {
    public final EncoderContext encoder;
    /**
     * Created once for each LogEncoder and changed in place on every encodeToBytes call, never
     * replaced.
     */
    public Config2 config = new Config2();
    public final int mode;

    public static LogEncoder create(EncoderContext encoderContext) {
        return new LogEncoder(encoderContext, 0);
    }

    public LogEncoder(EncoderContext encoderContext, int mode) {
        this.encoder = encoderContext;
        LogGuard.check();
        this.mode = mode;
    }

    // Format 0 writes JSON text, any other value writes the binary encoding.
    public final byte[] encodeToBytes(int outputFormat) {
        // Worked example: format 0 gives 0^1 = 1, so jsonFormat is true. Format 1 gives 0 and
        // format 3 gives 2, both false, which matches the branch below.
        this.config.jsonFormat = 1 == (outputFormat ^ 1);
        Config2 config2 = this.config;
        config2.enabled = Boolean.FALSE;
        EncoderContext encoderContext = this.encoder;
        // Replaces any ConfigStub left on this context by an earlier call.
        encoderContext.configStub = new ConfigStub(config2);
        LogGuard.check();
        if (outputFormat == 0) {
            LogRecord logRecord = new LogRecord(encoderContext);
            JsonEncoderBuilder jsonEncoderBuilder = new JsonEncoderBuilder();
            androidx.camera.core.d_2.v.o(jsonEncoderBuilder);
            // Null fields are left out of the JSON instead of being written as null.
            jsonEncoderBuilder.ignoreNullValues = true;
            StringWriter writer = new StringWriter();

            try {
                JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(writer, jsonEncoderBuilder.objectEncoders, jsonEncoderBuilder.valueEncoders, jsonEncoderBuilder.fallbackEncoder, jsonEncoderBuilder.ignoreNullValues);
                jsonObjectWriter.encodeRoot(logRecord);
                jsonObjectWriter.finish();
                jsonObjectWriter.jsonWriter.flush();
            } catch (IOException e) {
                // no-op
            }
            // An IOException during writing is caught above, and whatever text reached the writer
            // is still returned. Every Java platform must support UTF-8.
            try {
                return writer.toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
            }
        }

        LogRecord logRecord = new LogRecord(encoderContext);
        HandlerRegistry handlerRegistry = new HandlerRegistry();
        androidx.camera.core.d_2.v.o(handlerRegistry);
        HashMap encoders = new HashMap(handlerRegistry.encoders);
        HashMap fallbacks = new HashMap(handlerRegistry.fallbacks);
        EncoderConfig encoderConfig = handlerRegistry.config;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            ObjectWriter objectWriter = new ObjectWriter(byteArrayOutputStream, encoders, fallbacks, encoderConfig);
            // If no encoder is registered for LogRecord, an EncodingException naming the class is
            // thrown.
            Encoder objectEncoder = (ObjectEncoder) encoders.get(LogRecord.class);
            if (objectEncoder == null) {
                throw new EncodingException("No encoder for ".concat(String.valueOf(LogRecord.class)));
            }
            objectEncoder.encode(logRecord, objectWriter);
        } catch (IOException e) {
            // no-op
        }

        return byteArrayOutputStream.toByteArray();
    }
}
