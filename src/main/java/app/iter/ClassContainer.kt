/*
 * Contract that exposes the Java class behind an implementing object.
 */
package app.iter

interface ClassContainer : ug.d_2 {
    fun getJClass(): Class<*>
}
