package app.encoding;

import com.google.firebase.encoders.proto.b_2;

import java.io.IOException;
import java.util.Map;

import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

/**
 * Encodes a map entry as its key field followed by its value field.
 */
public final class MapEntryEncoder implements ObjectEncoder {
	/**
	 * Holds no state, so one shared instance serves every map entry.
	 */
	public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

	@Override
	public final void encode(final Object obj, final Object ctx) throws IOException {
		final var entry = (Map.Entry) obj;
		final var ctxChecked = (ObjectEncoderContext) ctx;
		// The key is always added before the value. obj must be a Map.Entry and ctx an
		// ObjectEncoderContext, or the casts throw.
		ctxChecked.add(b_2.g, entry.getKey());
		ctxChecked.add(b_2.h, entry.getValue());
	}
}
