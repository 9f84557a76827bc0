/*
 * Building this object performs the check. The constructor throws GeneralSecurityException unless
 * b() on TinkFipsUtil's ALGORITHM_NOT_FIPS value returns true, so an instance exists only after
 * that call returned true.
 */
package crypto.cmac;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;

import o7.Primitive;

/**
 * Guard checking whether AES-CMAC can be used.
 */
@Immutable
public final class AesCmacFipsGuard implements Primitive {

  public AesCmacFipsGuard() throws GeneralSecurityException {
    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.b()) {
      throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }
  }
}
