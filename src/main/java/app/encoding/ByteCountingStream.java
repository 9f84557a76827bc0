/*
 * Discards every byte written to it and only adds their number to count: one for a single byte,
 * the length for arrays.
 */
package app.encoding;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
	public long count = 0;

	@Override
	public final void write(final int oneByte) {
		count++;
	}

	@Override
	public final void write(final byte[] buffer) {
		count += buffer.length;
	}

	@Override
	public final void write(final byte[] buffer, final int offset, final int len) {
		// The check (offset + len) < 0 catches int overflow, e.g. offset 10 plus len
		// Integer.MAX_VALUE wraps to a negative sum.
		if (offset < 0 || offset > buffer.length || len < 0 || (offset + len) > buffer.length || (offset + len) < 0) {
			throw new IndexOutOfBoundsException();
		}
		count += len;
	}
}
