package encoder;

/**
 * Fixes the context type to ValueEncoderContext.
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
