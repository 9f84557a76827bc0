/*
 * State subtype whose Throwable may be null, so a failure can come without an exception.
 */
package flow.state

class ReadFailedState<T>(val exception: Throwable?) : State<T>()
