/*
 * Binds a map screen to a MapFragmentVM. Four members of the view model are observed: a map-ready
 * ObservableBoolean, a selected-time LiveData, an address ObservableField and a marker-title
 * LiveData. Each change sets its own dirty bit, and executeBindings updates only the views that
 * depend on that bit. Two edit fields are two-way: the model's text is pushed into them, and typed
 * text flows back through InverseBindingListeners into the marker title and the address. The
 * selected time decides whether the content layout or the button bar is shown.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;


import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.addlocation.MapFragmentVM;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public final class MapFragmentBinding2 extends MapFragmentBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids of views that are only located, not bound; the number is each view's slot in the
        // mapped array of 21.
        sViewsWithIds.put(com.velnetia.kca.R.id.scrollView, 7);
        sViewsWithIds.put(com.velnetia.kca.R.id.constraintLayout, 8);
        sViewsWithIds.put(com.velnetia.kca.R.id.tv_address_title, 9);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_remark_card, 10);
        sViewsWithIds.put(com.velnetia.kca.R.id.dividerLine, 11);
        sViewsWithIds.put(com.velnetia.kca.R.id.btn_cancel, 12);
        sViewsWithIds.put(com.velnetia.kca.R.id.btn_proceed_other, 13);
        sViewsWithIds.put(com.velnetia.kca.R.id.headerLine2, 14);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_search_card, 15);
        sViewsWithIds.put(com.velnetia.kca.R.id.etSearch, 16);
        sViewsWithIds.put(com.velnetia.kca.R.id.tv_recent_places, 17);
        sViewsWithIds.put(com.velnetia.kca.R.id.divider2, 18);
        sViewsWithIds.put(com.velnetia.kca.R.id.btn_home_address, 19);
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_search_locations, 20);
    }

    /**
     * Shown only while the selected time equals -1; see executeBindings.
     */
    public final LinearLayout ButtonBar;

    /**
     * Shown whenever the selected time is not -1, including when it is null.
     */
    public final ConstraintLayout ContentLayout;

    /**
     * Bits: 0x1 map ready, 0x2 selected time, 0x4 address, 0x8 marker title, 0x10 view model, 0x20
     * full invalidate; -1 marks everything dirty until the first pass.
     */
    public long mDirtyFlags = -1L;

    // Writes the edited search text back into viewModel.searchAddress
    public InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads nameEdit's current text and stores it in the marker-title LiveData; if either
            // the view model or that LiveData is null, the typed text is dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            boolean viewModelSearchAddressJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelSearchAddress = null;
            MapFragmentVM viewModel = mViewModel;

            viewModelSearchAddressJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSearchAddressJavaLangObjectNull) {
                viewModelSearchAddress = viewModel.getMarkerTitle();

                viewModelSearchAddressJavaLangObjectNull = (viewModelSearchAddress) != (null);
                if (viewModelSearchAddressJavaLangObjectNull) {
                    viewModelSearchAddress.setValue(callbackArg_0);
                }
            }
        }
    };

    // Writes the edited address text back into viewModel.addressName
    public InverseBindingListener tvSearchAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Same pattern for textEdit, writing into the address ObservableField; set notifies
            // observers, which marks bit 0x4 here and rebinds tvTitle and textEdit.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textEdit);
            boolean viewModelAddressNameJavaLangObjectNull = false;
            ObservableField<String> viewModelAddressName = null;
            MapFragmentVM viewModel = mViewModel;

            viewModelAddressNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelAddressNameJavaLangObjectNull) {
                viewModelAddressName = viewModel.getAddress();

                viewModelAddressNameJavaLangObjectNull = (viewModelAddressName) != (null);
                if (viewModelAddressNameJavaLangObjectNull) {
                    viewModelAddressName.set(callbackArg_0);
                }
            }
        }
    };

    public MapFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 21 views: slots 7 to 20 come from sViewsWithIds, and 0 to 6 are the bound views,
        // such as the root (0), ButtonBar (1) and ContentLayout (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    // The views are mapped first so they can be handed to the super constructor
    private MapFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[12], (NeumorphButton) bindings[19],
            (NeumorphButton) bindings[13], (EditText) bindings[3], (EditText) bindings[16],
            (RecyclerView) bindings[20], (TextView) bindings[6], (TextView) bindings[2],
            (TextView) bindings[5]);
        // Id-only views are cast here, which checks their types, but they are not kept.
        FrameLayout constraintLayout = (FrameLayout) bindings[8];
        View divider2 = (View) bindings[18];
        View dividerLine = (View) bindings[11];
        NeumorphCardView etRemarkCard = (NeumorphCardView) bindings[10];
        NeumorphCardView etSearchCard = (NeumorphCardView) bindings[15];
        View headerLine2 = (View) bindings[14];
        NestedScrollView scrollView = (NestedScrollView) bindings[7];
        TextView tvAddressTitle = (TextView) bindings[9];
        TextView tvRecentPlaces = (TextView) bindings[17];
        // Clearing the tags on bound views removes the markers mapBindings used to find them.
        this.nameEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ButtonBar = (LinearLayout) bindings[1];
        this.ButtonBar.setTag(null);
        this.ContentLayout = (ConstraintLayout) bindings[4];
        this.ContentLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.textEdit.setTag(null);
        this.tvNoPlacesAvailable.setTag(null);
        // Storing this binding on the root lets DataBindingUtil.getBinding return it for the same
        // view.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // Sets bit 0x20 so that the first executeBindings installs the text watchers and fills
        // every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MapFragmentVM viewModel = mViewModel;
        String addressNameGet;
        int hintVisibility;
        int contentVisibility;
        String searchAddressGetValue;
        int buttonBarVisibility;

        // 0x3f covers every source bit; without any of them no value is read, and each write below
        // is skipped by its own mask.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Map ready is re-read when its observable fired (0x1), when the view model changed
            // (0x10) or on a full invalidate (0x20).
            final long MASK_LOADING = dirtyFlags & 0x31L;
            if (MASK_LOADING != 0L) {
                ObservableBoolean viewModelLoading = ((viewModel != null) ? viewModel.isMapReady() : null);
                // Moves listener slot 0 to the current ObservableBoolean and drops the old one, so
                // later changes reach onChangeViewModelLoading.
                updateRegistration(0, viewModelLoading);
                // A missing view model or field reads as false, which hides tvNoPlacesAvailable.
                boolean viewModelLoadingGet = ((viewModelLoading != null) ? viewModelLoading.get() : false);
                if (MASK_LOADING != 0L) {
                    dirtyFlags |= viewModelLoadingGet ? 0x80L : 0x40L;
                }
                hintVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                hintVisibility = 0;
            }

            // The selected time drives both visibility values at once, under mask 0x32.
            final long MASK_GPS = dirtyFlags & 0x32L;
            if (MASK_GPS != 0L) {
                LiveData viewModelGpsChooseTime = ((viewModel != null) ? viewModel.getSelectedTime() : null);
                // updateLiveDataRegistration observes through the lifecycle owner; until one is
                // set, LiveData changes do not reach this binding.
                updateLiveDataRegistration(1, viewModelGpsChooseTime);
                Long gpsChooseTimeGetValue = ((viewModelGpsChooseTime != null) ? (Long) viewModelGpsChooseTime.getValue() : null);
                // A null value counts as 0, not -1. For example, -1 gives content GONE and button
                // bar VISIBLE, while null or 5 gives content VISIBLE and button bar GONE.
                boolean viewModelGpsChooseTimeGetValueLong1 =
                    (gpsChooseTimeGetValue == null ? 0L : gpsChooseTimeGetValue.longValue()) == -1L;
                if (MASK_GPS != 0L) {
                    if (viewModelGpsChooseTimeGetValueLong1) {
                        dirtyFlags |= 0x200L | 0x800L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L;
                    }
                }
                contentVisibility = viewModelGpsChooseTimeGetValueLong1 ? View.GONE : View.VISIBLE;
                buttonBarVisibility = viewModelGpsChooseTimeGetValueLong1 ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = 0;
                buttonBarVisibility = 0;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                // The address is read under 0x34 and feeds both tvTitle and textEdit below.
                ObservableField<String> viewModelAddress = ((viewModel != null) ? viewModel.getAddress() : null);
                updateRegistration(2, viewModelAddress);
                addressNameGet = ((viewModelAddress != null) ? viewModelAddress.get() : null);
            } else {
                addressNameGet = null;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                // The marker title, under 0x38 and registered in slot 3, feeds nameEdit.
                LiveData viewModelSearchAddress = ((viewModel != null) ? viewModel.getMarkerTitle() : null);
                updateLiveDataRegistration(3, viewModelSearchAddress);
                searchAddressGetValue = ((viewModelSearchAddress != null) ? (String) viewModelSearchAddress.getValue() : null);
            } else {
                searchAddressGetValue = null;
            }
        } else {
            // No source bit is set, so these are placeholders only and none of them is written to
            // a view.
            buttonBarVisibility = 0;
            contentVisibility = 0;
            addressNameGet = null;
            searchAddressGetValue = null;
            hintVisibility = 0;
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            // setText leaves the view alone when its text is already the same, so the watcher's
            // write-back does not echo back into the view.
            TextViewBindingAdapter.setText(this.nameEdit, searchAddressGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Runs only on a full invalidate, so the watchers are attached once per invalidateAll
            // rather than on every change.
            BindingAdapters.setTextWatcher(this.nameEdit, etSearchandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.textEdit, tvSearchAddressandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The two visibilities flip together, so exactly one of ButtonBar and ContentLayout is
            // shown.
            this.ButtonBar.setVisibility(buttonBarVisibility);
            this.ContentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, addressNameGet);
            TextViewBindingAdapter.setText(this.textEdit, addressNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // VISIBLE when isMapReady holds, GONE otherwise.
            this.tvNoPlacesAvailable.setVisibility(hintVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot numbers match the registration calls: 0 map ready, 1 selected time, 2 address, 3
        // marker title; returning true lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGpsChooseTime((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelSearchAddress((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        // fieldId 0 means the whole observable changed; only then is bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGpsChooseTime(androidx.lifecycle.MutableLiveData viewModelGpsChooseTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddress(ObservableField viewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchAddress(androidx.lifecycle.MutableLiveData viewModelSearchAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MapFragmentVM viewModel) {
        // Bit 0x10 re-reads all four sources from the new model and re-registers each slot to its
        // new observables.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; a non-null value of another type throws ClassCastException on
        // the cast.
        if (21 == variableId) {
            setViewModel((MapFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
