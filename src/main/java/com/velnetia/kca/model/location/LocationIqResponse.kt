/*
 * Models a place record with a nested address, keeping lat, lon and ids as strings; without
 * @SerializedName, the property names themselves must match the JSON keys.
 */
package com.velnetia.kca.model.location

data class LocationIqResponse(
    var address: Address,
    var boundingbox: List<String>,
    var display_name: String,
    var lat: String,
    var licence: String,
    var lon: String,
    var osm_id: String,
    var osm_type: String,
    var place_id: String
) {
    /**
     * Each part is a required non-null String with no default.
     */
    data class Address(
        var city: String,
        var country: String,
        var country_code: String,
        var house_number: String,
        var industrial: String,
        var postcode: String,
        var private: String,
        var road: String,
        var state: String,
        var state_district: String,
        var town: String
    )
}
