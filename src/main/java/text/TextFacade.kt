/*
 * Declares TextFacade as an open, subclassable class built on kotlin.text.a.
 */
package text

open class TextFacade : kotlin.text.a()
