/*
 * Encoder that writes a single value into a ValueEncoderContext.
 */
package encoder;

import com.google.firebase.encoders.ValueEncoderContext;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
