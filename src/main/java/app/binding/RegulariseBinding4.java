/*
 * Binds the two text views of a regularisation row to visibility flags on the view model.
 * showShiftTime, under bit 0x1 and slot 0, shows or hides messageText; hasTolerance, under bit 0x2
 * and slot 1, shows or hides titleText. 0x4 marks a new view model and 0x8 a full invalidation. A
 * field change reaches onFieldChange, sets its bit and requests a rebind, after which
 * executeBindings recomputes only the affected visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;

public final class RegulariseBinding4 extends RegulariseBinding3  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 are found by id; slots 1 and 2 are the tagged title and message views, and slot
    // 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.tv_in_out_title, 3);
    sViewsWithIds.put(R.id.tv_required_time, 4);
    sViewsWithIds.put(R.id.tv_actual_time, 5);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public RegulariseBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RegulariseBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);

    titleText.setTag(null);
    messageText.setTag(null);

    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
          // 0x8 appears in both masks, so an invalidation recomputes both visibilities.
          mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
      long dirtyFlags = 0;
    // Copying and clearing under the lock saves a change that arrives mid-pass for the next pass.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean isUploaded = false;
        int messageTextVisibleGone = 0;
        int titleTextVisibleGone = 0;
        boolean isEditable = false;
        RegulariseVM viewModel = this.viewModel;
        ObservableField<Boolean> viewModelIsUploaded = null;
        ObservableField<Boolean> viewModelIsEditable = null;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1: this reruns on invalidation, on a new view model or on a
            // showShiftTime change.
            if ((dirtyFlags & 0xdL) != 0) {

                    // Reads showShiftTime into the local viewModelIsUploaded; that value decides
                    // whether messageText is visible.
                    if (viewModel != null) {
                        // read viewModel.isUploaded
                        viewModelIsUploaded = viewModel.showShiftTime;
                    }
                    // Slot 0 must match case 0 in onFieldChange; a null field clears the old
                    // registration.
                    updateRegistration(0, viewModelIsUploaded);


                    // If the field is null, isUploaded stays false and messageText is hidden; true
                    // gives 0 (View.VISIBLE) and false gives 8 (View.GONE).
                    if (viewModelIsUploaded != null) {
                        // read viewModel.isUploaded.get()
                        isUploaded = safeUnbox(viewModelIsUploaded.get());
                    }

                if((dirtyFlags & 0xdL) != 0) {
                    if(isUploaded) {
                            // These bits only mark the local copy and are not tested again below.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.isUploaded.get() ? 0 : 8
                    messageTextVisibleGone = isUploaded ? 0 : 8;
            }
            // 0xe = 0x8 | 0x4 | 0x2 follows the same pattern for hasTolerance, which sets
            // titleText visibility.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditable
                        viewModelIsEditable = viewModel.hasTolerance;
                    }
                    updateRegistration(1, viewModelIsEditable);


                    // A null hasTolerance field leaves isEditable false, so titleText gets 8 and
                    // is hidden.
                    if (viewModelIsEditable != null) {
                        // read viewModel.isEditable.get()
                        isEditable = safeUnbox(viewModelIsEditable.get());
                    }

                if((dirtyFlags & 0xeL) != 0) {
                    if(isEditable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.isEditable.get() ? 0 : 8
                    titleTextVisibleGone = isEditable ? 0 : 8;
            }
        }
        // Each view is touched only when its own mask hits; e.g. a hasTolerance change alone
        // updates just titleText.
        if ((dirtyFlags & 0xeL) != 0) {

            this.titleText.setVisibility(titleTextVisibleGone);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.messageText.setVisibility(messageTextVisibleGone);
        }
  }

  @Override
  public final void setViewModel(RegulariseVM ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both masks, so a new view model, even a null one, recomputes both visibilities.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsUploaded((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelIsEditable((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeViewModelIsUploaded(ObservableField<Boolean> ViewModelIsUploaded, int fieldId) {
    // Only fieldId 0, sent by ObservableField.set, marks the bit and returns true, so a rebind
    // follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsEditable(ObservableField<Boolean> ViewModelIsEditable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 matches the id in setViewModel's notifyPropertyChanged; any other id returns false.
        if (21 == variableId) {
            setViewModel((RegulariseVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
