/*
 * Turns an incoming rollouts state into stored Crashlytics rollout assignments. Each assignment is
 * copied into an AssignmentEntry with its parameter value cut to at most 256 characters. While
 * holding the rollouts list's lock, the list is updated, and only a reported change leads to a
 * UserMetadataTask with the updated assignments being submitted to the worker.
 */
package app.crashlytics

import android.util.Log
import metadata.UserMetadata
import model.AssignmentEntry
import model.UserMetadataTask
import rollout.RolloutAssignment
import rollout.TaskBase

class RolloutsStateUpdater(val userMetadata: UserMetadata) {
    fun updateRolloutsState(rolloutsState: TaskBase) {
        val assignments = rolloutsState.rolloutAssignments

        // For each assignment, clip the parameter value to at most 256 characters.
        val clippedRolloutsStateAssignments = ArrayList<AssignmentEntry>()
        for (assignment in assignments) {
            // Every element must be a RolloutAssignment; any other type throws ClassCastException
            // and aborts the whole update.
            val rolloutVariant = assignment as RolloutAssignment
            val rolloutId = rolloutVariant.rolloutId
            val parameterKey = rolloutVariant.parameterKey
            val parameterValue = rolloutVariant.parameterValue
            val variantId = rolloutVariant.variantId
            val templateVersion = rolloutVariant.templateVersion

            // For example, a 300-character value keeps its first 256 characters, and a value of
            // 256 characters or fewer is used as is.
            val clippedParamValue = if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue

            val clippedRolloutsStateAssignment =
                AssignmentEntry(rolloutId, parameterKey, clippedParamValue, variantId, templateVersion)

            clippedRolloutsStateAssignments.add(clippedRolloutsStateAssignment)
        }

        // Update the stored assignments with these clipped ones. If the update succeeded,
        // hand the updated list to a worker task.
        val rolloutsList = userMetadata.rolloutsList
        // Locking the list object makes the update and the read that follows it a single step with
        // respect to other code locking the same list.
        synchronized(rolloutsList) {
            // Only a true return leads to a persist task; an unchanged list submits nothing.
            if (userMetadata.rolloutsList.updateAssignments(clippedRolloutsStateAssignments)) {
                val updatedAssignments = userMetadata.rolloutsList.getAssignments()
                userMetadata.workers.worker.submit(UserMetadataTask(0, userMetadata, updatedAssignments))
            }
        }

        // The debug message is logged whether or not the assignments changed.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
