/*
 * Declares one byte-array transform, taking an input and length, that may throw.
 */
package crypto;

import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;

@Immutable
public interface Cipher {
    byte[] transform(byte[] input, int length) throws GeneralSecurityException;
}
