/*
 * Single shared State instance, typed to Any, with no payload.
 */
package flow.state

object InitialState : State<Any>()
