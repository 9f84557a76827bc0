/*
 * Binds an inbox exception detail view to five observable fields on its view model. Each field has
 * a dirty bit and a registration slot: 0x1 reason, 0x2 requestDate, 0x4 approver, 0x8 isSelected
 * and 0x10 isRefreshing; 0x20 marks a new view model and 0x40 a full invalidation. A field change
 * arrives through onFieldChange, sets its bit and triggers a rebind. executeBindings then rereads
 * and applies only the parts whose mask hits a set bit. Reason, request date and approver become
 * the title, message and status texts, and isSelected and isRefreshing set the message and
 * subtitle visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MyInboxExceptionDetailsBinding2 extends ExceptionDetailsBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only tv_out_title is found by id, in slot 5; slots 1 to 4 are the tagged views passed to the
    // parent, and slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.tv_out_title, 5);
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x40.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public MyInboxExceptionDetailsBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private MyInboxExceptionDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);

    titleText.setTag(null);
    subtitleText.setTag(null);
    messageText.setTag(null);
    statusText.setTag(null);

    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
          // 0x40 alone refreshes everything, since every mask below includes it.
          mDirtyFlags = 0x40L;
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
      // The flags are copied and cleared under the lock, so a change that arrives during the view
      // updates sets a fresh bit and schedules another pass instead of being lost.
      long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        Boolean viewModelIsSelected0 = null;
        String viewModelReason = null;
        String viewModelApprover = null;
        String viewModelDateText = null;
        int statusTextVisibleGone = 0;
        boolean isSelected = false;
        int textViewVisibleGone = 0;
        boolean isRefreshing = false;
        MyInboxExceptionDetailsVM viewModel = this.viewModel;
        ObservableField<Boolean> viewModelIsRefreshing = null;
        ObservableField<String> viewModelReasonJavaLangStringRefresh = null;
        ObservableField<String> viewModelDateTextField = null;
        ObservableField<String> viewModelApproverJavaLangStringRefresh = null;
        ObservableField<Boolean> viewModelIsSelected = null;
        // 0x7f is the union of all seven bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is the field's own bit plus 0x20 and 0x40, e.g. 0x61 = 0x40 | 0x20 | 0x1,
            // so a new view model or an invalidation rereads every field.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reason
                        viewModelReasonJavaLangStringRefresh = viewModel.reason;
                    }
                    // This runs even when the field is null, so slot 0 stops observing an old view
                    // model's field; the slot number must match case 0 in onFieldChange.
                    updateRegistration(0, viewModelReasonJavaLangStringRefresh);


                    if (viewModelReasonJavaLangStringRefresh != null) {
                        // read viewModel.reason.get()
                        viewModelReason = viewModelReasonJavaLangStringRefresh.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requestDate
                        viewModelDateTextField = viewModel.requestDate;
                    }
                    updateRegistration(1, viewModelDateTextField);


                    if (viewModelDateTextField != null) {
                        // read viewModel.requestDate.get()
                        viewModelDateText = viewModelDateTextField.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.approver
                        viewModelApproverJavaLangStringRefresh = viewModel.approver;
                    }
                    updateRegistration(2, viewModelApproverJavaLangStringRefresh);


                    if (viewModelApproverJavaLangStringRefresh != null) {
                        // read viewModel.approver.get()
                        viewModelApprover = viewModelApproverJavaLangStringRefresh.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected;
                    }
                    updateRegistration(3, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.get()
                        viewModelIsSelected0 = viewModelIsSelected.get();
                    }


                    // safeUnbox turns a null Boolean into false, so with no view model or field
                    // the message text is hidden; true maps to 0 (View.VISIBLE) and false to 8
                    // (View.GONE).
                    isSelected = safeUnbox(viewModelIsSelected0);
                if((dirtyFlags & 0x68L) != 0) {
                    if(isSelected) {
                            // These higher bits only mark the local copy and are not tested again
                            // in this method.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.isSelected.get() ? 0 : 8
                    textViewVisibleGone = isSelected ? 0 : 8;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing;
                    }
                    // Slot 4 matches case 4 in onFieldChange; if the field is null, isRefreshing
                    // stays false and the subtitle is hidden.
                    updateRegistration(4, viewModelIsRefreshing);


                    if (viewModelIsRefreshing != null) {
                        // read viewModel.isRefreshing.get()
                        isRefreshing = safeUnbox(viewModelIsRefreshing.get());
                    }

                if((dirtyFlags & 0x70L) != 0) {
                    if(isRefreshing) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isRefreshing.get() ? 0 : 8
                    statusTextVisibleGone = isRefreshing ? 0 : 8;
            }
        }
        // Example: a reason change sets only 0x1, so the next pass rewrites the title and leaves
        // the other views untouched.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelReason);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.subtitleText.setVisibility(statusTextVisibleGone);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelDateText);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // messageText takes its text from requestDate and its visibility from isSelected,
            // under separate bits.
            this.messageText.setVisibility(textViewVisibleGone);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelApprover);
        }
  }

  @Override
  public final void setViewModel(MyInboxExceptionDetailsVM ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x20 makes every field be reread from the new view model, even when it is null.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; returning true asks the base class to
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelReason((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelDateText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelApprover((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelIsSelected((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelIsRefreshing((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeViewModelReason(ObservableField<String> ViewModelReason, int fieldId) {
    // ObservableField reports set() with id 0; any other id returns false and requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDateText(ObservableField<String> ViewModelDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelApprover(ObservableField<String> ViewModelApprover, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsSelected(ObservableField<Boolean> ViewModelIsSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsRefreshing(ObservableField<Boolean> ViewModelIsRefreshing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the only variable id this layout accepts.
        if (21 == variableId) {
            setViewModel((MyInboxExceptionDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
