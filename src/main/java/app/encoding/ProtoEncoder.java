/*
 * Encodes an object into an output stream. It looks up an ObjectEncoder for the object's runtime
 * class and runs it against a b_2 context built over the stream and all three encoder sets.
 * Builder collects registrations, and build copies its maps into a new ProtoEncoder, so
 * registrations made on the builder afterwards do not reach encoders already built.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import encoder.Encoder;
import encoder.ObjectEncoder;
import encoder.ValueEncoder;
import encoderconfig.EncoderConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder {

	public final Map<Class<?>, ObjectEncoder<?>> encoders;
	public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
	public final ObjectEncoder<Object>          fallbackEncoder;

	public ProtoEncoder(
		final Map<Class<?>, ObjectEncoder<?>> encoders,
		final Map<Class<?>, ValueEncoder<?>> valueEncoders,
		final ObjectEncoder<Object> fallbackEncoder
	) {
		this.encoders = encoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
	}

	public final void encode(final Object obj, final OutputStream ostream) throws IOException {
		final var ctx = new b_2(ostream, encoders, valueEncoders, fallbackEncoder);
		// A null object writes nothing. It returns quietly rather than failing.
		if (obj == null) {
			return;
		}
		// The lookup uses the exact runtime class, so a subclass of a registered type is not found
		// and ends in the exception below. fallbackEncoder is not consulted here; it is only
		// handed to the context.
		final Encoder encoder = encoders.get(obj.getClass());
		if (encoder != null) {
			encoder.encode(obj, ctx);
		} else {
			throw new EncodingException("No encoder for " + obj.getClass());
		}
	}

	public static final class Builder implements EncoderConfig {

		public final HashMap<Class<?>, ObjectEncoder<?>> encoders        = new HashMap<>();
		public final HashMap<Class<?>, ValueEncoder<?>>  valueEncoders   = new HashMap<>();
		/**
		 * By default the fallback is UnsupportedTypeEncoder.INSTANCE, which throws for any object
		 * it is given.
		 */
		public       UnsupportedTypeEncoder              fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;

		@Override
		public final EncoderConfig registerEncoder(final Class clazz, final ObjectEncoder encoder) {
			encoders.put(clazz, encoder);
			// Removing any value encoder for the same class keeps a class from holding both kinds
			// of encoder at once.
			valueEncoders.remove(clazz);
			return this;
		}

		public final ProtoEncoder build() {
			return new ProtoEncoder(new HashMap<>(encoders), new HashMap<>(valueEncoders), fallbackEncoder);
		}
	}
}
