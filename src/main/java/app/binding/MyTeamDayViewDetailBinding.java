/*
 * Concrete binding that fills five labels from ObservableField strings of a MyTeamDayViewDetailVM,
 * passes header and progress models to two included child bindings, and writes edits in four of
 * the labels back to the view model. Each observable has its own registration slot and dirty bit,
 * so a change rebinds only its label, while setViewModel and invalidateAll set wider bits that
 * refresh everything. executeBindings snapshots the bits under the lock, reads the needed fields,
 * updates the views and finally runs the pending bindings of both child layouts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardViewModel;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewDetailVM;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public final class MyTeamDayViewDetailBinding extends TeamDayViewDetailBinding {

    /**
     * Root index 0 includes two layouts, placed at bindings indices 6 and 7, and 18 is the total
     * slot count.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached by id take indices 8 to 17, after the five labels at indices 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the included progress layout at index 7; it receives the view model's
     * progress object.
     */
    public final LayoutProgressBaseBinding mboundView01;
    /**
     * Bits: 0x1 header, 0x2 outTime, 0x4 duration, 0x8 the getEmployeeName field, 0x10 inTime,
     * 0x20 dateText, 0x40 view model replaced, 0x80 full invalidate.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"layout_header_my_team_day_view", "layout_progress_base"},
                new int[]{6, 7},
                new int[]{R.layout.layout_header_my_team_day_view, R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clContainer, 8);
        sViewsWithIds.put(R.id.iv_my_location, 9);
        sViewsWithIds.put(R.id.nsvSheetContainer, 10);
        sViewsWithIds.put(R.id.llSheetContainer, 11);
        sViewsWithIds.put(R.id.headerLine2, 12);
        sViewsWithIds.put(R.id.cl_user_details, 13);
        sViewsWithIds.put(R.id.ivProfileImage, 14);
        sViewsWithIds.put(R.id.tv_total_travelled_distance, 15);
        sViewsWithIds.put(R.id.viewBottomLine, 16);
        sViewsWithIds.put(R.id.rc_track_distance, 17);
    }

    public MyTeamDayViewDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    // Takes the views that were mapped once for the root
    private MyTeamDayViewDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 is the included header binding, which the superclass keeps as toolbar.
        super(bindingComponent, root,
                (NeumorphImageButton) bindings[9],
                (CircleImageView) bindings[14],
                (DialogBinding2) bindings[6],
                (NestedScrollView) bindings[10],
                (RecyclerView) bindings[17],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[15]);
        // These container and divider views are only cast into locals and are not stored.
        CoordinatorLayout clContainer = (CoordinatorLayout) bindings[8];
        LinearLayout clUserDetails = (LinearLayout) bindings[13];
        View headerLine2 = (View) bindings[12];
        LinearLayout llSheetContainer = (LinearLayout) bindings[11];
        View viewBottomLine = (View) bindings[16];
        // Marks the included layouts as contained in this binding
        if (this.toolbar != null) {
            // Registering the included bindings as contained routes their rebind requests through
            // this binding.
            setContainedBinding(this.toolbar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutProgressBaseBinding) bindings[7];
        if (this.mboundView01 != null) {
            setContainedBinding(this.mboundView01);
        }
        this.labelTwo.setTag(null);
        this.labelOne.setTag(null);
        this.labelFour.setTag(null);
        this.labelThree.setTag(null);
        this.labelFive.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void setViewModel(MyTeamDayViewDetailVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 falls inside every read mask below, so a new view model re-reads all fields and
            // moves every registration to the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so changes that arrive mid-pass set
            // new bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelInTime = null;
        String viewModelInTimeGet = null;
        ObservableField<String> viewModelOutTime = null;
        String viewModelOutTimeGet = null;
        ObservableField<String> viewModelLocationText = null;
        String viewModelLocationTextGet = null;
        ObservableField<String> viewModelDuration = null;
        String viewModelDurationGet = null;
        ObservableField<String> viewModelDateText = null;
        String viewModelDateTextGet = null;
        LayoutProgressVM viewModelProgress = null;
        DashboardViewModel viewModelHeader = null;
        MyTeamDayViewDetailVM viewModel = this.viewModel;

        // 0xfe covers every bit except 0x1, so a header change alone reads nothing here.
        if ((dirtyFlags & 0xfeL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                // A null view model leaves both the field and its text null, which clears the
                // registration and blanks the label.
                if (viewModel != null) {
                    // read viewModel.outTime
                    viewModelOutTime = viewModel.getOutTime();
                }
                // Each read registers its observable in a fixed slot (1 outTime, 2 duration, 3
                // employee name, 4 inTime, 5 dateText) that matches the cases in onFieldChange; a
                // null field unregisters that slot.
                updateRegistration(1, viewModelOutTime);

                if (viewModelOutTime != null) {
                    // read viewModel.outTime.get()
                    viewModelOutTimeGet = viewModelOutTime.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
                updateRegistration(2, viewModelDuration);

                if (viewModelDuration != null) {
                    // read viewModel.duration.get()
                    viewModelDurationGet = viewModelDuration.get();
                }
            }
            // The locationText locals hold getEmployeeName(), and that value goes to labelFour.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.locationText
                    viewModelLocationText = viewModel.getEmployeeName();
                }
                updateRegistration(3, viewModelLocationText);

                if (viewModelLocationText != null) {
                    // read viewModel.locationText.get()
                    viewModelLocationTextGet = viewModelLocationText.get();
                }
            }
            // Header and progress are plain getters with no registration, so they are pushed again
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inTime
                    viewModelInTime = viewModel.getInTime();
                }
                updateRegistration(4, viewModelInTime);

                if (viewModelInTime != null) {
                    // read viewModel.inTime.get()
                    viewModelInTimeGet = viewModelInTime.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDateText = viewModel.getDateText();
                }
                updateRegistration(5, viewModelDateText);

                if (viewModelDateText != null) {
                    // read viewModel.dateText.get()
                    viewModelDateTextGet = viewModelDateText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // Example: after setViewModel the flags are 0x40, so 0x40 & 0xc0 is non-zero and both
            // child layouts get the new header and progress objects; with a null view model they
            // receive null.
            this.toolbar.setItemModel(viewModelHeader);
            this.mboundView01.setLayoutProgressVm(viewModelProgress);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, viewModelInTimeGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Text watchers are attached only on a full invalidate, so they stay in place across
            // view model swaps, and each listener reads the current viewModel when it fires.
            BindingAdapters.setTextWatcher(this.labelOne, startDateChangedListener);
            BindingAdapters.setTextWatcher(this.labelThree, endDateChangedListener);
            BindingAdapters.setTextWatcher(this.labelFour, fromTimeChangedListener);
            BindingAdapters.setTextWatcher(this.labelFive, toTimeChangedListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // labelTwo has no watcher, so dateText flows only from the model to the view.
            TextViewBindingAdapter.setText(this.labelTwo, viewModelDateTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Example: an outTime change alone sets 0x2; 0x2 & 0xc2 is non-zero while the other
            // masks miss, so only labelThree is rewritten.
            TextViewBindingAdapter.setText(this.labelThree, viewModelOutTimeGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.labelFour, viewModelLocationTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.labelFive, viewModelDurationGet);
        }
        // The child bindings run their pending work at the end of the pass, after receiving their
        // new models above.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.mboundView01);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 alone hits every mask in executeBindings, including the one that attaches
                // the text watchers.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, so a full rebind reaches the included layouts.
        toolbar.invalidateAll();
        mboundView01.invalidateAll();
                requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is kept for the header child binding, and the other cases follow the
                // registration slots used in executeBindings.
                return onChangeHeader((DialogBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelOutTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDuration((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLocationText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelInTime((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDateText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(DialogBinding2 header, int fieldId) {
        // Field id 0 signals a whole-object change; returning true marks the binding dirty so a
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutTime(ObservableField<String> viewModelOutTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDuration(ObservableField<String> viewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationText(ObservableField<String> viewModelLocationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInTime(ObservableField<String> viewModelInTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateText(ObservableField<String> viewModelDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public InverseBindingListener startDateChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies labelOne's current text into inTime; without a view model or field the edit
            // is not stored.
            String textValue = TextViewBindingAdapter.getTextString(labelOne);
                    MyTeamDayViewDetailVM viewModel = MyTeamDayViewDetailBinding.this.viewModel;
                    if (viewModel != null) {
                        ObservableField<String> viewModelInTime = viewModel.getInTime();
                        if (viewModelInTime != null) {
                            // read viewModel.inTime.set(textValue)
                            viewModelInTime.set(textValue);
                        }
                    }
        }
    };

    public InverseBindingListener endDateChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes labelThree's text into outTime, the field this label displays.
            String textValue = TextViewBindingAdapter.getTextString(labelThree);
                    MyTeamDayViewDetailVM viewModel = MyTeamDayViewDetailBinding.this.viewModel;
                    if (viewModel != null) {
                        ObservableField<String> viewModelOutTime = viewModel.getOutTime();
                        if (viewModelOutTime != null) {
                            // read viewModel.outTime.set(textValue)
                            viewModelOutTime.set(textValue);
                        }
                    }
        }
    };

    public InverseBindingListener fromTimeChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes labelFour's text into the ObservableField returned by getEmployeeName(), the
            // same field labelFour displays.
            String textValue = TextViewBindingAdapter.getTextString(labelFour);
                    MyTeamDayViewDetailVM viewModel = MyTeamDayViewDetailBinding.this.viewModel;
                    if (viewModel != null) {
                        ObservableField<String> viewModelLocationText = viewModel.getEmployeeName();
                        if (viewModelLocationText != null) {
                            // read viewModel.locationText.set(textValue)
                            viewModelLocationText.set(textValue);
                        }
                    }
        }
    };

    public InverseBindingListener toTimeChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes labelFive's text into duration.
            String textValue = TextViewBindingAdapter.getTextString(labelFive);
                    MyTeamDayViewDetailVM viewModel = MyTeamDayViewDetailBinding.this.viewModel;
                    if (viewModel != null) {
                        ObservableField<String> viewModelDuration = viewModel.getDuration();
                        if (viewModelDuration != null) {
                            // read viewModel.duration.set(textValue)
                            viewModelDuration.set(textValue);
                        }
                    }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this binding.
        if (21 == variableId) {
            setViewModel((MyTeamDayViewDetailVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
