/*
 * Shows a team member's profile from an EmployeeResponse passed in the intent extras under
 * "team_emp_profile_data". onCreate binds the layout to MyTeamProfileVM and then calls init, which
 * loads the avatar and copies profile values into the view model's observable fields. Field names
 * do not match their contents, because empCode goes to managerName, name to managerEmail,
 * designation or department to managerPhone, the home address to department, email to location and
 * phone to grade. If the parcel is missing, the stored emp_code and emp_name are shown instead. In
 * both cases the managers list is then filled.
 */
package com.velnetia.kca.view.team

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.MyTeamProfileBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.model.profile.ManagerResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.base.BaseActivity
import com.velnetia.kca.viewmodel.team.MyTeamProfileVM
import com.squareup.picasso.Picasso
import app.imaging.CircleCropTransformation
import app.viewmodel2.ViewModelFactory

class MyTeamProfileActivity : BaseActivity() {
    companion object {}

    lateinit var mDataBinding: MyTeamProfileBinding
    /**
     * The view model is built lazily by ViewModelFactory on first access, which happens when it is
     * bound in onCreate.
     */
    val mViewModel: MyTeamProfileVM by viewModels {
        ViewModelFactory(
            application,
            2
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_team_profile)
        mDataBinding.setViewModel(mViewModel)
        // Lets LiveData bound in the layout, such as managers, update the views.
        mDataBinding.lifecycleOwner = this
        // init must run after the binding exists, because it writes into mDataBinding.
        init()
    }

    fun init() {
        setDefaultObservable(mViewModel)
        // With no intent or no extras nothing is filled, not even the preference fallback further
        // down.
        intent?.let {
            it.extras?.let { bundle ->
                var empProfileData: EmployeeResponse? = null
                empProfileData =
                    bundle.getParcelable<EmployeeResponse>("team_emp_profile_data")

                // The first load sets the placeholder: an empty or null list, or an empty first
                // URL, loads a null path so only the placeholder appears.
                if (empProfileData?.s3BucketImageUrls.isNullOrEmpty()) {
                    Picasso.get().load(null as String?).let { creator ->
                        creator.placeholder(R.drawable.ic_profile_placeholder)
                        creator.error(R.drawable.ic_profile_placeholder)
                        creator.into(mDataBinding.avatarImage, null)
                    }
                } else if (!empProfileData?.s3BucketImageUrls?.get(0)?.imageUrl.isNullOrEmpty()) {
                    Picasso.get().load("${empProfileData?.s3BucketImageUrls?.get(0)?.imageUrl}")
                        .let { creator ->
                            creator.placeholder(R.drawable.ic_profile_placeholder)
                            creator.error(R.drawable.ic_profile_placeholder)
                            creator.into(mDataBinding.avatarImage, null)
                        }
                } else {
                    Picasso.get().load(null as String?).let { creator ->
                        creator.placeholder(R.drawable.ic_profile_placeholder)
                        creator.error(R.drawable.ic_profile_placeholder)
                        creator.into(mDataBinding.avatarImage, null)
                    }
                }

                // The second pass repeats the load with a circle crop. For a URL, Picasso cancels
                // the first request for the same ImageView, so this cropped request takes over,
                // but without placeholder or error images.
                if (empProfileData?.s3BucketImageUrls.isNullOrEmpty()) {
                    mDataBinding.avatarImage.setImageResource(R.drawable.ic_profile_placeholder)
                } else if (!empProfileData?.s3BucketImageUrls?.get(0)?.imageUrl.isNullOrEmpty()) {
                    Picasso.get()
                        .load("${empProfileData?.s3BucketImageUrls?.get(0)?.imageUrl}")
                        .let { creator ->
                            creator.transform(CircleCropTransformation())
                            creator.into(mDataBinding.avatarImage, null)
                        }
                } else {
                    mDataBinding.avatarImage.setImageResource(R.drawable.ic_profile_placeholder)
                }

                empProfileData?.let { profileData ->
                    mViewModel.managerName.set(profileData.empCode)
                    mViewModel.managerEmail.set(profileData.name)
                    // Picks the first non-empty of designation and department, else the "na"
                    // string. For example, with an empty designation and department "Sales",
                    // managerPhone becomes "Sales".
                    if (profileData.designationName.isNullOrEmpty()
                            .not()
                    ) mViewModel.managerPhone.set(profileData.designationName)
                    else if (profileData.departmentName.isNullOrEmpty()
                            .not()
                    ) mViewModel.managerPhone.set(profileData.departmentName)
                    else mViewModel.managerPhone.set(mViewModel.application.getString(R.string.na))
                    // Joins six address parts with ", " and ends with " - " and the pincode. Null
                    // parts print as "null", and only a null location falls through to
                    // not_available.
                    profileData.homeCheckInLocation?.let { homeCheckInLocation ->
                        mViewModel.department.set(
                            "${homeCheckInLocation.locationAddress}, ${homeCheckInLocation.locationAddress2}, ${homeCheckInLocation.city}, ${homeCheckInLocation.state}, ${homeCheckInLocation.country} - ${homeCheckInLocation.pincode}"
                        )
                    } ?: mViewModel.department.set(
                        mViewModel.application.getString(R.string.not_available)
                    )

                    // An empty email or phone leaves the field's earlier value unchanged.
                    if (profileData.email.isNullOrEmpty().not())
                        mViewModel.location.set(profileData.email)

                    if (profileData.phoneNumber.isNullOrEmpty().not())
                        mViewModel.grade.set(profileData.phoneNumber)
                } ?: run {
                    mViewModel.managerName.set(
                        PreferenceUtils.getInstance(mViewModel.application).getString("emp_code")
                    )
                    mViewModel.managerEmail.set(
                        PreferenceUtils.getInstance(mViewModel.application).getString("emp_name")
                    )
                }
                // Set whenever extras exist, whether or not a profile was found.
                mViewModel.managers.value = ManagerResponse.getManagerList()

            }
        }
    }
}
