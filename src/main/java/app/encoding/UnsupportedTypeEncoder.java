package app.encoding;

import com.google.firebase.encoders.EncodingException;

import encoder.ObjectEncoder;

/**
 * Fallback encoder that fails for every type without a registered encoder.
 */
public final class UnsupportedTypeEncoder implements ObjectEncoder {
	public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

	@Override
	public final void encode(final Object obj, final Object ctx) {
		// Throws on every call; obj must be non-null, since its class name goes into the message.
		throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
	}
}
