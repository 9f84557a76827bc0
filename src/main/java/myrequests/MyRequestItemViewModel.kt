/*
 * Turns a request into observable display values for a list row: a title, a type-specific date
 * subtitle, a localized status text, a status drawable and a visibility flag, all set once in the
 * constructor.
 */
package myrequests

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.R
import com.velnetia.kca.model.request.MyRequest
import com.velnetia.kca.utils.Utils

class MyRequestItemViewModel constructor(context: Context, item: MyRequest) {
    val request: MyRequest = item
    var title = ObservableField("")
    var subtitle = ObservableField("")
    var status = ObservableField("")
    var icon = ObservableField<Drawable>()
    val visibility = ObservableInt(View.GONE)

    init {
        // The raw type is used as-is, so type LEAVE gives the title "LEAVE Request".
        title.set(request.requestType+" Request")
        // Only LEAVE and EXCEPTION set a subtitle; other types keep the empty string.
        when(request.requestType){
            "LEAVE" -> subtitle.set(request.leaveDate)
            "EXCEPTION"-> subtitle.set(request.exceptionDate)
        }
        when(request.requestStatus){
            MyRequest.REQUEST_STATUS.APPROVED ->{
                status.set(context.resources.getString(R.string.approved))
            }
            MyRequest.REQUEST_STATUS.SUBMITTED ->{
                status.set(context.resources.getString(R.string.submitted))
            }
        }
        // APPROVED gets the approved background and INVISIBLE; SUBMITTED gets the submitted
        // background and VISIBLE; any other status leaves status empty, icon null and visibility
        // GONE.
        when(request.requestStatus){
            MyRequest.REQUEST_STATUS.APPROVED ->{
                icon.set(Utils.getDrawableFromResource(context,R.drawable.bg_approved_btn))
                visibility.set(View.INVISIBLE)
            }
            MyRequest.REQUEST_STATUS.SUBMITTED ->{
                icon.set(Utils.getDrawableFromResource(context,R.drawable.bg_submitted_btn))
                visibility.set(View.VISIBLE)
            }
        }
    }
}
