/*
 * Binds one leave-request row in an inbox list to a LeaveItemViewModel. Seven text views and the
 * caption's visibility follow observable fields on the view model, and tapping the card opens
 * MyInboxLeaveDetailsActivity for that leave. Change notifications from those fields and
 * setViewModel set bits in mDirtyFlags, and requestRebind schedules executeBindings.
 * executeBindings copies and clears the bits, then reads and writes only the parts whose bits are
 * set. Bit 0x100 (new view model) and bit 0x200 (invalidateAll) are in every mask, so either one
 * refreshes every view, and the click listener is kept in a field and repointed at each new view
 * model.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.ListItemBinding2;
import app.callbacks2.LeaveItemViewModel;

import com.velnetia.kca.BR;
import com.velnetia.kca.model.myInbox.MyInboxLeave;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemMyInboxLeaveBindingImpl extends ListItemBinding2  {

    /**
     * Views that carry no binding expression but are still handed to the superclass. Each id maps
     * to its slot in the array that mapBindings fills, and these slots match the indexes read in
     * the private constructor (8 to 13).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velnetia.kca.R.id.cl_user_details, 8);
        sViewsWithIds.put(com.velnetia.kca.R.id.ivProfileIcon, 9);
        sViewsWithIds.put(com.velnetia.kca.R.id.divider1, 10);
        sViewsWithIds.put(com.velnetia.kca.R.id.fl_cancel, 11);
        sViewsWithIds.put(com.velnetia.kca.R.id.fl_check, 12);
        sViewsWithIds.put(com.velnetia.kca.R.id.btn_request_status, 13);
    }
    /**
     * Root card of the row; it is the view that receives the click listener, so the whole card is
     * the tap target.
     */
    public final NeumorphCardView mboundView0;
    /**
     * Cached listener, created on the first bind with a non-null view model; later passes only
     * change its value field, so rebinding a recycled row does not allocate a new listener.
     */
    public ItemMyInboxLeaveBindingImpl.OnClickListenerImpl mItemOnClickCom_kent_kca_view_inbox_MyInboxLeaveAdapter;

    public ItemMyInboxLeaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array: slot 0 is the root card, 1 to 7 are the bound text
        // views and 8 to 13 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                14, null, sViewsWithIds));
    }
    private ItemMyInboxLeaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NeumorphButton) bindings[13]
            , (NeumorphImageButton) bindings[11]
            , (NeumorphImageButton) bindings[12]
            , (CircleImageView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (NeumorphCardView) bindings[0];
        // Clearing the tags drops the markers that mapBindings used to locate these views, which
        // leaves each view's plain tag free for other use.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        this.hintView.setTag(null);
        this.footerView.setTag(null);
        this.captionView.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the library hand back this
        // same instance for the view later, for example when a list row is reused.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind; the views are still empty when the
        // constructor returns, until executeBindings has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs; 0x200 alone is enough because every mask tested in
        // executeBindings includes it, so all blocks run on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the state right after construction and
        // before the first executeBindings pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id each observable was registered with in executeBindings: 0
        // dateRangeText, 1 daysBeforeText, 2 leaveTypeText, 3 daysText, 4 employeeIdText, 5
        // transactionTimesText, 6 nameText, 7 transactionVisibility. Returning true tells the
        // caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateRangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDaysBeforeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLeaveTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDaysText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmployeeIdText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTransactionTimesText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTransactionVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateRangeText(androidx.databinding.ObservableField<java.lang.String> ViewModelDateRangeText, int fieldId) {
        // ObservableField and ObservableInt report a new value with BR._all. Any other field id
        // returns false and leaves the flags alone, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDaysBeforeText(androidx.databinding.ObservableField<java.lang.String> ViewModelDaysBeforeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeaveTypeText(androidx.databinding.ObservableField<java.lang.String> ViewModelLeaveTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDaysText(androidx.databinding.ObservableField<java.lang.String> ViewModelDaysText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeIdText(androidx.databinding.ObservableField<java.lang.String> ViewModelEmployeeIdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionTimesText(androidx.databinding.ObservableField<java.lang.String> ViewModelTransactionTimesText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameText(androidx.databinding.ObservableField<java.lang.String> ViewModelNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other handlers, but bit 0x80 only drives the visibility of captionView,
     * not any text.
     */
    private boolean onChangeViewModelTransactionVisibility(androidx.databinding.ObservableInt ViewModelTransactionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(LeaveItemViewModel ViewModel) {
        // Bit 0x100 is in every mask of executeBindings, so a new view model rereads every field.
        // It also re-registers listeners on the new observables, which drops the ones on the old
        // view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // 21 is the variable id that setVariable accepts; notifying it lets observers of this
        // binding see the swap.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are being written sets fresh bits. That triggers another pass instead of the
        // change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelDateRangeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDaysBeforeText = null;
        java.lang.String ViewModelDaysTextGet = null;
        java.lang.String ViewModelLeaveTypeTextGet = null;
        java.lang.String ViewModelTransactionTimesTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelLeaveTypeText = null;
        java.lang.String ViewModelEmployeeIdTextGet = null;
        androidx.databinding.ObservableInt ViewModelTransactionVisibility = null;
        java.lang.String ViewModelNameTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDateRangeText = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelNameText = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDaysText = null;
        int ViewModelTransactionVisibilityGet = 0;
        java.lang.String ViewModelDaysBeforeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelEmployeeIdText = null;
        // The view model is read once into a local, so every block in this pass works from the
        // same instance.
        LeaveItemViewModel ViewModel = viewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelTransactionTimesText = null;
        ItemMyInboxLeaveBindingImpl.OnClickListenerImpl ViewModelOnClickListener = null;

        // Example: when only nameText changes, the flags are 0x40. Since 0x40 & 0x301 is 0, this
        // block is skipped; only the 0x340 blocks run, and detailView is the only view updated.
        if ((dirtyFlags & 0x301L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.dateRangeText
                    ViewModelDateRangeText = ViewModel.dateRangeText;
                }
                // Passing null, as happens when the view model is null, removes the listener left
                // on the previous observable in slot 0. Otherwise later changes to dateRangeText
                // come back through onFieldChange case 0.
                updateRegistration(0, ViewModelDateRangeText);


                if (ViewModelDateRangeText != null) {
                    // read ViewModel.dateRangeText.get()
                    ViewModelDateRangeTextGet = ViewModelDateRangeText.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.daysBeforeText
                    ViewModelDaysBeforeText = ViewModel.daysBeforeText;
                }
                updateRegistration(1, ViewModelDaysBeforeText);


                if (ViewModelDaysBeforeText != null) {
                    // read ViewModel.daysBeforeText.get()
                    ViewModelDaysBeforeTextGet = ViewModelDaysBeforeText.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.leaveTypeText
                    ViewModelLeaveTypeText = ViewModel.leaveTypeText;
                }
                updateRegistration(2, ViewModelLeaveTypeText);


                if (ViewModelLeaveTypeText != null) {
                    // read ViewModel.leaveTypeText.get()
                    ViewModelLeaveTypeTextGet = ViewModelLeaveTypeText.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.daysText
                    ViewModelDaysText = ViewModel.daysText;
                }
                updateRegistration(3, ViewModelDaysText);


                if (ViewModelDaysText != null) {
                    // read ViewModel.daysText.get()
                    ViewModelDaysTextGet = ViewModelDaysText.get();
                }
        }
        // Runs only for a new view model or a full invalidation. With a null view model the
        // listener stays null, so the card's click handler is removed further down.
        if ((dirtyFlags & 0x300L) != 0) {



                if (ViewModel != null) {
                    // reuse the click listener and point it at the current view model
                    ViewModelOnClickListener = mItemOnClickCom_kent_kca_view_inbox_MyInboxLeaveAdapter;
                    if (ViewModelOnClickListener == null) {
                        ViewModelOnClickListener = new ItemMyInboxLeaveBindingImpl.OnClickListenerImpl();
                        mItemOnClickCom_kent_kca_view_inbox_MyInboxLeaveAdapter = ViewModelOnClickListener;
                    }
                    ViewModelOnClickListener.value = ViewModel;
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.employeeIdText
                    ViewModelEmployeeIdText = ViewModel.employeeIdText;
                }
                updateRegistration(4, ViewModelEmployeeIdText);


                if (ViewModelEmployeeIdText != null) {
                    // read ViewModel.employeeIdText.get()
                    ViewModelEmployeeIdTextGet = ViewModelEmployeeIdText.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.transactionTimesText
                    ViewModelTransactionTimesText = ViewModel.transactionTimesText;
                }
                updateRegistration(5, ViewModelTransactionTimesText);


                if (ViewModelTransactionTimesText != null) {
                    // read ViewModel.transactionTimesText.get()
                    ViewModelTransactionTimesTextGet = ViewModelTransactionTimesText.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.nameText
                    ViewModelNameText = ViewModel.nameText;
                }
                updateRegistration(6, ViewModelNameText);


                if (ViewModelNameText != null) {
                    // read ViewModel.nameText.get()
                    ViewModelNameTextGet = ViewModelNameText.get();
                }
        }
        // If the view model or the field is null the value stays 0, which is View.VISIBLE, so the
        // caption is then shown rather than hidden.
        if ((dirtyFlags & 0x380L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.transactionVisibility
                    ViewModelTransactionVisibility = ViewModel.transactionVisibility;
                }
                updateRegistration(7, ViewModelTransactionVisibility);


                if (ViewModelTransactionVisibility != null) {
                    // read ViewModel.transactionVisibility.get()
                    ViewModelTransactionVisibilityGet = ViewModelTransactionVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            // Attaching the same cached listener again is harmless; what changes between view
            // models is only its value field.
            this.mboundView0.setOnClickListener(ViewModelOnClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The view names do not follow the data. titleView shows daysBeforeText, subtitleView
            // daysText, valueView employeeIdText, detailView nameText, hintView dateRangeText,
            // footerView leaveTypeText and captionView transactionTimesText.
            TextViewBindingAdapter.setText(this.titleView, ViewModelDaysBeforeTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, ViewModelDaysTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.valueView, ViewModelEmployeeIdTextGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.detailView, ViewModelNameTextGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.hintView, ViewModelDateRangeTextGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.footerView, ViewModelLeaveTypeTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.captionView, ViewModelTransactionTimesTextGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // captionView gets both its text (bit 0x20) and its visibility (bit 0x80), and each
            // part updates independently of the other.
            this.captionView.setVisibility(ViewModelTransactionVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached. It is read at click time, so a
         * click acts for the view model bound most recently.
         */
        public LeaveItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            LeaveItemViewModel value = this.value;
            // The view model's MyInboxLeave goes into the extras as a Parcelable under the key
            // leave_item, and anything reading it has to use that same key. The context taken from
            // the view model is the one that starts the activity.
            Context context = value.context;
            MyInboxLeave leaveItem = value.leave;
            Intent intent = new Intent(context, MyInboxLeaveDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("leave_item", leaveItem);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dateRangeText
        flag 1 (0x2L): viewModel.daysBeforeText
        flag 2 (0x4L): viewModel.leaveTypeText
        flag 3 (0x8L): viewModel.daysText
        flag 4 (0x10L): viewModel.employeeIdText
        flag 5 (0x20L): viewModel.transactionTimesText
        flag 6 (0x40L): viewModel.nameText
        flag 7 (0x80L): viewModel.transactionVisibility
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted. Any other id returns false without touching state, and
        // a value of the wrong type fails the cast.
        if (21 == variableId) {
            setViewModel((LeaveItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
