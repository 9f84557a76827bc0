/*
 * Hosts the add-location screens and routes back presses by which screen is showing: the map
 * closes the activity, and the details screen goes to the map. The intent extras are read into
 * public fields after the view model is bound. Fragments read those fields by casting their host
 * activity.
 */
package com.velnetia.kca.view.addlocation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import app.binding.AddLocationBinding
import app.observers.AddLocationHiltActivity
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.addlocation.AddLocationVM

class AddLocationActivity : AddLocationHiltActivity() {
    val viewModel: AddLocationVM by viewModels()
    var isHomeAddressAdded=false
    var locationId = -1L
    var comingFromOtherLocationClick=false

    override fun onBackPressed() {

        // The controller comes from the nav host view in this activity's layout, so it exists only
        // after onCreate has set the content view.
        val navController = findNavController(R.id.navHostAddLocationFragment)
        when (navController.currentDestination?.id) {
            R.id.MapFragment -> {
                finish()
            }
            R.id.LocationDetailsFragment ->{
                // This uses the graph's action from details to map rather than popping the back
                // stack.
                navController.navigate(R.id.action_LocationDetailsFragment_to_MapFragment)
            }else->{
            super.onBackPressed()
        }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AddLocationBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_add_location)
        binding.viewModel = viewModel
        init()
    }

    fun init(){
        // Missing extras fall back to false, -1 and false, so launching without extras behaves as
        // a home-address add with no existing location.
        isHomeAddressAdded = intent.getBooleanExtra("is_home_address_added", false)
        locationId = intent.getLongExtra("locationId", -1)
        comingFromOtherLocationClick =  intent.getBooleanExtra("coming_from_other_location_click",false)
        setDefaultObservable(viewModel)
    }
}
