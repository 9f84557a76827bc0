/*
 * Binds an exception-detail screen's views to a MyInboxExceptionDetailsVM and routes its three
 * action buttons back into that viewmodel. The constructor takes views from the slot array filled
 * by mapBindings, attaches the included layouts and schedules a full bind. Changes arrive as bits
 * in mDirtyFlags: 0x1000 from invalidateAll, 0x800 from setViewModel, and one low bit per observed
 * field from onFieldChange. executeBindings takes and clears those bits, re-reads only the
 * viewmodel fields whose bits are set, writes them to views, then runs the included bindings.
 * Button clicks reach onClick by listener id, which runs date, permission and age checks before
 * firing a viewmodel event or sending a reject request.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.network.api.CAApiService;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

import app.callbacks2.ExceptionStatusHandler;
import ui.adapter.ViewClickAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Objects;

import java.util.Calendar;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Holds the flag set and listener wiring for one inflated screen; the superclass owns the view
 * fields passed to it in the constructor.
 */
public final class MyInboxExceptionDetailsBindingImpl
        extends MyInboxExceptionDetailsBinding
        implements OnClickListener.ClickHandler {
    /**
     * The size 21 must match the slot count passed to mapBindings, because the static block below
     * places included layouts by slot number.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps views that need lookup but have no bound expression to fixed slots 17 to 20, which the
     * constructor then casts and hands to the superclass.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Each listener carries an id that onClick switches on: approve is 2, reject is 1 and
     * regularise is 3.
     */
    public final OnClickListener approveListener;
    public final OnClickListener rejectListener;
    public final OnClickListener regulariseListener;
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll replaces this with
     * 0x1000; reads and writes happen under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout documentContainer;
    @NonNull
    public final ExceptionDetailsBinding includedFooterInOutDetails;
    @NonNull
    public final InboxExceptionDetailsBinding includedHeaderInOutList;
    @NonNull
    public final LayoutProgressBaseBinding includedHeaderBack;
    @NonNull
    public final LinearLayout inOutContainer;

    static {
        // Slot 0 (the root) includes two layouts at slots 13 and 16; slot 13 is passed to the
        // superclass while slot 16 is cast to LayoutProgressBaseBinding and stored in
        // includedHeaderBack.
        INCLUDES.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"},
                new int[]{13, 16},
                new int[]{R.layout.layout_header_back,
                        R.layout.layout_progress_base});
        // Slot 7, the LinearLayout passed to the superclass as the check-in/out container,
        // includes the list header at slot 14 and the details footer at slot 15.
        INCLUDES.setIncludes(7, new String[]{"header_inbox_exception_check_in_out_list",
                        "footer_myinbox_exception_in_out_details_item"},
                new int[]{14, 15},
                new int[]{R.layout.header_inbox_exception_check_in_out_list,
                        R.layout.footer_myinbox_exception_in_out_details_item});
        // Keys are view ids and values are slot indices, so mapBindings can store each view at a
        // known array position.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ivProfileIcon, 17);
        VIEWS_WITH_IDS.put(R.id.rv_checkInOutDetails, 18);
        VIEWS_WITH_IDS.put(R.id.tv_uploaded_document_title, 19);
        VIEWS_WITH_IDS.put(R.id.rv_document_items, 20);
    }

    public MyInboxExceptionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // mapBindings walks the root's view tree and returns a 21-entry array indexed by the slot
        // numbers declared in the static block.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 21,
                        INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Casts each slot to its view type; the argument order must follow the superclass constructor
     * exactly, or views land in the wrong fields or a cast fails.
     */
    private MyInboxExceptionDetailsBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[11],
                (NeumorphButton) bindings[10], (NeumorphButton) bindings[9],
                (NeumorphButton) bindings[12], (ConstraintLayout) bindings[0],
                (CircleImageView) bindings[17], (ImageTextHeaderBinding) bindings[13],
                (LinearLayout) bindings[7], (RecyclerView) bindings[18],
                (RecyclerView) bindings[20], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[19]);
        // mapBindings finds bound views by their tags, so each one is cleared to null once the
        // view has been taken.
        this.btnRegularise.setTag(null);
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.btnErrorMsg.setTag(null);
        this.clRoot.setTag(null);
        // Registering an included binding as contained ties it to this binding, so its work runs
        // through the executeBindingsOn calls at the end of executeBindings.
        final ViewDataBinding containedBinding = this.includedLayout;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        this.llCheckInOut.setTag(null);
        // The field name says header, but this slot is the progress layout; slot 13 went to the
        // superclass as includedLayout.
        this.includedHeaderBack = (LayoutProgressBaseBinding) bindings[16];
        if (this.includedHeaderBack != null) {
            setContainedBinding(this.includedHeaderBack);
        }
        this.documentContainer = (LinearLayout) bindings[1];
        this.documentContainer.setTag(null);
        this.includedHeaderInOutList = (InboxExceptionDetailsBinding) bindings[14];
        if (this.includedHeaderInOutList != null) {
            setContainedBinding(this.includedHeaderInOutList);
        }
        this.includedFooterInOutDetails = (ExceptionDetailsBinding) bindings[15];
        if (this.includedFooterInOutDetails != null) {
            setContainedBinding(this.includedFooterInOutDetails);
        }
        this.inOutContainer = (LinearLayout) bindings[8];
        this.inOutContainer.setTag(null);
        this.tvSubErrorMsg.setTag(null);
        this.tvEmployeeName.setTag(null);
        this.tvEmployeeId.setTag(null);
        this.tvDescription.setTag(null);
        this.tvRemarks.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library return it
        // later when given the root view.
        root.setTag(R.id.dataBinding, this);
        this.approveListener = new OnClickListener(
                this, 2);
        this.rejectListener = new OnClickListener(
                this, 1);
        this.regulariseListener = new OnClickListener(
                this, 3);
        // Must run last: invalidateAll calls invalidateAll on all four included bindings, so every
        // field it touches has to be assigned first.
        invalidateAll();
    }

    /**
     * Sets only bit 0x800, which every read block in executeBindings tests, so all
     * viewmodel-backed values are re-read; a null viewmodel makes every value fall back to null, 0
     * or GONE.
     */
    @Override
    public final void setViewModel(@Nullable MyInboxExceptionDetailsVM Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        // Notifies with property id 21, the same id setVariable accepts, then queues a rebind
        // instead of binding at once.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass and is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final MyInboxExceptionDetailsVM viewModel = this.viewModel;
        final String subErrorMsg;
        final int inOutVisibility;
        final ViewClickAdapter headervm;
        final String errorMsg;
        final String description;
        final LayoutProgressVM layoutProgressVm;
        final String employeeName;
        final String employeeId;
        final String remarks;
        final int bindLinearLayoutCount;
        final int imageVisibility;
        final int buttonVisibility;
        // 0x1ffd covers bits 0x1 and 0x4 through 0x1000, leaving out 0x2. A remarks change alone
        // sets 0x20, which passes this test and then only the 0x1820 block below.
        if (((0x1ffdL & dirtyFlags) != 0)) {
            // Each block tests its own field bit together with 0x1800, so it runs on a full
            // invalidate, a viewmodel swap or a change to that field; here 0x1801 is requestStatus
            // at slot 0.
            if ((dirtyFlags & 0x1801L) != 0) {
                final ObservableField<String> subErrorMsgField = viewModel != null ? viewModel.requestStatus : null;
                // updateRegistration(0, field) subscribes to the field so later changes call
                // onFieldChange with index 0; passing null drops the previous subscription for
                // that slot.
                updateRegistration(0, subErrorMsgField);
                if (subErrorMsgField != null) {
                    subErrorMsg = subErrorMsgField.get();
                } else {    subErrorMsg = null;    }
            } else {    subErrorMsg = null;    }
            if ((dirtyFlags & 0x1840L) != 0) {
                // progressVisibility is written unchanged to documentContainer at the 0x1840 step.
                // With no viewmodel the value is 0, which equals View.VISIBLE.
                final ObservableInt inOutVisibilityField = viewModel != null ? viewModel.progressVisibility : null;
                updateRegistration(6, inOutVisibilityField);
                if (inOutVisibilityField != null) {
                    inOutVisibility = inOutVisibilityField.get();
                } else {    inOutVisibility = 0;    }
            } else {    inOutVisibility = 0;    }
            // toolbar and getProgress() are not observed, so they are re-read only when the
            // viewmodel changes or everything is invalidated (0x1800).
            if ((dirtyFlags & 0x1800L) != 0) {
                headervm = viewModel != null ? viewModel.toolbar : null;
                if (viewModel != null) {
                    layoutProgressVm = viewModel.getProgress();
                } else {    layoutProgressVm = null;    }
            } else {    headervm = null;    layoutProgressVm = null;    }
            // 0x1a00 is 0x1000 | 0x800 | 0x200, the bit onFieldChange sets for slot 9,
            // employeeName.
            if ((dirtyFlags & 0x1a00L) != 0) {
                final ObservableField<String> employeeNameField = viewModel != null ? viewModel.employeeName : null;
                updateRegistration(9, employeeNameField);
                if (employeeNameField != null) {
                    employeeName = employeeNameField.get();
                } else {    employeeName = null;    }
            } else {    employeeName = null;    }
            if ((dirtyFlags & 0x1900L) != 0) {
                // isBackEnabled is mapped to VISIBLE or GONE for btnErrorMsg; a missing field
                // counts as false, which hides the button.
                final ObservableBoolean buttonVisField = viewModel != null ? viewModel.isBackEnabled : null;
                updateRegistration(8, buttonVisField);
                boolean buttonVisBool = false;
                if (buttonVisField != null) {
                    buttonVisBool = buttonVisField.get();
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                    if (buttonVisBool) {
                        dirtyFlags |= 0x10000L;
                    } else {    dirtyFlags |= 0x8000L;    }
                }
                if (buttonVisBool) {
                    buttonVisibility = View.VISIBLE;
                } else {    buttonVisibility = View.GONE;    }
            } else {    buttonVisibility = 0;    }
            // The subject field fills the text of btnErrorMsg, and isBackEnabled controls that
            // button's visibility.
            if ((dirtyFlags & 0x1c00L) != 0) {
                final ObservableField<String> errorMsgField = viewModel != null ? viewModel.subject : null;
                updateRegistration(10, errorMsgField);
                if (errorMsgField != null) {
                    errorMsg = errorMsgField.get();
                } else {    errorMsg = null;    }
            } else {    errorMsg = null;    }
            if ((dirtyFlags & 0x1810L) != 0) {
                final ObservableField<String> descriptionField = viewModel != null ? viewModel.description : null;
                updateRegistration(4, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                } else {    description = null;    }
            } else {    description = null;    }
            if ((dirtyFlags & 0x1820L) != 0) {
                final ObservableField<String> remarksField = viewModel != null ? viewModel.remarks : null;
                updateRegistration(5, remarksField);
                if (remarksField != null) {
                    remarks = remarksField.get();
                } else {    remarks = null;    }
            } else {    remarks = null;    }
            if ((dirtyFlags & 0x1880L) != 0) {
                final ObservableField<String> employeeIdField = viewModel != null ? viewModel.employeeId : null;
                updateRegistration(7, employeeIdField);
                if (employeeIdField != null) {
                    employeeId = employeeIdField.get();
                } else {    employeeId = null;    }
            } else {    employeeId = null;    }
            // isContentVisible decides inOutContainer's visibility: true gives VISIBLE, while
            // false or a missing field gives GONE.
            if ((dirtyFlags & 0x1804L) != 0) {
                final ObservableBoolean bindLinearLayout = viewModel != null ? viewModel.isContentVisible : null;
                updateRegistration(2, bindLinearLayout);
                boolean bindLinearLayoutBool = false;
                if (bindLinearLayout != null) {
                    bindLinearLayoutBool = bindLinearLayout.get();
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (bindLinearLayoutBool) {
                        dirtyFlags |= 0x4000L;
                    } else {    dirtyFlags |= 0x2000L;    }
                }
                if (bindLinearLayoutBool) {
                    bindLinearLayoutCount = View.VISIBLE;
                } else {    bindLinearLayoutCount = View.GONE;    }
            } else {    bindLinearLayoutCount = 0;    }
            if ((dirtyFlags & 0x1808L) != 0) {
                // imageVisibility is passed through to llCheckInOut unchanged, so the viewmodel
                // must hold a View visibility constant there.
                final ObservableInt bindImageVisibility = viewModel != null ? viewModel.imageVisibility : null;
                updateRegistration(3, bindImageVisibility);
                if (bindImageVisibility != null) {
                    imageVisibility = bindImageVisibility.get();
                } else {    imageVisibility = 0;    }
            } else {    imageVisibility = 0;    }
        } else {
            // These defaults are never written to a view: every view update below tests the same
            // mask as the block that fills its value, and all those masks include bits this branch
            // has found clear.
            subErrorMsg = null;
            inOutVisibility = 0;
            imageVisibility = 0;
            headervm = null;
            errorMsg = null;
            description = null;
            layoutProgressVm = null;
            remarks = null;
            employeeName = null;
            employeeId = null;
            bindLinearLayoutCount = 0;
            buttonVisibility = 0;
        }
        // Only invalidateAll sets 0x1000, so the click listeners are attached once per full
        // invalidation and are not set again when the viewmodel is swapped.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.btnRegularise.setOnClickListener(this.regulariseListener);
            this.btnApprove.setOnClickListener(this.approveListener);
            this.btnReject.setOnClickListener(this.rejectListener);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.btnErrorMsg, errorMsg);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.btnErrorMsg.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // The included bindings get the new viewmodel objects here but keep their own dirty
            // flags; their views update only when executeBindingsOn runs below.
            this.includedLayout.setVm(headervm);
            this.includedHeaderBack.setLayoutProgressVm(layoutProgressVm);
            this.includedHeaderInOutList.setViewModel(viewModel);
            this.includedFooterInOutDetails.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.llCheckInOut.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.documentContainer.setVisibility(inOutVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.inOutContainer.setVisibility(bindLinearLayoutCount);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubErrorMsg, subErrorMsg);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmployeeName, employeeName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmployeeId, employeeId);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.tvRemarks, remarks);
        }
        // Runs each included binding's pending work on every pass after this binding's values are
        // written, whatever the dirty bits were.
        executeBindingsOn(includedLayout);
        executeBindingsOn(includedHeaderInOutList);
        executeBindingsOn(includedFooterInOutDetails);
        executeBindingsOn(includedHeaderBack);
    }

    /**
     * A pass is pending if this binding has any dirty bit or any of the four included bindings
     * still has work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includedLayout.hasPendingBindings() ||
                this.includedHeaderInOutList.hasPendingBindings() ||
                this.includedFooterInOutDetails.hasPendingBindings() ||
                this.includedHeaderBack.hasPendingBindings();
    }

    /**
     * Assigns 0x1000 instead of OR-ing it in, which drops any single-field bits; this is harmless
     * because 0x1000 is part of every mask in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = (long)4096;
        }
        this.includedLayout.invalidateAll();
        this.includedHeaderInOutList.invalidateAll();
        this.includedFooterInOutDetails.invalidateAll();
        this.includedHeaderBack.invalidateAll();
        requestRebind();
    }

    /**
     * fieldIndex is the slot given to updateRegistration, and slot n sets bit 1 << n. For example,
     * slot 5 (remarks) sets 32, which is 0x20. Only fieldId 0 counts as a change, and returning
     * true asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int fieldIndex, @Nullable Object viewModel, int fieldId) {
        switch (fieldIndex) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)1;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)2;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)4;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)8;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)16;
                    }
                    return true;
                }
                return false;
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)32;
                    }
                    return true;
                }
                return false;
            case 6 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)64;
                    }
                    return true;
                }
                return false;
            case 7 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)128;
                    }
                    return true;
                }
                return false;
            case 8 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)256;
                    }
                    return true;
                }
                return false;
            case 9 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)512;
                    }
                    return true;
                }
                return false;
            case 10 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= (long)1024;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * sourceId is the id passed to each OnClickListener in the constructor; with no viewmodel set,
     * every branch does nothing.
     */
    @Override
    public final void onClick(int sourceId) {
        final MyInboxExceptionDetailsVM viewmodel;
        switch(sourceId) {
            // Regularise runs checks in order. A failed server-date check navigates back,
            // superAdminApproveException exactly FALSE shows a toast (null passes, since
            // Objects.equals(null, FALSE) is false), and a restricted exception shows a toast.
            // Then the age check runs, and otherwise regulariseEvent fires.
            case 3:
                viewmodel = this.viewModel;
                if (viewmodel != null) {
                    if (!TimeManager.INSTANCE.validateServerAndCurrentDate(viewmodel.application)) {
                        viewmodel.navigateBackEvent.setValue(Boolean.TRUE);
                    } else if (Objects.equals(viewmodel.superAdminApproveException.get(), Boolean.FALSE)) {
                        ToastUtils.INSTANCE.showToastShort(viewmodel.application, viewmodel.application.getString(R.string.you_dont_have_permission_to_approve_exception));
                    } else if (TimeManager.INSTANCE.isRestrictedForExceptionAction(viewmodel.exceptionDetail.getValue(), true)) {
                        ToastUtils.INSTANCE.showToastShort(viewmodel.application, viewmodel.application.getString(R.string.you_cannot_regularise_exception_for_previous_month));
                    } else {
                        // Loads the profile from preferences the first time and stores it in the
                        // static UserSession.profile, so later clicks and other code reuse it.
                        if (UserSession.profile == null) {
                            final PreferenceUtils.Companion preferences = PreferenceUtils.Companion;
                            UserSession.profile = preferences.getInstance(CAttendanceApplication.instance).getProfileData();
                        }
                        final ProfileResponse profile = UserSession.profile;
                        // When there is no profile or no allowed-days value, defValue stays 0 and
                        // the age check below is skipped, so the action goes ahead.
                        int defValue = 0;
                        if (profile != null) {
                            final Integer exceptionAllowedDays = profile.getExceptionAllowedDays();
                            if (exceptionAllowedDays != null) {
                                defValue = exceptionAllowedDays;
                            }
                        }
                        // Block the action once the exception is older than the allowed number of days
                        if (defValue > 0) {
                            try {
                                final MyInboxException inboxException = viewmodel.exceptionDetail.getValue();
                                String sortKey;
                                if (inboxException != null) {
                                    sortKey = inboxException.getSortKey();
                                } else {    sortKey = null;    }
                                // A missing key becomes "0" so parsing does not fail on null; a
                                // non-numeric key still throws NumberFormatException, which the
                                // catch absorbs.
                                if (sortKey == null) {
                                    sortKey = "0";
                                }
                                final long sortKeyInLong = Long.parseLong(sortKey);
                                final long currentTime = Calendar.getInstance().getTimeInMillis();
                                final long daysDifferenceInBetweenMills = TimeManager.INSTANCE.getDaysDifferenceInBetweenMills(sortKeyInLong, currentTime);
                                // Strictly greater: with 3 allowed days a difference of 3 passes,
                                // while 4 shows the toast and returns before the event is set.
                                if (daysDifferenceInBetweenMills > defValue) {
                                    ToastUtils.INSTANCE.showToastShort(viewmodel.application, "You can't regularise this exception after " + defValue + " day(s)");
                                    return;
                                }
                            }
                            catch (Exception e) {
                                // Any failure in the age check is swallowed and control falls
                                // through to set the event, so a bad key never blocks the action.
                                final AppLogger logger = AppLogger.INSTANCE;
                                e.getMessage();
                            }
                        }
                        // Setting the event is all this handler does for regularise; whatever
                        // observes regulariseEvent carries the action further.
                        viewmodel.regulariseEvent.setValue(Boolean.TRUE);
                    }
                }
                break;
            // Approve runs the same checks as regularise with a different restriction message, and
            // on success only sets isRefreshRequired to TRUE.
            case 2:
                viewmodel = this.viewModel;
                if (viewmodel != null) {
                    if (!TimeManager.INSTANCE.validateServerAndCurrentDate(viewmodel.application)) {
                        viewmodel.navigateBackEvent.setValue(Boolean.TRUE);
                    } else if (Objects.equals(viewmodel.superAdminApproveException.get(), Boolean.FALSE)) {
                        ToastUtils.INSTANCE.showToastShort(viewmodel.application, viewmodel.application.getString(R.string.you_dont_have_permission_to_approve_exception));
                    } else if (TimeManager.INSTANCE.isRestrictedForExceptionAction(viewmodel.exceptionDetail.getValue(), true)) {
                        ToastUtils.INSTANCE.showToastShort(viewmodel.application, viewmodel.application.getString(R.string._regularisation_cut_off_date_validation_supervisor));
                    } else {
                        if (UserSession.profile == null) {
                            final PreferenceUtils.Companion preferences = PreferenceUtils.Companion;
                            UserSession.profile = preferences.getInstance(CAttendanceApplication.instance).getProfileData();
                        }
                        final ProfileResponse profile = UserSession.profile;
                        int defValue = 0;
                        if (profile != null) {
                            final Integer exceptionAllowedDays = profile.getExceptionAllowedDays();
                            if (exceptionAllowedDays != null) {
                                defValue = exceptionAllowedDays;
                            }
                        }
                        // Block the action once the exception is older than the allowed number of days
                        if (defValue > 0) {
                            try {
                                final MyInboxException inboxException = viewmodel.exceptionDetail.getValue();
                                String sortKey;
                                if (inboxException != null) {
                                    sortKey = inboxException.getSortKey();
                                } else {    sortKey = null;    }
                                if (sortKey == null) {
                                    sortKey = "0";
                                }
                                final long sortKeyInLong = Long.parseLong(sortKey);
                                final long currentTime = Calendar.getInstance().getTimeInMillis();
                                final long daysDifferenceInBetweenMills = TimeManager.INSTANCE.getDaysDifferenceInBetweenMills(sortKeyInLong, currentTime);
                                if (daysDifferenceInBetweenMills > defValue) {
                                    ToastUtils.INSTANCE.showToastShort(viewmodel.application, "You can't regularise this exception after " + defValue + " day(s)");
                                    return;
                                }
                            }
                            catch (Exception e) {
                                final AppLogger logger = AppLogger.INSTANCE;
                                e.getMessage();
                            }
                        }
                        viewmodel.isRefreshRequired.setValue(Boolean.TRUE);
                    }
                }
                break;
            // Reject runs the date and permission checks but has no cut-off restriction check.
            // After the age check it needs a network connection, then sends the request itself
            // instead of raising an event.
            case 1 :
                viewmodel = this.viewModel;
                if (viewmodel != null) {
                    if (!TimeManager.INSTANCE.validateServerAndCurrentDate(viewmodel.application)) {
                        viewmodel.navigateBackEvent.setValue(Boolean.TRUE);
                    } else if (Objects.equals(viewmodel.superAdminApproveException.get(), Boolean.FALSE)) {
                        ToastUtils.INSTANCE.showToastShort(viewmodel.application, viewmodel.application.getString(R.string.you_dont_have_permission_to_reject_exception));
                    } else {
                        if (UserSession.profile == null) {
                            final PreferenceUtils.Companion preferences = PreferenceUtils.Companion;
                            UserSession.profile = preferences.getInstance(CAttendanceApplication.instance).getProfileData();
                        }
                        final ProfileResponse profile = UserSession.profile;
                        int defValue = 0;
                        if (profile != null) {
                            final Integer exceptionAllowedDays = profile.getExceptionAllowedDays();
                            if (exceptionAllowedDays != null) {
                                defValue = exceptionAllowedDays;
                            }
                        }
                        // Block the action once the exception is older than the allowed number of days
                        if (defValue > 0) {
                            try {
                                final MyInboxException inboxException = viewmodel.exceptionDetail.getValue();
                                String sortKey;
                                if (inboxException != null) {
                                    sortKey = inboxException.getSortKey();
                                } else {    sortKey = null;    }
                                if (sortKey == null) {
                                    sortKey = "0";
                                }
                                final long sortKeyInLong = Long.parseLong(sortKey);
                                final long currentTime = Calendar.getInstance().getTimeInMillis();
                                final long daysDifferenceInBetweenMills = TimeManager.INSTANCE.getDaysDifferenceInBetweenMills(sortKeyInLong, currentTime);
                                if (daysDifferenceInBetweenMills > defValue) {
                                    ToastUtils.INSTANCE.showToastShort(viewmodel.application, "You can't regularise this exception after " + defValue + " day(s)");
                                    return;
                                }
                            }
                            catch (Exception e) {
                                final AppLogger logger = AppLogger.INSTANCE;
                                e.getMessage();
                            }
                        }
                        // viewmodel.startTime is what is sent as the exception id argument of
                        // rejectExceptionRequest.
                        final long exceptionId = viewmodel.startTime;
                        final MyInboxException.AttendanceStatus status = MyInboxException.AttendanceStatus.REJECTED;
                        final Utils utils = Utils.INSTANCE;
                        // With no connection only a toast is shown; the progress indicator is not
                        // started and no request is made.
                        if (!utils.isInternetConnected(viewmodel.application)) {
                            ToastUtils.INSTANCE.showToastShort(viewmodel.application, viewmodel.application.getString(R.string.no_internet));
                        } else {
                            // Progress is shown before subscribing; the handlers passed to
                            // subscribe receive the result and are expected to close it.
                            viewmodel.showProgress();
                            // The request runs on the scheduler from Utils and delivers to the
                            // main thread. ExceptionStatusHandler takes the success value with the
                            // id and REJECTED status, the second consumer takes errors, and
                            // addDisposable hands the subscription to the viewmodel.
                            viewmodel.addDisposable(CAApiService.ServiceFactory.getService().rejectExceptionRequest(exceptionId, status.getId(), "App")
                                    .subscribeOn(utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ExceptionStatusHandler(viewmodel, exceptionId, status), new androidx.camera.camera2.internal.CallbackDispatcher2(viewmodel, 4)));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only variable id 21 is accepted, matching notifyPropertyChanged in setViewModel. Other ids
     * return false so the caller knows nothing was set, and a value of the wrong type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((MyInboxExceptionDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
