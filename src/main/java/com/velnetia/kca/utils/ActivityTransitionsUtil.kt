/*
 * Builds the Play services request that asks for enter and exit events for four activities, and
 * turns activity and transition codes into text labels. getActivityTransitionRequest wraps the
 * list from getTransitions, which calls transition once per activity and direction. The two label
 * methods stand apart from the request, and they name more activity types than are requested.
 */
package com.velnetia.kca.utils

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

object ActivityTransitionsUtil {

    /**
     * Returns a new list of eight entries on each call: one ENTER and one EXIT for each of
     * IN_VEHICLE, WALKING, STILL and RUNNING. Adding an activity needs both directions here to
     * report both edges.
     */
    private fun getTransitions(): MutableList<ActivityTransition> {
        val transitions = mutableListOf<ActivityTransition>()
        transitions.add(transition(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER))
        transitions.add(transition(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT))
        transitions.add(transition(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER))
        transitions.add(transition(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_EXIT))

        transitions.add(transition(DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER))
        transitions.add(transition(DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_EXIT))

        transitions.add(transition(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_ENTER))
        transitions.add(transition(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_EXIT))
        return transitions
    }

    // Builds a validated transition for the given activity type and enter/exit type
    private fun transition(activityType: Int, transitionType: Int): ActivityTransition {
        return ActivityTransition.Builder()
            .setActivityType(activityType)
            .setActivityTransition(transitionType)
            .build()
    }

    /**
     * The request covers exactly the eight transitions above, because the list is built fresh from
     * getTransitions.
     */
    fun getActivityTransitionRequest(): ActivityTransitionRequest {
        return ActivityTransitionRequest(getTransitions())
    }

    /**
     * Any code not listed, including codes the library may add, falls through to "UNKNOWN" rather
     * than failing.
     */
    fun toActivityString(activity: Int): String {
        return when (activity) {
            DetectedActivity.STILL -> "STILL"
            DetectedActivity.ON_FOOT -> "ON_FOOT"
            DetectedActivity.WALKING -> "WALKING"
            DetectedActivity.RUNNING -> "RUNNING"
            DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
            DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
            DetectedActivity.TILTING -> "TILTING"
            else -> "UNKNOWN"
        }
    }

    /**
     * Only the two transition constants get names, and anything else maps to "UNKNOWN".
     */
    fun toTransitionType(transitionType: Int): String {
        return when (transitionType) {
            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> {
                "ENTER"
            }
            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> {
                "EXIT"
            }
            else -> {
                "UNKNOWN"
            }
        }
    }
}
