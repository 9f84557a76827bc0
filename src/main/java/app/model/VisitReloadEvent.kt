package app.model

/**
 * Posted after a visit's status changed, so visit lists and the visit screen reload.
 */
class VisitReloadEvent
