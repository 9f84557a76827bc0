package com.velnetia.kca.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velnetia.kca.model.profile.EmployeeResponse;

import team.adapters.MyTeamListAdapter;
import listeners.DialogConfig;

/**
 * Click listener holding a target and its data; the selector picks the action run on click.
 */
public final class EmployeeClickListener implements View.OnClickListener {

    /**
     * target and data types depend on selector: 0 takes AlertDialog and DialogConfig, any other value
     * MyTeamListAdapter and EmployeeResponse; a mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final Object data;
    public final int selector;

    public EmployeeClickListener(Object target, Object data, int selector) {
        this.selector = selector;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            case 0 -> {
                AlertUtils.handleSingleChoicePositive((AlertDialog) target, (DialogConfig) data, view);
            }
            default -> {
                MyTeamListAdapter adapter = (MyTeamListAdapter) target;
                EmployeeResponse employeeData = (EmployeeResponse) data;
                adapter.getListener().onProfileSelected(employeeData);
            }

        }

    }

}
