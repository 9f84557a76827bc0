/*
 * Click listener whose integer type picks one of three actions on a stored target: open
 * airplane-mode settings from a Context, clear the map fragment's name field and close its
 * activity, or launch system location settings through the dashboard's result launcher.
 */
package com.velnetia.kca.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.dashboard.DashboardActivity;

import app.binding.MapFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Utils.INSTANCE.openAirplaneModeSettings((Context) this.target, view);
                break;
            case 1:
                MapFragment mapFragment = (MapFragment) this.target;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                MapFragmentBinding fragmentMapBinding = mapFragment.binding;
                // binding is late-initialized; clicking before it is set throws Kotlin's
                // uninitialized-property exception.
                if (fragmentMapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentMapBinding.nameEdit.setText("");
                Activity activity = mapFragment.getActivity();
                // getActivity is null once the fragment is detached, and then only the field is
                // cleared.
                if (activity != null) {
                    activity.finish();
                }
                break;
            default:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // Going through the result launcher lets the dashboard handle the return from
                // settings.
                dashboardActivity.getActivityResultLauncher().launch(intent);
                break;
        }
    }
}
