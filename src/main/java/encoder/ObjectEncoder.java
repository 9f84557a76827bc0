/*
 * Encoder that writes an object into an ObjectEncoderContext.
 */
package encoder;

import com.google.firebase.encoders.ObjectEncoderContext;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
