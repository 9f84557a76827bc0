/*
 * Binds one team-member card to an EmployeeCardViewModel. It shows employee code, name,
 * designation, attendance status text and icon, plus a last-location line whose visibility and
 * text come from observable fields. Two cached listeners serve the buttons. One sends a plain-text
 * intent to WhatsApp for the employee's number, or opens its store page when the app is absent;
 * the other opens the dialer with a number that starts with a plus sign. Field changes and
 * setViewModel set bits in mDirtyFlags, and executeBindings snapshots them; bit 0x20 (new view
 * model) and bit 0x40 (invalidateAll) are in every mask.
 */
package com.velnetia.kca.databinding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.attendance3.EmployeeCardViewModel;
import binding.ItemMyTeamListBinding;




import com.velnetia.kca.BR;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemMyTeamListBindingImpl extends ItemMyTeamListBinding  {

    /**
     * These four views carry no binding expression and fill slots 10 to 13; slot 12 is passed to
     * the superclass and the others are only located.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.llEmpDetails, 10);
        sViewsWithIds.put(com.velnetia.kca.R.id.emp_data_layout, 11);
        sViewsWithIds.put(com.velnetia.kca.R.id.ivProfileImage, 12);
        sViewsWithIds.put(com.velnetia.kca.R.id.btnLocationIcon, 13);
    }
    /**
     * Cached listeners for the WhatsApp and dial buttons. They are created on the first bind with
     * a non-null view model, and later only their value field is repointed.
     */
    public OnClickListenerImpl mViewModelWhatsAppClicak;
    public OnClickListenerImpl1 mViewModelDialClicak;

    public ItemMyTeamListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: 0 is the root card, 1 to 9 are bound views and 10 to 13 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                14, null, sViewsWithIds));
    }
    private ItemMyTeamListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (com.velnetia.kca.neumorphism.NeumorphImageButton) bindings[9]
            , (com.velnetia.kca.neumorphism.NeumorphImageButton) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]

            );
        this.attendanceStatusIconView.setTag(null);
        this.dialButton.setTag(null);
        this.whatsAppButton.setTag(null);
        this.lastLocationLayout.setTag(null);
        ((NeumorphCardView) bindings[0]).setTag(null);
        this.lastLocationTextView.setTag(null);
        this.attendanceStatusTextView.setTag(null);
        this.designationTextView.setTag(null);
        this.employeeCodeTextView.setTag(null);
        this.employeeNameTextView.setTag(null);
        // Registers this binding on the root so the library can find it again for that view.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so this alone makes the next pass rebind all views and
                // both listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match updateRegistration: 0 lastLocationVisibility, 1 lastLocationText, 2
        // attendanceStatusIcon, 3 attendanceStatusText, 4 designationText; only BR._all
        // notifications mark a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastLocationVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLastLocationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAttendanceStatusIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelAttendanceStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDesignationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastLocationVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLastLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastLocationText(androidx.databinding.ObservableField<java.lang.String> ViewModelLastLocationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttendanceStatusIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAttendanceStatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttendanceStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelAttendanceStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesignationText(androidx.databinding.ObservableField<java.lang.String> ViewModelDesignationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EmployeeCardViewModel ViewModel) {
        // Bit 0x20 is in every mask, so a new view model rereads the employee data and
        // re-registers all five observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock; changes arriving during the pass set new bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable ViewModelAttendanceStatusIconGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAttendanceStatusIcon = null;
        java.lang.String ViewModelDesignationTextGet = null;
        java.lang.String ViewModelLastLocationTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDesignationText = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelLastLocationVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelLastLocationText = null;
        EmployeeCardViewModel ViewModel = mViewModel;
        java.lang.String viewModelEmployeeEmpCode = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelAttendanceStatusText = null;
        int ViewModelLastLocationVisibilityGetViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelEmployeeName = null;
        Integer ViewModelLastLocationVisibilityGet = null;
        java.lang.String ViewModelAttendanceStatusTextGet = null;
        OnClickListenerImpl ViewModelWhatsAppListener = null;
        OnClickListenerImpl1 ViewModelDialListener = null;

        // 0x7f covers all seven bits; with none set the read phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Code, name and both listeners depend only on a new view model (0x20) or an
            // invalidation (0x40). getEmployee() is not observable, so edits to the employee
            // appear only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0 && ViewModel != null) {

                    // read ViewModel.getEmployee().empCode
                    viewModelEmployeeEmpCode = ViewModel.getEmployee().getEmpCode();


                    // read (ViewModel.getEmployee().empCode) ?? ("")
                    if (viewModelEmployeeEmpCode == null) {
                        // A null empCode is shown as an empty string; the name gets no such
                        // fallback and is passed through unchanged.
                        viewModelEmployeeEmpCode = "";
                    }


                    // WhatsApp button listener, reused and pointed at the current view model
                    ViewModelWhatsAppListener = mViewModelWhatsAppClicak;
                    if (ViewModelWhatsAppListener == null) {
                        ViewModelWhatsAppListener = new OnClickListenerImpl();
                        mViewModelWhatsAppClicak = ViewModelWhatsAppListener;
                    }
                    ViewModelWhatsAppListener.value = ViewModel;
                    // dial button listener, reused and pointed at the current view model
                    ViewModelDialListener = mViewModelDialClicak;
                    if (ViewModelDialListener == null) {
                        ViewModelDialListener = new OnClickListenerImpl1();
                        mViewModelDialClicak = ViewModelDialListener;
                    }
                    ViewModelDialListener.value = ViewModel;
                    // read ViewModel.getEmployee().name
                    ViewModelEmployeeName = ViewModel.getEmployee().getName();
            }
            if ((dirtyFlags & 0x61L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.lastLocationVisibility
                        ViewModelLastLocationVisibility = ViewModel.getLastLocationVisibility();
                    }
                // Registering null, as happens for a null view model, drops the listener left on
                // the previous observable in slot 0.
                updateRegistration(0, ViewModelLastLocationVisibility);


                    if (ViewModelLastLocationVisibility != null) {
                        // read ViewModel.lastLocationVisibility.get()
                        ViewModelLastLocationVisibilityGet = ViewModelLastLocationVisibility.get();
                    }


                    // unbox ViewModel.lastLocationVisibility.get(), null becomes 0
                    ViewModelLastLocationVisibilityGetViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelLastLocationVisibilityGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.lastLocationText
                        ViewModelLastLocationText = ViewModel.getLastLocationText();
                    }
                updateRegistration(1, ViewModelLastLocationText);


                    if (ViewModelLastLocationText != null) {
                        // read ViewModel.lastLocationText.get()
                        ViewModelLastLocationTextGet = ViewModelLastLocationText.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.attendanceStatusIcon
                        ViewModelAttendanceStatusIcon = ViewModel.getAttendanceStatusIcon();
                    }
                updateRegistration(2, ViewModelAttendanceStatusIcon);


                    if (ViewModelAttendanceStatusIcon != null) {
                        // read ViewModel.attendanceStatusIcon.get()
                        ViewModelAttendanceStatusIconGet = ViewModelAttendanceStatusIcon.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.attendanceStatusText
                        ViewModelAttendanceStatusText = ViewModel.getAttendanceStatusText();
                    }
                updateRegistration(3, ViewModelAttendanceStatusText);


                    if (ViewModelAttendanceStatusText != null) {
                        // read ViewModel.attendanceStatusText.get()
                        ViewModelAttendanceStatusTextGet = ViewModelAttendanceStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.designationText
                        ViewModelDesignationText = ViewModel.getDesignationText();
                    }
                updateRegistration(4, ViewModelDesignationText);


                    if (ViewModelDesignationText != null) {
                        // read ViewModel.designationText.get()
                        ViewModelDesignationTextGet = ViewModelDesignationText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // The drawable becomes the view's background, not its image content; a null value
            // clears the background.
            this.attendanceStatusIconView.setBackground(ViewModelAttendanceStatusIconGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null view model both listeners are null, so both buttons lose their click
            // handlers, and the code and name views are cleared.
            this.dialButton.setOnClickListener(ViewModelDialListener);
            this.whatsAppButton.setOnClickListener(ViewModelWhatsAppListener);
            TextViewBindingAdapter.setText(this.employeeCodeTextView, viewModelEmployeeEmpCode);
            TextViewBindingAdapter.setText(this.employeeNameTextView, ViewModelEmployeeName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Visibility goes to the whole lastLocationLayout, so the text view inside it is
            // hidden together with its container.
            this.lastLocationLayout.setVisibility(ViewModelLastLocationVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.lastLocationTextView, ViewModelLastLocationTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.attendanceStatusTextView, ViewModelAttendanceStatusTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.designationTextView, ViewModelDesignationTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings; read when the WhatsApp button is tapped, so it uses the most
         * recently bound view model.
         */
        public EmployeeCardViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            EmployeeCardViewModel value = this.value;
            // Any exception in this handler is caught and logged, so a failure leaves the click
            // with no visible effect.
            try {
                String phoneNumber = value.getEmployee().getPhoneNumber();
                // Checks via Utils whether a package named com.whatsapp is installed, and if so
                // targets that package directly with a SEND intent.
                if (Utils.INSTANCE.appInstalledOrNot(value.getContext(), "com.whatsapp")) {
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK lets the context start the activity even when it is
                    // not an Activity.
                    intent.setAction("android.intent.action.SEND").setPackage("com.whatsapp").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", ".");
                    value.getContext().startActivity(intent);
                } else {
                    // WhatsApp missing: tell the user and open its store page
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ToastUtils utils = ToastUtils.INSTANCE;
                    Context context = value.getContext();
                    // The toast is shown first, and then the store page is opened with a market
                    // URI for the same package.
                    utils.showToastShort(context, context.getString(com.velnetia.kca.R.string.whatsapp_not_installed));
                    value.getContext().startActivity(intent);
                }
            } catch (Exception e) {
                AppLogger.Companion.logException(e);
            }
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings; read when the dial button is tapped.
         */
        public EmployeeCardViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            EmployeeCardViewModel value = this.value;
            // If no app handles ACTION_DIAL the exception is logged and the click does nothing
            // visible.
            Intent intent = new Intent("android.intent.action.DIAL");
            // Example: 9876543210 gives tel:+9876543210. A number whose trimmed form already
            // begins with a plus, such as " +4420", is used as it is, surrounding spaces included.
            String phoneNumber = value.getEmployee().getPhoneNumber();
            // prefix "+" unless the trimmed number already starts with it
            intent.setData(Uri.parse("tel:" + (!kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trim((CharSequence) (phoneNumber == null ? "" : phoneNumber))
                    .toString(), "+", false) ? "+" + phoneNumber : phoneNumber)));
            // Needed so the dialer can be started from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                value.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLogger.Companion.logException(e);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lastLocationVisibility
        flag 1 (0x2L): viewModel.lastLocationText
        flag 2 (0x4L): viewModel.attendanceStatusIcon
        flag 3 (0x8L): viewModel.attendanceStatusText
        flag 4 (0x10L): viewModel.designationText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is handled; any other id returns false, and a value of the wrong type fails
        // the cast.
        if (21 == variableId) {
            setViewModel((EmployeeCardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
