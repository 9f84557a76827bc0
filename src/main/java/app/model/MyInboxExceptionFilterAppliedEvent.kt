package app.model

/**
 * Posted on the EventBus once the inbox exception filter sheet has saved "my_inbox_exception_filter".
 */
object MyInboxExceptionFilterAppliedEvent
