/*
 * Holds a page number and a page size as one value.
 */
package app.model

class PageRange(val page: Int, val size: Int)
