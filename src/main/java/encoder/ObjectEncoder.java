package encoder;

/**
 * Fixes the context type to ObjectEncoderContext.
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
