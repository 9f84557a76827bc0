/*
 * Binds a check-in summary card whose five labels are tied to five observable local-field slots.
 * onFieldChange() turns a change in slot n into bit 1<<n of dirtyFlags, and invalidateAll() sets
 * bit 0x40. executeBindings() takes and clears the flags under the lock, drops the registration of
 * each slot whose bit or 0x40 is set, and then rewrites the labels whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velnetia.kca.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CheckInInfoBinding2 extends LabelsBinding  {

  public static final SparseIntArray VIEW_IDS;
  
  static {
    // Twelve views are found by id at slots 6 to 17. Slots 0 to 5 are not in this table, and there
    // are no includes.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.iv_location, 6);
    VIEW_IDS.put(R.id.ll_check_info, 7);
    VIEW_IDS.put(R.id.rl_in_time, 8);
    VIEW_IDS.put(R.id.tv_in_time, 9);
    VIEW_IDS.put(R.id.tv_checked_in_time, 10);
    VIEW_IDS.put(R.id.rl_out_time, 11);
    VIEW_IDS.put(R.id.tv_out_time, 12);
    VIEW_IDS.put(R.id.tv_checked_out_time, 13);
    VIEW_IDS.put(R.id.rl_total_time, 14);
    VIEW_IDS.put(R.id.tv_total_time, 15);
    VIEW_IDS.put(R.id.tv_checked_total_time, 16);
    VIEW_IDS.put(R.id.viewBottomLine, 17);
  }
  
  /**
   * Bits 0x1 to 0x10 belong to local fields 0 to 4, and 0x40 belongs to invalidateAll(). No code
   * here sets 0x20.
   */
  public long dirtyFlags = -1L;

  public CheckInInfoBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
  }
  private CheckInInfoBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    final android.widget.ImageView ivLocation = (android.widget.ImageView) bindings[6];
    final android.widget.LinearLayout llCheckInfo
        = (android.widget.LinearLayout) bindings[7];
    final android.widget.LinearLayout rlInTime = (android.widget.LinearLayout) bindings[8];
    final android.widget.LinearLayout rlOutTime = (android.widget.LinearLayout) bindings[11];
    final android.widget.LinearLayout rlTotalTime = (android.widget.LinearLayout) bindings[14];
    final android.widget.TextView tvCheckedInTime = (android.widget.TextView) bindings[10];
    final android.widget.TextView tvCheckedOutTime = (android.widget.TextView) bindings[13];
    final android.widget.TextView tvCheckedTotalTime = (android.widget.TextView) bindings[16];
    final android.widget.TextView tvInTime = (android.widget.TextView) bindings[9];
    final android.widget.TextView tvOutTime = (android.widget.TextView) bindings[12];
    final android.widget.TextView tvTotalTime = (android.widget.TextView) bindings[15];
    final android.view.View viewBottomLine = (android.view.View) bindings[17];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.labelFour.setTag(null);
    this.labelFive.setTag(null);
    root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each of local fields 0 to 4 goes to its own handler. An unknown id returns false.
    switch (localFieldId) {
        case 0 :
            return model1((ObservableField) object, fieldId);
        case 1 :
            return model2((ObservableField) object, fieldId);
        case 2 :
            return model3((ObservableField) object, fieldId);
        case 3 :
            return model4((ObservableField) object, fieldId);
        case 4 :
            return model5((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean model1(ObservableField object, int fieldId) {
    switch (fieldId) {
    // Field id 0 means the whole value changed, and it marks bit 0x1. Any other field id is
    // ignored.
    case 0: {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    }
    return false;
  }
  /**
   * This handler and the next three follow the same pattern, each with its own bit: 0x2, 0x4, 0x8
   * and 0x10.
   */
  private boolean model2(ObservableField object, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean model3(ObservableField object, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean model4(ObservableField object, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    }
    return false;
  }
  private boolean model5(ObservableField object, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    }
    return false;
  }
  
  @Override
  public final void executeBindings() {
    java.lang.String model1Value = null;
    java.lang.String model5Value = null;
    java.lang.String model3Value = null;
    java.lang.String model4Value = null;
    long dirtyFlags = 0;
    java.lang.String model2Value = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Mask 0x7f covers every bit in use, so 0x40 clears all five registrations and rewrites all
    // five labels. Each inner mask is one field's bit plus 0x40. For example, flags 0x4 match only
    // 0x64, so only slot 2 is unregistered and only labelTwo is written.
    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
            updateRegistration(0, (androidx.databinding.Observable) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            updateRegistration(1, (androidx.databinding.Observable) null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            updateRegistration(2, (androidx.databinding.Observable) null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            updateRegistration(3, (androidx.databinding.Observable) null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            updateRegistration(4, (androidx.databinding.Observable) null);
        }
    }
    // Labels do not follow slot order. Slot 3 (0x8) goes to labelOne, slot 2 to labelTwo, slot 1
    // to labelThree, slot 4 (0x10) to labelFour, and slot 0 (0x1) to labelFive.
    if ((dirtyFlags & 0x68L) != 0) {
        TextViewBindingAdapter.setText(this.labelOne, model4Value);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        TextViewBindingAdapter.setText(this.labelTwo, model3Value);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        TextViewBindingAdapter.setText(this.labelThree, model2Value);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        TextViewBindingAdapter.setText(this.labelFour, model5Value);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.labelFive, model1Value);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // The assignment drops any pending field bits. 0x40 alone already matches every mask in
        // executeBindings().
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    // Only this binding's own flags count, because no included layouts are linked.
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted.
        return false;
    }
}
