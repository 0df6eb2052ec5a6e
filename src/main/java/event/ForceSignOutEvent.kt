package event

/**
 * Posted on the EventBus when the server refuses the stored refresh token: the user must sign in again.
 */
class ForceSignOutEvent
