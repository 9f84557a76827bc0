/*
 * Connects the check-in screen's views to a CheckInActivity, which receives the clicks, and to a
 * CheckInVM, whose observables drive icons, visibility and text. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them, reads only the inputs whose bits are set and writes only the views that
 * depend on them. The six observables are registered in numbered slots 0 to 5, and onFieldChange
 * maps each slot back to its flag. The included progress layout has its own binding, which is
 * invalidated, checked for pending work and executed together with this one.
 */
package com.velnetia.kca.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.CheckInBinding;
import app.binding.LayoutProgressBaseBinding;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.viewmodel.checkIn.CheckInVM;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

/**
 * Binds the check-in layout to a CheckInActivity for click handling and a CheckInVM for state.
 * Views use CheckInBinding's names (closeButton = the work-from-anywhere radio, cardView = the selfie card,
 * checkInButton/checkOutButton = cancel/proceed, refreshButton = add home location, rightImage = the face status,
 * titleText = add new location, subtitleText = the info line).
 * Each bit of mDirtyFlags marks one input as stale. 0x1 to 0x20 are the six view-model
 * observables, 0x40 is the activity, 0x80 is the view model and 0x100 is invalidateAll.
 */
public final class ActivityCheckInBindingImpl extends CheckInBinding  {

    /**
     * Sized for the 26-entry bindings array that mapBindings fills. The static block records that
     * view 0 contains layout_progress_base and that the include's binding is stored at index 12.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no bound expression to binding indices 13 to 25, after the tagged
     * views 0 to 12, so mapBindings can still place them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_base"},
            new int[] {12},
            new int[] {R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_in_title, 13);
        sViewsWithIds.put(R.id.fl_profile_pic, 14);
        sViewsWithIds.put(R.id.ivFace, 15);
        sViewsWithIds.put(R.id.tv_add_selfie, 16);
        sViewsWithIds.put(R.id.tv_check_in_location, 17);
        sViewsWithIds.put(R.id.nsvCheckInLocations, 18);
        sViewsWithIds.put(R.id.iv_location, 19);
        sViewsWithIds.put(R.id.tv_address_title, 20);
        sViewsWithIds.put(R.id.tv_address, 21);
        sViewsWithIds.put(R.id.iv_work_any_where, 22);
        sViewsWithIds.put(R.id.tvWorkFromAnywhere, 23);
        sViewsWithIds.put(R.id.rv_check_in_address, 24);
        sViewsWithIds.put(R.id.cl_action, 25);
    }
    // views
    public final ConstraintLayout constraintContainerA;
    /**
     * Views at indices 1, 5 and 7 are kept here because expressions bind them: relativeContainer
     * and constraintContainerB get click listeners, and constraintContainerA and
     * constraintContainerB get visibility.
     */
    public final RelativeLayout relativeContainer;
    public final ConstraintLayout constraintContainerB;
    /**
     * Binding of the included progress layout at index 12. It receives the view model's progress
     * object and is executed at the end of each executeBindings.
     */
    public final LayoutProgressBaseBinding layoutProgressBase;
    // listeners, created on first bind and reused afterwards
    public OnClickListenerImpl mActivityWorkFromAnywhereAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mActivityCancelAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mActivityCameraAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mActivityAddLocationAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mActivityProceedAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mActivityAddHomeAndroidViewViewOnClickListener;

