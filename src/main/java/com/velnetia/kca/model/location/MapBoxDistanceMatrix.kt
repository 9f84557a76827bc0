/*
 * Holds a distance-matrix reply: a status code, a nested grid of distances, and the source and
 * destination points that the grid relates.
 */
package com.velnetia.kca.model.location

data class MapBoxDistanceMatrix(
    val code: String,
    val distances: List<List<Double>>,
    val destinations: List<Destination>,
    val sources: List<Source>
) {
    /**
     * Source and Destination carry the same three fields, each with a distance, a coordinate list
     * and a name.
     */
    data class Source(
        val distance: Double,
        val location: List<Double>,
        val name: String
    )

    data class Destination(
        val distance: Double,
        val location: List<Double>,
        val name: String
    )
}
