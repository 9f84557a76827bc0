package app.model

/**
 * Posted on EventBus when attendance data changed on the server (a request approved, a check-in
 * made), so that open screens reload.
 */
class DataRefreshEvent