    public ActivityCheckInBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 26-slot array: indices 0 to 12 come from
        // the layout's binding tags, 13 to 25 come from sViewsWithIds, and the included layout's
        // binding goes to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityCheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array index decides which view reaches which superclass field. The indices must
        // match the layout's tags, or a cast fails or the wrong view gets bound.
        super(bindingComponent, root
            , (com.velnetia.kca.neumorphism.NeumorphImageButton) bindings[9]
            , (com.velnetia.kca.neumorphism.NeumorphCardView) bindings[2]
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[10]
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.velnetia.kca.neumorphism.NeumorphImageButton) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing these tags removes the markers that mapBindings used to find the views, so the
        // tags are free for other use.
        this.closeButton.setTag(null);
        this.cardView.setTag(null);
        this.checkInButton.setTag(null);
        this.checkOutButton.setTag(null);
        this.rootLayout.setTag(null);
        this.refreshButton.setTag(null);
        this.rightImage.setTag(null);
        this.layoutProgressBase = (LayoutProgressBaseBinding) bindings[12];
        setContainedBinding(this.layoutProgressBase);
        this.relativeContainer = (RelativeLayout) bindings[1];
        this.relativeContainer.setTag(null);
        this.constraintContainerA = (ConstraintLayout) bindings[5];
        this.constraintContainerA.setTag(null);
        this.constraintContainerB = (ConstraintLayout) bindings[7];
        this.constraintContainerB.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so that it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the invalidate bit so the first pass computes every view. This also overwrites the
        // all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. 0x100 is part of every mask tested in
                // executeBindings, so this bit alone forces every read and every view write, and
                // any other pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        layoutProgressBase.invalidateAll();
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress layout counts as well, because executeBindings
        // runs it as part of this binding.
        if (layoutProgressBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setActivity(CheckInActivity Activity) {
        // Storing the reference does nothing visible on its own. The 0x40 bit makes the next pass
        // rebuild every click listener from this activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // 1 is the id that setVariable routes to setActivity, so observers of this binding learn
        // that the activity changed.
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setViewModel(CheckInVM ViewModel) {
        // 0x80 is included in every view-model mask, so on the next pass all six observables are
        // read again and registered against the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // 21 is the id that setVariable routes to setViewModel.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. The order is
        // face status, home location, add location, info text, work from anywhere, then radio. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFaceStatus((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelHasHomeLocation((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowAddLocation((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelInfoText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowWorkFromAnywhere((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelRadioChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFaceStatus(ObservableInt ViewModelFaceStatus, int fieldId) {
        // Only whole-value change notifications mark the field stale; any other field id returns
        // false. The five handlers below follow the same pattern with bits 0x2 to 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasHomeLocation(ObservableBoolean ViewModelHasHomeLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAddLocation(ObservableBoolean ViewModelShowAddLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(ObservableField<String> ViewModelInfoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWorkFromAnywhere(ObservableBoolean ViewModelShowWorkFromAnywhere, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadioChecked(ObservableBoolean ViewModelRadioChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // sets a fresh bit for the next pass instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals, so every expression in this pass sees the same
        // activity and view model.
        CheckInActivity activity = mActivity;
        CheckInVM viewModel = mViewModel;
        OnClickListenerImpl activityWorkFromAnywhereAndroidViewViewOnClickListener;
        OnClickListenerImpl1 activityCancelAndroidViewViewOnClickListener;
        OnClickListenerImpl2 activityCameraAndroidViewViewOnClickListener;
        OnClickListenerImpl3 activityAddLocationAndroidViewViewOnClickListener;
        OnClickListenerImpl4 activityProceedAndroidViewViewOnClickListener;
        OnClickListenerImpl5 activityAddHomeAndroidViewViewOnClickListener;

        // 0x140 means the activity changed or everything was invalidated. With a null activity
        // every listener local stays null, so the writes below remove the click handlers from the
        // views.
        if ((dirtyFlags & 0x140L) != 0 && activity != null) {
            // read activity::onWorkFromAnyWhereClick(android.view.View)
            activityWorkFromAnywhereAndroidViewViewOnClickListener = ((mActivityWorkFromAnywhereAndroidViewViewOnClickListener == null) ? (mActivityWorkFromAnywhereAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityWorkFromAnywhereAndroidViewViewOnClickListener);
            // A listener object is created only the first time and then kept in its field. Later
            // passes just point value at the current activity.
            activityWorkFromAnywhereAndroidViewViewOnClickListener.value = activity;
            // read activity::onCheckInCancel(android.view.View)
            activityCancelAndroidViewViewOnClickListener = ((mActivityCancelAndroidViewViewOnClickListener == null) ? (mActivityCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityCancelAndroidViewViewOnClickListener);
            activityCancelAndroidViewViewOnClickListener.value = activity;
            // read activity::onClickingCamera(android.view.View)
            activityCameraAndroidViewViewOnClickListener = ((mActivityCameraAndroidViewViewOnClickListener == null) ? (mActivityCameraAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityCameraAndroidViewViewOnClickListener);
            activityCameraAndroidViewViewOnClickListener.value = activity;
            // read activity::onAddNewLocation(android.view.View)
            activityAddLocationAndroidViewViewOnClickListener = ((mActivityAddLocationAndroidViewViewOnClickListener == null) ? (mActivityAddLocationAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityAddLocationAndroidViewViewOnClickListener);
            activityAddLocationAndroidViewViewOnClickListener.value = activity;
            // read activity::onCheckInProceed(android.view.View)
            activityProceedAndroidViewViewOnClickListener = ((mActivityProceedAndroidViewViewOnClickListener == null) ? (mActivityProceedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityProceedAndroidViewViewOnClickListener);
            activityProceedAndroidViewViewOnClickListener.value = activity;
            // read activity::onAddHomeLocationClick(android.view.View)
            activityAddHomeAndroidViewViewOnClickListener = ((mActivityAddHomeAndroidViewViewOnClickListener == null) ? (mActivityAddHomeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActivityAddHomeAndroidViewViewOnClickListener);
            activityAddHomeAndroidViewViewOnClickListener.value = activity;
        } else {
            activityWorkFromAnywhereAndroidViewViewOnClickListener = null;
            activityCancelAndroidViewViewOnClickListener = null;
            activityCameraAndroidViewViewOnClickListener = null;
            activityAddLocationAndroidViewViewOnClickListener = null;
            activityProceedAndroidViewViewOnClickListener = null;
            activityAddHomeAndroidViewViewOnClickListener = null;
        }

        Drawable viewModelFaceStatusDrawable;
        LayoutProgressVM viewModelLayoutProgressVM;
        Drawable viewModelRadioCheckedDrawable;
        String viewModelInfoText;
        int viewModelFaceStatusVisibility;
        int viewModelShowWorkFromAnywhereVisibility;
        int viewModelHasHomeLocationVisibility;
        int viewModelShowAddLocationVisibility;
        // 0x1bf covers the six observables, the view model and invalidate-all. When a group's bit
        // is clear its value keeps a placeholder, which is never written because each view write
        // checks the same mask as its read.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Starts as GONE; only a true work-from-anywhere value raises it to VISIBLE below.
            viewModelShowWorkFromAnywhereVisibility = View.GONE;

            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.faceStatus
                ObservableInt viewModelFaceStatus = viewModel != null ? viewModel.getFaceRecognitionResult() : null;
                // Points slot 0 at the current observable so its later changes reach
                // onChangeViewModelFaceStatus. A null observable leaves the slot with nothing to
                // listen to.
                updateRegistration(0, viewModelFaceStatus);
                int faceStatus = viewModelFaceStatus != null ? viewModelFaceStatus.get() : 0;
                // There are three outcomes: 1 shows ic_ok, -1 hides the image, and any other
                // value, including 0 from a missing view model, shows ic_cancel. Example:
                // faceStatus 2 gives ic_cancel and VISIBLE.
                boolean faceStatusOk = faceStatus == 1;
                boolean faceStatusHidden = faceStatus == -1;
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= faceStatusOk ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= faceStatusHidden ? 0x1000L : 0x800L;
                }
                viewModelFaceStatusDrawable = AppCompatResources.getDrawable(rightImage.getContext(),
                        faceStatusOk ? R.drawable.ic_ok : R.drawable.ic_cancel);
                viewModelFaceStatusVisibility = faceStatusHidden ? View.GONE : View.VISIBLE;
            } else {
                viewModelFaceStatusVisibility = 0;
                viewModelFaceStatusDrawable = null;
            }

            // read viewModel.layoutProgressVM
            viewModelLayoutProgressVM = (dirtyFlags & 0x180L) != 0 && viewModel != null ? viewModel.getProgress() : null;

            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.hasHomeLocation
                ObservableBoolean viewModelHasHomeLocation = viewModel != null ? viewModel.getHomeAddressAvailable() : null;
                updateRegistration(1, viewModelHasHomeLocation);
                boolean hasHomeLocation = viewModelHasHomeLocation != null ? viewModelHasHomeLocation.get() : false;
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= hasHomeLocation ? 0x40000L : 0x20000L;
                }
                // Inverted: the add-home section is visible only while no home location exists. A
                // missing view model reads as false, so the section is shown.
                viewModelHasHomeLocationVisibility = hasHomeLocation ? View.GONE : View.VISIBLE;
            } else {
                viewModelHasHomeLocationVisibility = 0;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.showAddLocation
                ObservableBoolean viewModelShowAddLocation = viewModel != null ? viewModel.getAddLocationEnabled() : null;
                updateRegistration(2, viewModelShowAddLocation);
                boolean showAddLocation = viewModelShowAddLocation != null ? viewModelShowAddLocation.get() : false;
                if ((dirtyFlags & 0x184L) != 0) {
                    dirtyFlags |= showAddLocation ? 0x10000L : 0x8000L;
                }
                // Direct: titleText is visible only while the flag is true, so a missing view
                // model hides it.
                viewModelShowAddLocationVisibility = !showAddLocation ? View.GONE : View.VISIBLE;
            } else {
                viewModelShowAddLocationVisibility = 0;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.infoText
                ObservableField<String> viewModelInfoTextField = viewModel != null ? viewModel.getInfoText() : null;
                updateRegistration(3, viewModelInfoTextField);
                // Both a null observable and a null value give null text.
                viewModelInfoText = viewModelInfoTextField != null ? viewModelInfoTextField.get() : null;
            } else {
                viewModelInfoText = null;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.showWorkFromAnywhere
                ObservableBoolean viewModelShowWorkFromAnywhere = viewModel != null ? viewModel.getWorkFromAnywhere() : null;
                updateRegistration(4, viewModelShowWorkFromAnywhere);
                boolean showWorkFromAnywhere = viewModelShowWorkFromAnywhere != null ? viewModelShowWorkFromAnywhere.get() : false;
                if ((dirtyFlags & 0x190L) != 0) {
                    dirtyFlags |= showWorkFromAnywhere ? 0x400L : 0x200L;
                }
                // Only true changes the GONE default. False or a missing view model leaves
                // constraintContainerB hidden.
                if (showWorkFromAnywhere) {
                    viewModelShowWorkFromAnywhereVisibility = View.VISIBLE;
                }
            } else {
                viewModelShowWorkFromAnywhereVisibility = 0;
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.radioChecked
                ObservableBoolean viewModelRadioChecked = viewModel != null ? viewModel.getMobileCheckInEnabled() : null;
                updateRegistration(5, viewModelRadioChecked);
                // The checked flag picks the radio drawable, so a missing view model shows the
                // unchecked one.
                boolean radioChecked = viewModelRadioChecked != null ? viewModelRadioChecked.get() : false;
                if ((dirtyFlags & 0x1a0L) != 0) {
                    dirtyFlags |= radioChecked ? 0x100000L : 0x80000L;
                }
                viewModelRadioCheckedDrawable = AppCompatResources.getDrawable(closeButton.getContext(),
                        radioChecked ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);
            } else {
                viewModelRadioCheckedDrawable = null;
            }
        } else {
            viewModelFaceStatusVisibility = 0;
            viewModelHasHomeLocationVisibility = 0;
            viewModelShowWorkFromAnywhereVisibility = 0;
            viewModelShowAddLocationVisibility = 0;
            viewModelFaceStatusDrawable = null;
            viewModelLayoutProgressVM = null;
            viewModelRadioCheckedDrawable = null;
            viewModelInfoText = null;
        }

        // View writes follow. Each is gated by the same mask as its read, so a view changes only
        // when one of its inputs did.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.closeButton.setImageDrawable(viewModelRadioCheckedDrawable);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // cardView and relativeContainer share the camera listener, so a tap on either calls
            // onClickingCamera.
            this.cardView.setOnClickListener(activityCameraAndroidViewViewOnClickListener);
            this.checkInButton.setOnClickListener(activityCancelAndroidViewViewOnClickListener);
            this.checkOutButton.setOnClickListener(activityProceedAndroidViewViewOnClickListener);
            this.refreshButton.setOnClickListener(activityAddHomeAndroidViewViewOnClickListener);
            this.relativeContainer.setOnClickListener(activityCameraAndroidViewViewOnClickListener);
            this.constraintContainerB.setOnClickListener(activityWorkFromAnywhereAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(activityAddLocationAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.rightImage.setImageDrawable(viewModelFaceStatusDrawable);
            this.rightImage.setVisibility(viewModelFaceStatusVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Handing over the progress object marks the included binding dirty, and
            // executeBindingsOn below applies it.
            this.layoutProgressBase.setLayoutProgressVm(viewModelLayoutProgressVM);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.constraintContainerA.setVisibility(viewModelHasHomeLocationVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.constraintContainerB.setVisibility(viewModelShowWorkFromAnywhereVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.titleText.setVisibility(viewModelShowAddLocationVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelInfoText);
        }
        // Runs the included layout's pending bindings in this same pass, after its variable was
        // set above.
        executeBindingsOn(layoutProgressBase);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Each Impl forwards the click to one activity method. value is assigned right after the
         * listener is created and before it is attached, so it is non-null whenever a view holds
         * the listener.
         */
        public CheckInActivity value;
        @Override
        public void onClick(View view) {
            this.value.onWorkFromAnyWhereClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public CheckInActivity value;
        @Override
        public void onClick(View view) {
            this.value.onCheckInCancel(view);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        public CheckInActivity value;
        @Override
        public void onClick(View view) {
            this.value.onClickingCamera(view);
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        public CheckInActivity value;
        @Override
        public void onClick(View view) {
            this.value.onAddNewLocation(view);
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        public CheckInActivity value;
        @Override
        public void onClick(View view) {
            this.value.onCheckInProceed(view);
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        public CheckInActivity value;
        @Override
        public void onClick(View view) {
            this.value.onAddHomeLocationClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 routes to setActivity and id 21 to setViewModel. Any other id returns false so the
        // caller knows the variable is not part of this layout. A value of the wrong type fails
        // the cast with ClassCastException.
        if (1 == variableId) {
            setActivity((CheckInActivity) variable);
        } else if (21 == variableId) {
            setViewModel((CheckInVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
