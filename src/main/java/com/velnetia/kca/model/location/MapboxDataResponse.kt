/*
 * Data classes that hold a parsed location lookup response: optional top-level features and query
 * numbers, with each Feature nesting its Context entries, a Geometry and Properties.
 * AddressCallBack is how a finished response is handed to a listener.
 */
package com.velnetia.kca.model.location

data class MapboxDataResponse(
    var features: List<Feature>?,
    var query: List<Double>?
) {

    data class Feature(
        var bbox: List<Double>,
        var center: List<Double>,
        var context: List<Context>,
        var geometry: Geometry,
        var id: String,
        var place_name: String,
        var place_type: List<String>,
        var properties: Properties,
        var relevance: Int,
        var text: String,
        var type: String
    ) {
        data class Context(
            var id: String,
            var short_code: String,
            var text: String,
            var wikidata: String
        )

        data class Geometry(
            var coordinates: List<Double>,
            var type: String
        )

        data class Properties(
            var address: String,
            var category: String,
            var foursquare: String,
            var landmark: Boolean,
            var maki: String,
            var short_code: String,
            var wikidata: String
        )
    }

    /**
     * Implementers receive the whole response object, including a possibly null features list.
     */
    interface AddressCallBack {
        fun locationData(data: MapboxDataResponse)
    }
}
