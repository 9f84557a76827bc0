/*
 * Generic contract for writing a value into a typed context; encoding may throw IOException.
 */
package encoder;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
