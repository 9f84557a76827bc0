/*
 * Forwards a tap on an exception row to the adapter's listener as a selection, unless the user's
 * profile blocks it. The profile is taken from UserSession and reloaded from stored preferences
 * whenever it is null. The click is dropped when detailed view is restricted or when the
 * exception-detail feature is set to FALSE. A null profile or null feature set lets the selection
 * through.
 */
package app.exceptions2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionDetailClickListener implements View.OnClickListener {
    /**
     * Despite its name this is the adapter. Its listener receives the selection.
     */
    public final ExceptionsAdapter activity;
    public final ExceptionsAdapter.ExceptionViewHolder holder;
    public final ExceptionsResponse response;

    public ExceptionDetailClickListener(ExceptionsAdapter activity, ExceptionsAdapter.ExceptionViewHolder holder, ExceptionsResponse exceptionsResponse) {
        this.activity = activity;
        this.holder = holder;
        this.response = exceptionsResponse;
    }

    @Override
    public final void onClick(View v) {
        ExceptionsAdapter activity = this.activity;
        RecyclerView.ViewHolder holder = this.holder;
        ExceptionsResponse response = this.response;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Intrinsics.checkNotNullParameter(response, "$exceptionsResponse");
        // Loads the cached profile lazily. If preferences hold none it stays null, and both checks
        // below then pass.
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.Companion.getInstance(CAttendanceApplication.instance).getProfileData();
        }
        ProfileResponse profile = UserSession.profile;
        if (profile != null && Intrinsics.areEqual(profile.isUserRestrictedForDetailedView(), Boolean.TRUE)) {
            return;
        }
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.Companion.getInstance(CAttendanceApplication.instance).getProfileData();
        }
        ProfileResponse profile1 = UserSession.profile;
        boolean z3 = false;
        if (profile1 != null) {
            ProfileResponse.Features features = profile1.getFeatures();
            if (features != null) {
                // Only an explicit FALSE blocks. A null flag counts as allowed.
                z3 = Intrinsics.areEqual(features.getExceptionDetail(), Boolean.FALSE);
            }
        }
        if (z3) {
            return;
        }
        ExceptionsAdapter.ExceptionActionListener listener = activity.listener;
        holder.getBindingAdapterPosition();
        listener.onExceptionSelected(response);
    }
}
