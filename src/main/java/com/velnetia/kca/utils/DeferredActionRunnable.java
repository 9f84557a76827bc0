/*
 * Runnable for two posted UI actions on a stored target: type 0 passes value to
 * ToastUtils.showToastLong on a Context, any other type scrolls a YearPickerView to the year in
 * value.
 */
package com.velnetia.kca.utils;

import android.content.Context;

import com.velnetia.kca.widget.yearpicker.YearPickerView;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    public DeferredActionRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ToastUtils.INSTANCE.showToastLong((Context) this.target, this.value);
                break;
            default:
                YearPickerView yearPickerView = (YearPickerView) this.target;
                int year = this.value;
                Intrinsics.checkNotNullParameter(yearPickerView, "this$0");
                // The year becomes a list position by subtracting the adapter's minimum year; with
                // 1990 as minimum, 2024 scrolls to position 34.
                yearPickerView.recyclerView.scrollToPosition(year - yearPickerView.adapter.getMinYear());
                break;
        }
    }
}
