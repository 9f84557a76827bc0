/*
 * Holds an id, a retry count and an action string together.
 */
package app.model

class ActionRequest(val id: Int, val retryCount: Int, val action: String)
