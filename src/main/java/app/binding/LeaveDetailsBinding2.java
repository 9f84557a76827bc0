/*
 * Binds the leave-details layout to a LeaveDetailsVM. It maps nineteen view slots, including
 * included header and progress layouts, registers eleven observable fields of the view model, and
 * copies their strings and visibility ints onto text views, a scroll view and a linear layout.
 * onFieldChange sets one dirty bit per changed field, setViewModel sets 0x1000 and invalidateAll
 * sets 0x2000. executeBindings snapshots and clears the bits under the lock, reads and
 * re-registers only the affected fields, applies them, and then runs the two included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.leave.LeaveDetailsVM;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LeaveDetailsBinding2 extends LeaveDetailsBinding {
  /**
   * Describes which layouts are included and where their bindings land in the array mapBindings
   * returns.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 19 matches the binding count passed to mapBindings; slot 0, the root, holds both includes.
    INCLUDES = new ViewDataBinding.IncludedLayouts(19);
    // The header layout's binding goes into slot 12 and the progress layout's into slot 13; the
    // constructor casts those slots to ImageTextHeaderBinding and LayoutProgressBaseBinding.
    INCLUDES.setIncludes(0, new String[] {"layout_header_back","layout_progress_base"}, new int[] {12,13}, new int[] {com.velnetia.kca.R.layout.layout_header_back,com.velnetia.kca.R.layout.layout_progress_base});
    // Views found by id take slots 14 to 18; the constructor casts slot 16 to a RecyclerView and
    // slots 17 and 18 to NeumorphButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.velnetia.kca.R.id.tv_leave_remarks_til, 14);
    sViewsWithIds.put(com.velnetia.kca.R.id.tv_uploaded_document_title, 15);
    sViewsWithIds.put(com.velnetia.kca.R.id.rv_document_items, 16);
    sViewsWithIds.put(com.velnetia.kca.R.id.btn_request_status, 17);
    sViewsWithIds.put(com.velnetia.kca.R.id.btn_withdraw, 18);
  }

  // views
  public final LayoutProgressBaseBinding progressBinding;
  public final NestedScrollView scrollView;
  public final TextView leaveTypeText;
  public final LinearLayout linearLayout;
  public final TextView leaveDayText;

  // bits 0-11: observed view model fields, 0x1000: view model, 0x2000: full rebind
  public long dirtyFlags = -1L;

  public LeaveDetailsBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and fills an array of 19 slots using binding tags, the
    // include table and the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, sViewsWithIds));
  }

  private LeaveDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast to the types the superclass constructor expects; a layout whose views don't
    // match these indices and types fails here with a ClassCastException.
    super(bindingComponent, root
        , (NeumorphButton) bindings[17]
        , (NeumorphButton) bindings[18]
        , (RelativeLayout) bindings[0]
        , (ImageTextHeaderBinding) bindings[12]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[16]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[15]
        );
    // Clearing each bound view's tag removes the binding tag mapBindings used to find it, leaving
    // the tag free for other use.
    this.rootLayout.setTag(null);
    ViewDataBinding binding = this.headerBinding;
    // The slot may be null, so the nested binding is registered as a child only when present;
    // setContainedBinding routes its rebind requests through this binding.
    if (binding != null) {
      setContainedBinding(this.headerBinding);
    }
    this.leaveDateText.setTag(null);
    this.leaveDayViewTitleText.setTag(null);
    this.leaveRequestDateText.setTag(null);
    this.progressBinding = (LayoutProgressBaseBinding) bindings[13];
    if (this.progressBinding != null) {
      setContainedBinding(this.progressBinding);
    }
    this.scrollView = (NestedScrollView) bindings[1];
    this.scrollView.setTag(null);
    this.leaveTypeText = (TextView) bindings[4];
    this.leaveTypeText.setTag(null);
    this.linearLayout = (LinearLayout) bindings[5];
    this.linearLayout.setTag(null);
    this.leaveDayText = (TextView) bindings[7];
    this.leaveDayText.setTag(null);
    this.adminRemarkText.setTag(null);
    this.remarkText.setTag(null);
    this.leaveRemarksText.setTag(null);
    this.adminRemarkLabel.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be looked up from the view.
    root.setTag(com.velnetia.kca.R.id.dataBinding, this);
    // Marks everything dirty so the first pass applies all values, even before a view model is
    // set.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending if this binding has any dirty bit or either included binding does; the lock covers
    // only the local flags.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (progressBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, so single-field bits already set are dropped; 0x2000 is in
        // every mask executeBindings tests, so no view is missed.
        dirtyFlags = 0x2000L;
    }
    // Included bindings are invalidated too, so the header and progress layouts rebuild on the
    // same pass.
    headerBinding.invalidateAll();
    progressBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration; each case checks fieldId and sets
    // that slot's bit. Returning true makes the base class request a rebind, and unknown ids
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTvLeaveDate((ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelHeaderBinding((ImageTextHeaderBinding) object, fieldId);
      case 2 :
        return onChangeViewModelTvLeaveDayViewTitle((ObservableField) object, fieldId);
      case 3 :
        return onChangeViewModelTvLeaveRequestDate((ObservableField) object, fieldId);
      case 4 :
        return onChangeViewModelTvIsLinearVisible((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModelTvIsLinearVisibleSec((ObservableInt) object, fieldId);
      case 6 :
        return onChangeViewModelTvRemark((ObservableField) object, fieldId);
      case 7 :
        return onChangeViewModelTvAdminRemark((ObservableField) object, fieldId);
      case 8 :
        return onChangeViewModelIsViewVisible((ObservableField) object, fieldId);
      case 9 :
        return onChangeViewModelTvLeaveType((ObservableField) object, fieldId);
      case 10 :
        return onChangeViewModelTvLeaveRemarks((ObservableField) object, fieldId);
      case 11 :
        return onChangeViewModelTvLeaveDay((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTvLeaveDate(ObservableField ViewModelTvLeaveDate, int fieldId) {
    // fieldId 0 is the whole-object change an ObservableField sends from set(); any other property
    // id is ignored and triggers no rebind. The handlers below use the same check.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeaderBinding(ImageTextHeaderBinding ViewModelHeaderBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvLeaveDayViewTitle(ObservableField ViewModelTvLeaveDayViewTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvLeaveRequestDate(ObservableField ViewModelTvLeaveRequestDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvIsLinearVisible(ObservableInt ViewModelTvIsLinearVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // ObservableInt handlers work the same way; the value later goes straight to
        // setVisibility.
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvIsLinearVisibleSec(ObservableInt ViewModelTvIsLinearVisibleSec, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvRemark(ObservableField ViewModelTvRemark, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvAdminRemark(ObservableField ViewModelTvAdminRemark, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsViewVisible(ObservableField ViewModelIsViewVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvLeaveType(ObservableField ViewModelTvLeaveType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvLeaveRemarks(ObservableField ViewModelTvLeaveRemarks, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTvLeaveDay(ObservableField ViewModelTvLeaveDay, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(LeaveDetailsVM ViewModel) {
    // Setting 0x1000, which every apply mask includes, re-registers all fields against the new
    // model and refreshes every view; updateRegistration also detaches listeners from the old
    // model's fields.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1000L;
    }
    // 21 is the variable id that setVariable maps back to this setter; the notification lets
    // observers of this binding see the new model.
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Snapshot and clear under the lock: bits set by a change that lands during the pass are kept
    // for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LeaveDetailsVM viewModel = this.viewModel;
    // Defaults used when the view model or a field is null: null text, and visibility 0, the value
    // of View.VISIBLE.
    String ViewModelTvLeaveDateGet = null;
    String ViewModelTvLeaveDayViewTitleGet = null;
    String ViewModelTvLeaveRequestDateGet = null;
    int ViewModelTvIsLinearVisibleGet = 0;
    int ViewModelTvIsLinearVisibleSecGet = 0;
    String ViewModelTvRemarkGet = null;
    LayoutProgressVM viewModelProgress = null;
    ViewClickAdapter viewModelHeader = null;
    String ViewModelTvAdminRemarkGet = null;
    int ViewModelIsViewVisibleGet = 0;
    String ViewModelTvLeaveTypeGet = null;
    String ViewModelTvLeaveRemarksGet = null;
    String ViewModelTvLeaveDayGet = null;

    // 0x3ffd covers bits 0 and 2 to 13, so a pass with none of these set skips all reads and
    // leaves the locals at their defaults.
    if ((dirtyFlags & 0x3ffdL) != 0) {
        // Example: tvLeaveDate.set(...) gives dirtyFlags 0x1; 0x1 & 0x3001 is non-zero, so only
        // this block reads the date and only leaveDateText is updated below, while 0x1000 or
        // 0x2000 runs every block.
        if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField ViewModelTvLeaveDate = null;
                if (viewModel != null) {
                    ViewModelTvLeaveDate = viewModel.tvLeaveDate;
                }
                // Re-registers slot 0 on the current field, or on none when the model is null,
                // moving the listener off any previous field so an old model stops triggering
                // rebinds.
                updateRegistration(0, ViewModelTvLeaveDate);

                if (ViewModelTvLeaveDate != null) {
                    ViewModelTvLeaveDateGet = (String) ViewModelTvLeaveDate.get();
                }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField ViewModelTvLeaveDayViewTitle = null;
                if (viewModel != null) {
                    ViewModelTvLeaveDayViewTitle = viewModel.tvLeaveDayViewTitle;
                }
                updateRegistration(2, ViewModelTvLeaveDayViewTitle);

                if (ViewModelTvLeaveDayViewTitle != null) {
                    ViewModelTvLeaveDayViewTitleGet = (String) ViewModelTvLeaveDayViewTitle.get();
                }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField ViewModelTvLeaveRequestDate = null;
                if (viewModel != null) {
                    ViewModelTvLeaveRequestDate = viewModel.tvLeaveRequestDate;
                }
                updateRegistration(3, ViewModelTvLeaveRequestDate);

                if (ViewModelTvLeaveRequestDate != null) {
                    ViewModelTvLeaveRequestDateGet = (String) ViewModelTvLeaveRequestDate.get();
                }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                ObservableInt ViewModelTvIsLinearVisible = null;
                if (viewModel != null) {
                    ViewModelTvIsLinearVisible = viewModel.tvIsLinearVisible;
                }
                updateRegistration(4, ViewModelTvIsLinearVisible);

                if (ViewModelTvIsLinearVisible != null) {
                    ViewModelTvIsLinearVisibleGet = ViewModelTvIsLinearVisible.get();
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                ObservableInt ViewModelTvIsLinearVisibleSec = null;
                if (viewModel != null) {
                    ViewModelTvIsLinearVisibleSec = viewModel.tvIsLinearVisibleSec;
                }
                updateRegistration(5, ViewModelTvIsLinearVisibleSec);

                if (ViewModelTvIsLinearVisibleSec != null) {
                    ViewModelTvIsLinearVisibleSecGet = ViewModelTvIsLinearVisibleSec.get();
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField ViewModelTvRemark = null;
                if (viewModel != null) {
                    ViewModelTvRemark = viewModel.tvRemark;
                }
                updateRegistration(6, ViewModelTvRemark);

                if (ViewModelTvRemark != null) {
                    ViewModelTvRemarkGet = (String) ViewModelTvRemark.get();
                }
        }
        // Progress and header are plain reads with no registration, so a change to these
        // references shows up only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress and viewModel.header
                    viewModelProgress = viewModel.getProgress();
                    viewModelHeader = viewModel.header;
                }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                ObservableField ViewModelTvAdminRemark = null;
                if (viewModel != null) {
                    ViewModelTvAdminRemark = viewModel.tvAdminRemark;
                }
                updateRegistration(7, ViewModelTvAdminRemark);

                if (ViewModelTvAdminRemark != null) {
                    ViewModelTvAdminRemarkGet = (String) ViewModelTvAdminRemark.get();
                }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField ViewModelIsViewVisible = null;
                if (viewModel != null) {
                    ViewModelIsViewVisible = viewModel.isViewVisible;
                }
                updateRegistration(8, ViewModelIsViewVisible);

                // safeUnbox turns a null field or a null value into 0, so the scroll view defaults
                // to visible.
                ViewModelIsViewVisibleGet = safeUnbox(ViewModelIsViewVisible != null ? (Integer) ViewModelIsViewVisible.get() : null);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField ViewModelTvLeaveType = null;
                if (viewModel != null) {
                    ViewModelTvLeaveType = viewModel.tvLeaveType;
                }
                updateRegistration(9, ViewModelTvLeaveType);

                if (ViewModelTvLeaveType != null) {
                    ViewModelTvLeaveTypeGet = (String) ViewModelTvLeaveType.get();
                }
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                ObservableField ViewModelTvLeaveRemarks = null;
                if (viewModel != null) {
                    ViewModelTvLeaveRemarks = viewModel.tvLeaveRemarks;
                }
                updateRegistration(10, ViewModelTvLeaveRemarks);

                if (ViewModelTvLeaveRemarks != null) {
                    ViewModelTvLeaveRemarksGet = (String) ViewModelTvLeaveRemarks.get();
                }
        }
        if ((dirtyFlags & 0x3800L) != 0) {
                ObservableField ViewModelTvLeaveDay = null;
                if (viewModel != null) {
                    ViewModelTvLeaveDay = viewModel.tvLeaveDay;
                }
                updateRegistration(11, ViewModelTvLeaveDay);

                if (ViewModelTvLeaveDay != null) {
                    ViewModelTvLeaveDayGet = (String) ViewModelTvLeaveDay.get();
                }
        }
    }
    // Passes the sub-models to the included bindings; each rebinds its own views when executed at
    // the end of this method.
    if ((dirtyFlags & 0x3000L) != 0) {
        this.headerBinding.setVm(viewModelHeader);
        this.progressBinding.setLayoutProgressVm(viewModelProgress);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
        TextViewBindingAdapter.setText(this.leaveDateText, ViewModelTvLeaveDateGet);
    }
    if ((dirtyFlags & 0x3004L) != 0) {
        TextViewBindingAdapter.setText(this.leaveDayViewTitleText, ViewModelTvLeaveDayViewTitleGet);
    }
    if ((dirtyFlags & 0x3008L) != 0) {
        TextViewBindingAdapter.setText(this.leaveRequestDateText, ViewModelTvLeaveRequestDateGet);
    }
    if ((dirtyFlags & 0x3100L) != 0) {
        // The int is used directly as a visibility constant, so the model must hold View.VISIBLE,
        // INVISIBLE or GONE.
        this.scrollView.setVisibility(ViewModelIsViewVisibleGet);
    }
    if ((dirtyFlags & 0x3200L) != 0) {
        TextViewBindingAdapter.setText(this.leaveTypeText, ViewModelTvLeaveTypeGet);
    }
    if ((dirtyFlags & 0x3010L) != 0) {
        this.linearLayout.setVisibility(ViewModelTvIsLinearVisibleGet);
    }
    if ((dirtyFlags & 0x3800L) != 0) {
        TextViewBindingAdapter.setText(this.leaveDayText, ViewModelTvLeaveDayGet);
    }
    if ((dirtyFlags & 0x3080L) != 0) {
        TextViewBindingAdapter.setText(this.adminRemarkText, ViewModelTvAdminRemarkGet);
    }
    // One value controls both the admin remark text and its label, so they show or hide together.
    if ((dirtyFlags & 0x3020L) != 0) {
        this.adminRemarkText.setVisibility(ViewModelTvIsLinearVisibleSecGet);
        this.adminRemarkLabel.setVisibility(ViewModelTvIsLinearVisibleSecGet);
    }
    if ((dirtyFlags & 0x3040L) != 0) {
        TextViewBindingAdapter.setText(this.remarkText, ViewModelTvRemarkGet);
    }
    if ((dirtyFlags & 0x3400L) != 0) {
        TextViewBindingAdapter.setText(this.leaveRemarksText, ViewModelTvLeaveRemarksGet);
    }
    // Runs the included bindings now so the header and progress views update in the same pass as
    // this layout.
    executeBindingsOn(this.headerBinding);
    executeBindingsOn(this.progressBinding);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted and it must carry a LeaveDetailsVM, otherwise the cast throws;
        // any other id returns false.
        if (21 == variableId) {
            setViewModel((LeaveDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
