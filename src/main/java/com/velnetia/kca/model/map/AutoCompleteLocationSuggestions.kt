/*
 * Holds one place suggestion: place id, title, description and distance, each kept as text.
 */
package com.velnetia.kca.model.map

import androidx.annotation.Keep

@Keep
data class AutoCompleteLocationSuggestions(
    var placeId :String,
    var locationTitle:String,
    var locationDesc:String,
    var distance:String
) {

}
