/*
 * Binds a profile screen with name, email and phone text views, a view pager, a header include and
 * a progress include to a ProfileVM. The model's LiveData and ObservableInt observers, and
 * setViewModel, only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose masks match. Each text
 * view's click listener writes the three selection flags, the tab index and the header fields back
 * into the same model, and those writes feed the next pass. The constructor ends with
 * invalidateAll(), so the first pass fills every view.
 */
package com.velnetia.kca.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.BaseItemViewModel;

import app.binding.ProfileBinding3;
import app.binding.ImageTextHeaderBinding;
import app.binding.LayoutProgressBaseBinding;

import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.profile.ProfileVM;

import ui.adapter.ViewClickAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class ActivityProfileBindingImpl extends ProfileBinding3  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: slot 0 is the root, the two includes sit in slots 4 and 5 under it,
        // the text views use 1 to 3, and the ids below take 6 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"},
            new int[]{4, 5}, new int[]{com.velnetia.kca.R.layout.layout_header_back, com.velnetia.kca.R.layout.layout_progress_base});
        // Maps views that have ids but no binding expressions to their slots, so mapBindings can
        // still return them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.profile_view_pager, 6);
        sViewsWithIds.put(com.velnetia.kca.R.id.divider, 7);
        sViewsWithIds.put(com.velnetia.kca.R.id.profile_tab_ll, 8);
    }

    public final LayoutProgressBaseBinding mLayoutProgressBase;
    public OnClickListenerImpl mOnClickListener;
    public OnClickListenerImpl1 mOnClickListener1;
    public OnClickListenerImpl2 mOnClickListener2;
    /**
     * All bits start set, so any dirty check made before invalidateAll() runs sees pending work.
     */
    public long mDirtyFlags = -1L;

    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array of 9 entries, indexed by the
        // slot numbers above, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageTextHeaderBinding) bindings[4], (ViewPager2) bindings[6],
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        final View divider = (View) bindings[7];

        final ConstraintLayout profileTabLayout = (ConstraintLayout) bindings[8];

        ViewDataBinding headerBinding = this.headerBack;
        if (headerBinding != null) {
            setContainedBinding(this.headerBack);
        }

        final ConstraintLayout profileLayoutId = (ConstraintLayout) bindings[0];

        // Clears the tag mapBindings used to locate this view, so that tag is not left on the
        // view.
        profileLayoutId.setTag(null);

        // Must be assigned before invalidateAll() runs below, because invalidateAll() calls into this include.
        this.mLayoutProgressBase = (LayoutProgressBaseBinding) bindings[5];

        if (this.mLayoutProgressBase != null) {
            setContainedBinding(this.mLayoutProgressBase);
        }
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);

        // Lets the binding be found again from its root view through the dataBinding tag.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x40. Every mask in executeBindings() contains it, so the next pass
     * refreshes every view. Both includes are reset the same way.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        // The includes keep their own dirty state, and their passes run from executeBindingsOn at
        // the end of executeBindings.
        this.headerBack.invalidateAll();
        this.mLayoutProgressBase.invalidateAll();

        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        // True if this binding has any dirty bit or either include still has pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBack.hasPendingBindings()) {
            return true;
        }
        if (this.mLayoutProgressBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registrations made in executeBindings observe through this owner, and passing
        // it on makes the includes observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBack.setLifecycleOwner(lifecycleOwner);
        this.mLayoutProgressBase.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in executeBindings():
     * 1 rosterSelected, 2 visibility, 3 locationsSelected, 4 isLoading. Slot 0 is the header
     * include, and any other id is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderBack((ImageTextHeaderBinding) object, fieldId);
        case 1 :
            return onChangeViewModelRosterSelected((MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelVisibility((ObservableInt) object, fieldId);
        case 3 :
            return onChangeViewModelLocationsSelected((MutableLiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies outside mask 0x7e, so a header change alone only reaches
     * executeBindingsOn(headerBack).
     */
    private boolean onChangeHeaderBack(ImageTextHeaderBinding object, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; returning true makes the base class
        // request a rebind.
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRosterSelected(MutableLiveData<Boolean> ViewModelRosterSelected, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationsSelected(MutableLiveData<Boolean> ViewModelLocationsSelected, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewModel(ProfileVM Profile) {

        // Bit 0x20 is in every per-view mask, so a new model rebuilds the listeners and moves
        // every observer registration onto the new model's fields.
        this.mProfileViewModel = Profile;
        synchronized(this) {
            this.mDirtyFlags |= 0x20L;
        }
        // Uses the same variable id, 21, that setVariable accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Example: if only rosterSelected changes, the flags are 0x2. 0x7e matches, 0x60 does not,
        // so the listeners are kept. 0x62 matches, so only phoneText is restyled.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ProfileVM viewModelVar = this.mProfileViewModel;
        OnClickListenerImpl viewModelCallbackClickWithRefClikcProfileMailView = null;
        LayoutProgressVM viewModelProgress = null;
        ViewClickAdapter viewModelHeaderItem = null;
        OnClickListenerImpl1 viewModelCallbackClickWithRefClikcProfilePhoneView = null;
        OnClickListenerImpl2 viewModelCallbackClickWithRefClikcMyLocationsView = null;
        int phoneTextColor = 0;
        int viewModelVisibilityGet0 = 0;
        Drawable nameTextBackground = null;
        int nameTextColor = 0;
        Drawable phoneTextBackground = null;
        int emailTextColor = 0;
        Drawable emailTextBackground = null;

        // 0x7e covers every bit except the header's 0x1.
        if (((0x7eL & dirtyFlags) != 0)) {
            // 0x60 is model swap or full rebind. Listener objects are created once and reused, and
            // only their value is replaced.
            if (((dirtyFlags & 0x60L) != 0) && viewModelVar != null) {
                viewModelCallbackClickWithRefClikcProfileMailView = mOnClickListener;
                if((viewModelCallbackClickWithRefClikcProfileMailView) == null) {
                    viewModelCallbackClickWithRefClikcProfileMailView = new OnClickListenerImpl();
                    this.mOnClickListener = viewModelCallbackClickWithRefClikcProfileMailView;
                }
                viewModelCallbackClickWithRefClikcProfileMailView.value = viewModelVar;
                viewModelProgress = viewModelVar.getProgress();
                viewModelHeaderItem = viewModelVar.getAdapter();
                viewModelCallbackClickWithRefClikcProfilePhoneView = mOnClickListener1;
                if((viewModelCallbackClickWithRefClikcProfilePhoneView) == null) {
                    viewModelCallbackClickWithRefClikcProfilePhoneView = new OnClickListenerImpl1();
                    this.mOnClickListener1 = viewModelCallbackClickWithRefClikcProfilePhoneView;
                }
                viewModelCallbackClickWithRefClikcProfilePhoneView.value = viewModelVar;
                viewModelCallbackClickWithRefClikcMyLocationsView = mOnClickListener2;
                if((viewModelCallbackClickWithRefClikcMyLocationsView) == null) {
                    viewModelCallbackClickWithRefClikcMyLocationsView = new OnClickListenerImpl2();
                    this.mOnClickListener2 = viewModelCallbackClickWithRefClikcMyLocationsView;
                }
                viewModelCallbackClickWithRefClikcMyLocationsView.value = viewModelVar;
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                LiveData<Boolean> viewModelRosterSelected = null;
                if(viewModelVar != null ) {
                    viewModelRosterSelected = viewModelVar.rosterSelected;
                }
                // With a null model this passes null, which drops any observer left from an
                // earlier model.
                updateLiveDataRegistration(1, viewModelRosterSelected);
                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // gives the unselected styling.
                boolean rosterSelected = safeUnbox(viewModelRosterSelected != null ? viewModelRosterSelected.getValue() : null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(rosterSelected) {
                        // These bits are set only in the local copy, after mDirtyFlags has already
                        // been cleared.
                        dirtyFlags = dirtyFlags | 256L ;
                        dirtyFlags = dirtyFlags | 4096L ;
                    } else {
                        dirtyFlags = dirtyFlags | 128L ;
                        dirtyFlags = dirtyFlags | 2048L ;
                    }
                }
                // Selected means dark_sky_blue text on bg_inside_shadow_rect; otherwise gray_text
                // on background_transparent. The name and email blocks below follow the same
                // pattern.
                phoneTextColor = rosterSelected ? getColorFromResource(this.phoneText, com.velnetia.kca.R.color.dark_sky_blue)
                        : getColorFromResource(this.phoneText, com.velnetia.kca.R.color.gray_text);
                if(rosterSelected) {
                    phoneTextBackground = AppCompatResources.getDrawable(this.phoneText.getContext(), com.velnetia.kca.R.drawable.bg_inside_shadow_rect);
                } else {
                    phoneTextBackground = AppCompatResources.getDrawable(this.phoneText.getContext(), com.velnetia.kca.R.drawable.background_transparent);
                }
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                ObservableInt viewModelVisibility = null;
                if(viewModelVar != null ) {
                    viewModelVisibility = viewModelVar.visibility;
                }
                updateRegistration(2, viewModelVisibility);
                if(viewModelVisibility != null) {
                    // Without an ObservableInt the value stays 0, which is View.VISIBLE, so
                    // phoneText is shown.
                    viewModelVisibilityGet0 = viewModelVisibility.get();
                }
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                LiveData<Boolean> viewModelLocationsSelected = null;
                if(viewModelVar != null ) {
                    viewModelLocationsSelected = viewModelVar.locationsSelected;
                }
                updateLiveDataRegistration(3, viewModelLocationsSelected);
                boolean locationsSelected = safeUnbox(viewModelLocationsSelected != null ? viewModelLocationsSelected.getValue() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(locationsSelected) {
                        dirtyFlags = dirtyFlags | 16384L ;
                        dirtyFlags = dirtyFlags | 0x40000L ;
                    } else {
                        dirtyFlags = dirtyFlags | 8192L ;
                        dirtyFlags = dirtyFlags | 0x20000L ;
                    }
                }
                // nameText is styled from locationsSelected, the same flag its click listener
                // OnClickListenerImpl2 sets.
                nameTextBackground = locationsSelected
                        ? AppCompatResources.getDrawable(this.nameText.getContext(), com.velnetia.kca.R.drawable.bg_inside_shadow_rect)
                        : AppCompatResources.getDrawable(this.nameText.getContext(), com.velnetia.kca.R.drawable.background_transparent);
                if(locationsSelected) {
                    nameTextColor = getColorFromResource(this.nameText, com.velnetia.kca.R.color.dark_sky_blue);
                } else {
                    nameTextColor = getColorFromResource(this.nameText, com.velnetia.kca.R.color.gray_text);
                }
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                LiveData<Boolean> viewModelIsLoading = null;
                if(viewModelVar != null ) {
                    viewModelIsLoading = viewModelVar.isLoading;
                }
                updateLiveDataRegistration(4, viewModelIsLoading);
                boolean isLoading = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(isLoading) {
                        dirtyFlags = dirtyFlags | 1024L ;
                        dirtyFlags = dirtyFlags | 65536L ;
                    } else {
                        dirtyFlags = dirtyFlags | 512L ;
                        dirtyFlags = dirtyFlags | 32768L ;
                    }
                }
                // emailText is styled from isLoading, the flag its click listener
                // OnClickListenerImpl sets.
                emailTextColor = getColorFromResource(this.emailText,
                        isLoading ? com.velnetia.kca.R.color.dark_sky_blue : com.velnetia.kca.R.color.gray_text);
                if(isLoading) {
                    emailTextBackground = AppCompatResources.getDrawable(this.emailText.getContext(), com.velnetia.kca.R.drawable.bg_inside_shadow_rect);
                } else {
                    emailTextBackground = AppCompatResources.getDrawable(this.emailText.getContext(), com.velnetia.kca.R.drawable.background_transparent);
                }
            }
        }
        // With a null model the listener and include-model locals are still null here, so these
        // calls clear the click listeners and the include models.
        if (((dirtyFlags & 0x60L) != 0)) {
            this.headerBack.setVm(viewModelHeaderItem);
            this.mLayoutProgressBase.setLayoutProgressVm(viewModelProgress);
            this.nameText.setOnClickListener(viewModelCallbackClickWithRefClikcMyLocationsView);
            this.emailText.setOnClickListener(viewModelCallbackClickWithRefClikcProfileMailView);
            this.phoneText.setOnClickListener(viewModelCallbackClickWithRefClikcProfilePhoneView);
        }
        if (((0x68L & dirtyFlags) != 0)) {
            this.nameText.setBackground(nameTextBackground);
            this.nameText.setTextColor(nameTextColor);
        }
        if (((0x70L & dirtyFlags) != 0)) {
            this.emailText.setBackground(emailTextBackground);
            this.emailText.setTextColor(emailTextColor);
        }
        if (((dirtyFlags & 0x62L) != 0)) {
            this.phoneText.setBackground(phoneTextBackground);
            this.phoneText.setTextColor(phoneTextColor);
        }
        if (((dirtyFlags & 0x64L) != 0)) {
            this.phoneText.setVisibility(viewModelVisibilityGet0);
        }
        // Includes run their own pending bindings after this binding's views are set.
        executeBindingsOn(this.headerBack);
        executeBindingsOn(this.mLayoutProgressBase);
    }

    /**
     * Email tab click. It does nothing if isLoading is already true. Otherwise it makes isLoading
     * the only true flag of the three, selects tab 0, changes header action visibility, and sets
     * the header title from the profile string.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        public ProfileVM value;
        @Override
        public void onClick(View arg0) {
            ProfileVM value = this.value;
            // Throws NullPointerException if no model was ever assigned. executeBindings() assigns one before
            // attaching the listener to a view.
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(arg0, "view");
            // Intrinsics.checkNotNull throws NullPointerException if isLoading holds no value, so
            // it must have a value before the first click.
            Object selected = value.isLoading.getValue();
            Intrinsics.checkNotNull(selected);
            // Clicking the already selected tab returns without changing anything.
            if (!(Boolean) selected) {
                value.isLoading.setValue(Boolean.TRUE);
                MutableLiveData<Boolean> rosterSelected = value.rosterSelected;
                Boolean notSelected = Boolean.FALSE;
                rosterSelected.setValue(notSelected);
                value.locationsSelected.setValue(notSelected);
                value.selectedTab.setValue(0);
                ViewClickAdapter header = value.getAdapter();
                // 8 and 0, as used by the listeners here, match View.GONE and View.VISIBLE.
                header.getRightVisibility().set(8);
                header.getSubtitleVisibility().set(8);
                ObservableField<String> title = header.getTitle();
                Resources resources = value.getApplication().getResources();
                // If no Resources are available the title becomes null.
                title.set(resources != null ? resources.getString(com.velnetia.kca.R.string.profile) : null);
            }
        }
    }
    /**
     * Phone tab click. If rosterSelected is already true it does nothing. Otherwise rosterSelected
     * becomes the only true flag, the tab becomes 1, the right header action is shown, the
     * subtitle is hidden and the title comes from the roster string.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public ProfileVM value;
        @Override
        public void onClick(View arg0) {
            ProfileVM value = this.value;
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(arg0, "view");
            // Throws if rosterSelected holds no value, the same precondition as the email
            // listener.
            Object selected = value.rosterSelected.getValue();
            Intrinsics.checkNotNull(selected);
            if (!(Boolean) selected) {
                MutableLiveData<Boolean> isLoading = value.isLoading;
                Boolean notSelected = Boolean.FALSE;
                isLoading.setValue(notSelected);
                value.rosterSelected.setValue(Boolean.TRUE);
                value.locationsSelected.setValue(notSelected);
                value.selectedTab.setValue(1);
                ViewClickAdapter header = value.getAdapter();
                header.getRightVisibility().set(0);
                header.getSubtitleVisibility().set(8);
                ObservableField<String> title = header.getTitle();
                Resources resources = value.getApplication().getResources();
                title.set(resources != null ? resources.getString(com.velnetia.kca.R.string.roster) : null);
            }
        }
    }
    /**
     * Name tab click. If locationsSelected is already true it does nothing. Otherwise
     * locationsSelected becomes the only true flag, and the tab index is read from the model's
     * locationsTabIndex rather than a constant. The right action is shown and the title comes from
     * my_locations.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        public ProfileVM value;
        @Override
        public void onClick(View arg0) {
            ProfileVM value = this.value;
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(arg0, "view");
            Object selected = value.locationsSelected.getValue();
            Intrinsics.checkNotNull(selected);
            if (!(Boolean) selected) {
                MutableLiveData<Boolean> isLoading = value.isLoading;
                Boolean notSelected = Boolean.FALSE;
                isLoading.setValue(notSelected);
                value.rosterSelected.setValue(notSelected);
                value.locationsSelected.setValue(Boolean.TRUE);
                value.selectedTab.setValue(value.locationsTabIndex);
                ViewClickAdapter header = value.getAdapter();
                header.getRightVisibility().set(0);
                header.getSubtitleVisibility().set(8);
                ObservableField<String> title = header.getTitle();
                Resources resources = value.getApplication().getResources();
                title.set(resources != null ? resources.getString(com.velnetia.kca.R.string.my_locations) : null);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (21 == variableId) {
            setViewModel((ProfileVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
