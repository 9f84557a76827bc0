package com.velnetia.kca.utils;

import android.content.Context;
import android.view.View;

import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.leave.ImageViewActivity;

import java.util.Calendar;
import java.util.Objects;

import app.binding.BaseCardBinding;

/**
 * Click listener shared by several screens; the selector picks the action run on click.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * target must have the type cast by the branch that selector picks; any other type throws
     * ClassCastException on click.
     */
    public final Object target;   // the object whose method is called on click
    public final int selector;    // which method branch to execute

    public ActionClickListener(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        // Selector 0 takes a Context, (1 was the calendar library's next-month arrow), 2 a CheckInActivity, 3 a
        // BaseCardBinding, and any other value an ImageViewActivity.
        switch (selector) {
            case 0:
                Utils.INSTANCE.openDateSettings((Context) target, v);
                break;

            case 2:
                CheckInActivity _checkInActivity = (CheckInActivity) target;
                _checkInActivity.finish();
                break;

            case 3:
                // Toggle the checkbox selection
                BaseCardBinding checkBoxBinding = (BaseCardBinding) target;
                View view = checkBoxBinding.imageButton;
                // Each click flips the view's selected state.
                view.setSelected(!view.isSelected());
                break;

            default:
                ImageViewActivity _imageViewActivity = (ImageViewActivity) target;
                _imageViewActivity.finish();
                break;
        }
    }
}
