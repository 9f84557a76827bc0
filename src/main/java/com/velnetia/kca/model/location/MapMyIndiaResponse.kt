/*
 * Holds a reverse-geocoding style reply: a response code, a version string and a list of address
 * results, all as mutable properties.
 */
package com.velnetia.kca.model.location

data class MapMyIndiaResponse (

	var responseCode : Int,
	var results : List<Result>,
	var version : String
){
	/**
	 * Every field is a String, including lat, lng, poi_dist and street_dist, so callers must parse
	 * them before doing any arithmetic.
	 */
	data class Result (
		var area : String,
		var city : String,
		var district : String,
		var formatted_address : String,
		var houseName : String,
		var houseNumber : String,
		var lat : String,
		var lng : String,
		var locality : String,
		var pincode : String,
		var poi : String,
		var poi_dist : String,
		var state : String,
		var street : String,
		var street_dist : String,
		var subDistrict : String,
		var subLocality : String,
		var subSubLocality : String,
		var village : String
	)
}
