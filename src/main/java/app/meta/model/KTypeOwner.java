/*
 * Exposes the bounds, the backing Java class and the enclosing owner of a type.
 */
package app.meta.model;

import mh.k_2;

public interface KTypeOwner {

     k_2[] getBounds();

     Class<?> getJavaClass();

     KTypeOwner getEnclosingType();

}
