/*
 * Lets a value encoder write exactly one value into the field held in name, through b_2. Each add
 * marks valueSet and forwards the value along with dropDefault, and a boolean is sent as 1 or 0.
 * name and dropDefault must be set before add is called. Nothing here resets valueSet, so an
 * instance takes a single value.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import encoder.FieldDescriptor;
import encoder.ValueEncoderContext;

import java.io.IOException;

public final class ProtoValueContext implements ValueEncoderContext {

	public final b_2 proto;
	public boolean valueSet  = false;
	public boolean dropDefault = false;
	public FieldDescriptor name;

	public ProtoValueContext(final b_2 proto) {
		this.proto = proto;
	}

	@Override
	public final ValueEncoderContext add(final String value) throws IOException {
		// A second add of either type throws before anything reaches the proto.
		if (valueSet) {
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		}
		valueSet = true;
		proto.i(name, value, dropDefault);
		return this;
	}

	@Override
	public final ValueEncoderContext add(final boolean value) throws IOException {
		if (valueSet) {
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		}
		valueSet = true;
		proto.c(name, value ? 1 : 0, dropDefault);
		return this;
	}
}
