/*
 * A static helper that forwards to TextViewBindingAdapter.setTextWatcher, passing null for the
 * before, on and after callbacks so that only textAttrChanged hears of edits.
 */
package adapters;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text-change hook of the android:text two-way binding with no before/on/after listeners,
 * the form in which the binding classes call it.
 */
public class BindingAdapters {
    public static void setTextWatcher(TextView view, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }
}
