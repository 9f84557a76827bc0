/*
 * Connects a RegulariseVM to the views of the regularise-exception screen and to four included
 * layout bindings. Each observable the view model exposes is registered under its own local id.
 * When one changes, onFieldChange() sets the matching bit in mDirtyFlags, and the rebind pass in
 * executeBindings() reads and applies only the dirty values. Setting a new view model or calling
 * invalidateAll() marks bits that are part of every update mask. Three click listeners route to
 * onClick(), which checks dates and the profile's allowed-day limit before switching the view
 * model's visibility fields into request mode. A text watcher copies the note field back into
 * noteText.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;

import ui.adapter.ViewClickAdapter;

import java.util.Calendar;
import java.util.Objects;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

/**
 * Binds RegulariseVM to the regularise-exception screen. Observable changes set bits in
 * mDirtyFlags, and executeBindings() then updates only the views whose bits are set.
 */
public final class RegulariseExceptionBinding extends RegulariseBinding5 implements OnClickListener.ClickHandler {
    /**
     * Says which layouts are included at which slots: the root at slot 0 holds layout_header_back
     * at 24 and layout_progress_base at 27, and the view at slot 4 holds the list header at 25 and
     * the details footer at 26.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to bindings-array slots for views found by id rather than by binding tag; it
     * is filled in the static block.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Created once in the constructor. It is attached to reasonInput as a text watcher only when
     * bit 26 is set, so edits flow back into the view model's noteText.
     */
    public androidx.databinding.InverseBindingListener remarkCallback;
    /**
     * Holds one bit per source of change, as laid out in executeBindings(). It is read and written under this
     * object's lock.
     */
    public long mDirtyFlags;
    /**
     * Included progress layout from slot 27; it receives the view model's progress object whenever
     * bit 25 or 26 is set.
     */
    public final LayoutProgressBaseBinding progressBinding;
    /**
     * Slot 1; its visibility follows loadingVisibility (local id 22).
     */
    public final LinearLayout headerContainer;
    /**
     * Slot 12; VISIBLE when imageUrl has a value and INVISIBLE when it is null.
     */
    public final TextView dateLabel;
    /**
     * Slot 13; it shows the imageUrl string as its text and sends taps to onClick(1) through
     * remarkClickListener.
     */
    public final TextInputEditText remarkInput;
    /**
     * Slot 16; its text comes from documentLabel and its visibility from durationVisibility, which
     * are two separate bits.
     */
    public final TextView statusLabel;
    /**
     * Slot 17; it shares statusVisibility with cancelButton, so both show and hide together.
     */
    public final FrameLayout actionFrame;
    /**
     * Slot 20; its visibility follows dateVisibility, which onClick() sets to VISIBLE on both
     * request paths.
     */
    public final LinearLayout attachmentContainer;
    /**
     * Slot 21; its visibility follows fixedVisibility.
     */
    public final NeumorphCardView remarkCard;
    /**
     * Included list header from slot 25; it is given the whole view model, not a single field.
     */
    public final RegulariseBinding3 headerBinding;
    /**
     * Included details footer from slot 26; it is also given the whole view model.
     */
    public final RegulariseBinding exceptionDetailsBinding;
    /**
     * Slot 5; its visibility follows timeVisibility, which the submit path in onClick() sets to
     * GONE.
     */
    public final LinearLayout checkInOutContainer;
    /**
     * Slot 7; it shares adminRemarkVisibility with reasonLabel.
     */
    public final TextView leaveLabel;
    /**
     * Slot 8; it shows the comments text and, together with leaveLabel, follows
     * adminRemarkVisibility.
     */
    public final TextView reasonLabel;
    /**
     * Source id 3, attached to submitButton. onClick(3) runs the checks and then shows the
     * out-time button.
     */
    public final OnClickListener submitClickListener;
    /**
     * Source id 1, attached to remarkInput. onClick(1) only raises refreshEvent.
     */
    public final OnClickListener remarkClickListener;
    /**
     * Source id 2, attached to cancelButton. onClick(2) runs the same checks as id 3 but shows the
     * shift section instead.
     */
    public final OnClickListener requestClickListener;
    static {
        // 34 is the size of the bindings array: one slot per tagged view, id-mapped view or
        // include, numbered 0 through 33.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(34);
        INCLUDES = includes;
        includes.setIncludes(0, new String[] {"layout_header_back", "layout_progress_base"}, new int[] {24, 27}, new int[] {R.layout.layout_header_back, R.layout.layout_progress_base});
        includes.setIncludes(4, new String[] {"header_exception_check_in_out_list", "footer_exception_in_out_details_item"}, new int[] {25, 26}, new int[] {R.layout.header_exception_check_in_out_list, R.layout.footer_exception_in_out_details_item});
        VIEWS_WITH_IDS = new SparseIntArray();
        // None of these views is updated in executeBindings(). The numbers are their slots in the bindings
        // array; for example, rv_checkInOutDetails is cast from slot 28.
        VIEWS_WITH_IDS.put(R.id.rv_checkInOutDetails, 28);
        VIEWS_WITH_IDS.put(R.id.et_mis_punch_time_card, 29);
        VIEWS_WITH_IDS.put(R.id.rvLeaveDocumentItems, 30);
        VIEWS_WITH_IDS.put(R.id.btn_attach_file, 31);
        VIEWS_WITH_IDS.put(R.id.tv_remark_title, 32);
        VIEWS_WITH_IDS.put(R.id.et_reg_emarks_card, 33);
    }
    /**
     * Public entry point. mapBindings walks the view tree once and fills a 34-slot array, which
     * the private constructor then casts into typed fields.
     */
    public RegulariseExceptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, INCLUDES, VIEWS_WITH_IDS));
    }
    // Hands the mapped views to the base binding, then sets up this layout's own views and includes.
    private RegulariseExceptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the real type of the view at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, view,
                (TextView) bindings[31],
                (NeumorphButton) bindings[18],
                (NeumorphButton) bindings[23],
                (TextInputEditText) bindings[22],
                (NeumorphButton) bindings[15],
                (NeumorphButton) bindings[19],
                (ImageTextHeaderBinding) bindings[24],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[14],
                (RecyclerView) bindings[28],
                (RecyclerView) bindings[30],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[32],
                (TextView) bindings[6],
                (TextView) bindings[10],
                (TextView) bindings[9]);

        // Two-way binding: copies the note field's text back into the view model.
        this.remarkCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                // Reads the current text from reasonInput, the field this listener is attached to
                // in executeBindings().
                String text = TextViewBindingAdapter.getTextString(RegulariseExceptionBinding.this.reasonInput);
                RegulariseVM viewModel = RegulariseExceptionBinding.this.viewModel;
                int one = 1;
                // With no view model or no noteText field, the typed text is stored nowhere; the
                // view still shows it.
                if ((viewModel != null ? 1 : 0) != 0) {
                    ObservableField<String> noteText = viewModel.noteText;
                    if ((noteText == null ? 0 : one) != 0) {
                        noteText.set(text);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll() at the end of the constructor replaces this
        // with bit 26 alone.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views; the tags are not
        // needed once the views are mapped.
        this.cancelButton.setTag(null);
        this.timeButton.setTag(null);
        this.reasonInput.setTag(null);
        this.dateButton.setTag(null);
        this.submitButton.setTag(null);
        // setContainedBinding links the included binding to this one as its container.
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        this.actionLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.reasonLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The progress include sits at slot 27, as declared in INCLUDES for the root.
        this.progressBinding = (LayoutProgressBaseBinding) bindings[27];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        this.headerContainer = (LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.dateLabel = (TextView) bindings[12];
        this.dateLabel.setTag(null);
        this.remarkInput = (TextInputEditText) bindings[13];
        this.remarkInput.setTag(null);
        this.statusLabel = (TextView) bindings[16];
        this.statusLabel.setTag(null);
        this.actionFrame = (FrameLayout) bindings[17];
        this.actionFrame.setTag(null);
        this.attachmentContainer = (LinearLayout) bindings[20];
        this.attachmentContainer.setTag(null);
        this.remarkCard = (NeumorphCardView) bindings[21];
        this.remarkCard.setTag(null);
        this.headerBinding = (RegulariseBinding3) bindings[25];
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        this.exceptionDetailsBinding = (RegulariseBinding) bindings[26];
        if (this.exceptionDetailsBinding != null) {
            setContainedBinding(this.exceptionDetailsBinding);
        }
        this.checkInOutContainer = (LinearLayout) bindings[5];
        this.checkInOutContainer.setTag(null);
        this.leaveLabel = (TextView) bindings[7];
        this.leaveLabel.setTag(null);
        this.reasonLabel = (TextView) bindings[8];
        this.reasonLabel.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.balanceText.setTag(null);
        this.totalText.setTag(null);
        this.startText.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding() can find it
        // from the view.
        view.setTag(R.id.dataBinding, this);
        // The integer given to each listener is the sourceId that onClick() later receives.
        this.submitClickListener = new OnClickListener(this, 3);
        this.remarkClickListener = new OnClickListener(this, 1);
        this.requestClickListener = new OnClickListener(this, 2);
        // This call must come last: it marks bit 26 and invalidates the four includes, and all of
        // them are assigned by this point.
        invalidateAll();
    }
    @Override
    public final void setViewModel(RegulariseVM viewModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 25 is part of every update mask in executeBindings(), so a new view model rereads every field.
            this.mDirtyFlags |= 0x2000000L;
        }
        // 21 is the same variable id that setVariable() accepts for the view model.
        notifyPropertyChanged(21);
        // Asks the framework to schedule executeBindings() rather than running it now.
        requestRebind();
    }
    /**
     * Dispatches by sourceId. Id 1 raises refreshEvent. Ids 2 and 3 each pass the same three gates
     * (server date, previous-month restriction, allowed-day limit) and then set different
     * visibility fields. Any other id does nothing. Both gated paths end by retitling the header
     * and calling updateMismatchVisibility().
     */
    @Override
    public final void onClick(int sourceId) {
        int one = 1;
        if (sourceId != 1) {
            // This default is used when the view model has no exceptionsResponse or no sort key;
            // it parses to 0 ms.
            String sortKeyValue = "0";
            if (sourceId != 2) {
                if (sourceId == 3) {
                    RegulariseVM viewModel = this.viewModel;
                    if ((viewModel == null ? 0 : one) != 0) {
                        Objects.requireNonNull(viewModel);
                        TimeManager manager = TimeManager.INSTANCE;
                        // First gate: when validateServerAndCurrentDate() returns false,
                        // uploadSuccessEvent is set to TRUE and no mode change happens.
                        if (!manager.validateServerAndCurrentDate(viewModel.context)) {
                            viewModel.uploadSuccessEvent.setValue(Boolean.TRUE);
                        } else if (manager.isRestrictedForExceptionAction(viewModel.exceptionDetailsEvent.getValue(), false)) {
                            ToastUtils utils = ToastUtils.INSTANCE;
                            Context context = viewModel.context;
                            utils.showToastShort(context, context.getString(R.string.you_cannot_regularise_exception_for_previous_month));
                        } else {
                            // Loads the profile from preferences only on first use and caches it
                            // in UserSession for later taps.
                            if (UserSession.profile == null) {
                                PreferenceUtils.Companion companion = PreferenceUtils.Companion;
                                UserSession.profile = companion.getInstance(CAttendanceApplication.instance).getProfileData();
                            }
                            ProfileResponse profile = UserSession.profile;
                            Integer empExceptionAllowedDays;
                            int allowedDays;
                            // A missing profile or a null allowed-days value gives 0, and 0 skips
                            // the day-limit check entirely.
                            if (profile != null && (empExceptionAllowedDays = profile.getEmpExceptionAllowedDays()) != null) {
                                allowedDays = empExceptionAllowedDays;
                            } else {
                                allowedDays = 0;
                            }
                            if (allowedDays > 0) {
                                try {
                                    ExceptionsResponse exceptionsResponse = viewModel.exceptionsResponse;
                                    if (exceptionsResponse != null) {
                                        String sortKey = exceptionsResponse.getSortKey();
                                        if (sortKey != null) {
                                            sortKeyValue = sortKey;
                                        }
                                    }
                                    // The sort key is read as a start time in milliseconds.
                                    // Example: with allowedDays 3, a reported difference of 4
                                    // passes 4 > 3, so the toast shows and the method returns. A
                                    // difference of exactly 3 fails the test and the flow goes on.
                                    if (manager.getDaysDifferenceInBetweenMills(Long.parseLong(sortKeyValue),
                                            Calendar.getInstance().getTimeInMillis()) > allowedDays) {
                                        ToastUtils.INSTANCE.showToastShort(viewModel.context, "You can't regularise this exception after " + allowedDays + " day(s)");
                                        return;
                                    }
                                } catch (Exception exception) {
                                    AppLogger logger = AppLogger.instance;
                                    exception.getMessage();
                                }
                            }
                            // 8 is GONE and 0 is VISIBLE. These calls hide checkInOutContainer,
                            // cancelButton, actionFrame and submitButton, and show dateButton and
                            // attachmentContainer.
                            viewModel.timeVisibility.set(8);
                            viewModel.outTimeVisibility.set(0);
                            viewModel.statusVisibility.set(8);
                            viewModel.submitVisibility.set(8);
                            viewModel.dateVisibility.set(0);
                            // Setting the title observable updates the included header layout,
                            // which holds lifecycleHelper as its view model.
                            viewModel.lifecycleHelper.getTitle().set(viewModel.context.getString(R.string.regularisation_request));
                            viewModel.updateMismatchVisibility();
                        }
                    }
                }
            } else {
                // Request path: the same three gates as source 3, repeated here in full.
                RegulariseVM viewModel = this.viewModel;
                if ((viewModel == null ? 0 : one) != 0) {
                    Objects.requireNonNull(viewModel);
                    TimeManager manager = TimeManager.INSTANCE;
                    if (!manager.validateServerAndCurrentDate(viewModel.context)) {
                        viewModel.uploadSuccessEvent.setValue(Boolean.TRUE);
                    } else if (manager.isRestrictedForExceptionAction(viewModel.exceptionDetailsEvent.getValue(), false)) {
                        ToastUtils utils = ToastUtils.INSTANCE;
                        Context context = viewModel.context;
                        utils.showToastShort(context, context.getString(R.string.you_cannot_regularise_exception_for_previous_month));
                    } else {
                        if (UserSession.profile == null) {
                            PreferenceUtils.Companion companion = PreferenceUtils.Companion;
                            UserSession.profile = companion.getInstance(CAttendanceApplication.instance).getProfileData();
                        }
                        ProfileResponse profile = UserSession.profile;
                        Integer empExceptionAllowedDays;
                        int allowedDays;
                        if (profile != null && (empExceptionAllowedDays = profile.getEmpExceptionAllowedDays()) != null) {
                            allowedDays = empExceptionAllowedDays;
                        } else {
                            allowedDays = 0;
                        }
                        if (allowedDays > 0) {
                            try {
                                ExceptionsResponse exceptionsResponse = viewModel.exceptionsResponse;
                                if (exceptionsResponse != null) {
                                    String sortKey = exceptionsResponse.getSortKey();
                                    if (sortKey != null) {
                                        sortKeyValue = sortKey;
                                    }
                                }
                                // Same limit check as the submit path; the sort key again defaults
                                // to "0" when it is missing.
                                if (manager.getDaysDifferenceInBetweenMills(Long.parseLong(sortKeyValue),
                                        Calendar.getInstance().getTimeInMillis()) > allowedDays) {
                                    ToastUtils.INSTANCE.showToastShort(viewModel.context, "You can't regularise this exception after " + allowedDays + " day(s)");
                                    return;
                                }
                            } catch (Exception exception) {
                                AppLogger logger = AppLogger.instance;
                                exception.getMessage();
                            }
                        }
                        // Shows attachmentContainer and reasonLayout and hides cancelButton and
                        // actionFrame. Unlike source 3, it leaves timeVisibility,
                        // outTimeVisibility and submitVisibility untouched.
                        viewModel.dateVisibility.set(0);
                        viewModel.statusVisibility.set(8);
                        viewModel.shiftVisibility.set(0);
                        viewModel.lifecycleHelper.getTitle().set(viewModel.context.getString(R.string.regularisation_request));
                        viewModel.updateMismatchVisibility();
                    }
                }
            }
        } else {
            // Source 1 only signals the view model to refresh; nothing on screen changes here
            // directly.
            RegulariseVM viewModel = this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.refreshEvent.setValue(Boolean.TRUE);
            }
        }
    }
    /**
     * Snapshots and clears the dirty bits, then reads only the observables whose own bit or bit
     * 25/26 is set, re-registering each one it reads. It then writes values to views under the
     * same masks and finally runs the four includes.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every block sees the same view model even if setViewModel() runs in the
        // meantime.
        RegulariseVM viewModel = this.viewModel;
        // Defaults used when the view model or a field is null: 0 means VISIBLE for the ints, and
        // null clears the text.
        int shiftVisibilityValue = 0, timeVisibilityValue = 0,
                dateVisibilityValue = 0, mismatchVisibilityValue = 0,
                fixedVisibilityValue = 0, submitVisibilityValue = 0,
                subtitleVisibilityValue = 0, durationVisibilityValue = 0,
                labelVisibilityValue = 0, statusVisibilityValue = 0,
                outTimeVisibilityValue = 0, loadingVisibilityValue = 0;
        String documentNameValue = null, documentUrlTextValue = null,
                exceptionTypeValue = null, commentsValue = null,
                documentLabelValue = null, submitButtonLabelValue = null,
                submitLabelValue = null, statusValue = null,
                imageUrlValue = null, dateValue = null, extraInfoValue = null,
                noteTextValue = null;
        int imageUrlVisibility = 0;
        LayoutProgressVM progressViewModel = null;
        ViewClickAdapter headerViewModel = null;
        ObservableInt shiftVisibility;
        // Skips all reads when only bit 4 (the header include) is dirty; the mask covers bits 0 to
        // 26 except bit 4.
        if ((dirtyFlags & 0x7ffffefL) != 0L) {
            if ((dirtyFlags & 0x6000001L) != 0L) {
                // shiftVisibility and documentProgress are reused as holders for each
                // ObservableInt and each ObservableField in turn.
                shiftVisibility = viewModel != null ? viewModel.shiftVisibility : null;
                // updateRegistration(id, field) moves this binding's listener to the current field
                // for that id, so a later change reaches onFieldChange() with the same id. Passing
                // null drops the old listener.
                updateRegistration(0, shiftVisibility);
                if (shiftVisibility != null) {
                    shiftVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6000002L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.timeVisibility : null;
                updateRegistration(1, shiftVisibility);
                if (shiftVisibility != null) {
                    timeVisibilityValue = shiftVisibility.get();
                }
            }
            ObservableField documentProgress;
            if ((dirtyFlags & 0x6000004L) != 0L) {
                documentProgress = viewModel != null ? viewModel.documentName : null;
                updateRegistration(2, documentProgress);
                if (documentProgress != null) {
                    documentNameValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6000008L) != 0L) {
                documentProgress = viewModel != null ? viewModel.documentUrlText : null;
                updateRegistration(3, documentProgress);
                if (documentProgress != null) {
                    documentUrlTextValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6000020L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.dateVisibility : null;
                updateRegistration(5, shiftVisibility);
                if (shiftVisibility != null) {
                    dateVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6000040L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.mismatchVisibility : null;
                updateRegistration(6, shiftVisibility);
                if (shiftVisibility != null) {
                    mismatchVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6000080L) != 0L) {
                documentProgress = viewModel != null ? viewModel.exceptionType : null;
                updateRegistration(7, documentProgress);
                if (documentProgress != null) {
                    exceptionTypeValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6000100L) != 0L) {
                documentProgress = viewModel != null ? viewModel.comments : null;
                updateRegistration(8, documentProgress);
                if (documentProgress != null) {
                    commentsValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6000200L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.fixedVisibility : null;
                updateRegistration(9, shiftVisibility);
                if (shiftVisibility != null) {
                    fixedVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6000400L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.submitVisibility : null;
                updateRegistration(10, shiftVisibility);
                if (shiftVisibility != null) {
                    submitVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6000800L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.actionVisibility : null;
                updateRegistration(11, shiftVisibility);
                if (shiftVisibility != null) {
                    subtitleVisibilityValue = shiftVisibility.get();
                }
            }
            ViewClickAdapter viewModel2;
            // The progress and header view models are plain references, not observables, so they
            // are refreshed only on bit 25 or 26.
            if ((dirtyFlags & 0x6000000L) != 0L) {
                if (viewModel != null) {
                    progressViewModel = viewModel.getProgress();
                    viewModel2 = viewModel.lifecycleHelper;
                    headerViewModel = viewModel2;
                }
            }
            if ((dirtyFlags & 0x6001000L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.durationVisibility : null;
                updateRegistration(12, shiftVisibility);
                if (shiftVisibility != null) {
                    durationVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6002000L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.adminRemarkVisibility : null;
                updateRegistration(13, shiftVisibility);
                if (shiftVisibility != null) {
                    labelVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6004000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.documentLabel : null;
                updateRegistration(14, documentProgress);
                if (documentProgress != null) {
                    documentLabelValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6008000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.submitButtonLabel : null;
                updateRegistration(15, documentProgress);
                if (documentProgress != null) {
                    submitButtonLabelValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6010000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.submitLabel : null;
                updateRegistration(16, documentProgress);
                if (documentProgress != null) {
                    submitLabelValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6020000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.status : null;
                updateRegistration(17, documentProgress);
                if (documentProgress != null) {
                    statusValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6040000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.imageUrl : null;
                updateRegistration(18, documentProgress);
                if (documentProgress != null) {
                    imageUrlValue = (String) documentProgress.get();
                }

                // The label is hidden (INVISIBLE) while no image URL is set.
                int imageUrlMissing = imageUrlValue == null ? 1 : 0;
                if ((dirtyFlags & 0x6040000L) != 0L) {
                    dirtyFlags |= imageUrlMissing != 0 ? 268435456L : 134217728L;
                }
                imageUrlVisibility = imageUrlMissing != 0 ? 4 : 0;
            }
            if ((dirtyFlags & 0x6080000L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.outTimeVisibility : null;
                updateRegistration(19, shiftVisibility);
                if (shiftVisibility != null) {
                    outTimeVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6100000L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.statusVisibility : null;
                updateRegistration(20, shiftVisibility);
                if (shiftVisibility != null) {
                    statusVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6200000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.date : null;
                updateRegistration(21, documentProgress);
                if (documentProgress != null) {
                    dateValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x6400000L) != 0L) {
                shiftVisibility = viewModel != null ? viewModel.loadingVisibility : null;
                updateRegistration(22, shiftVisibility);
                if (shiftVisibility != null) {
                    loadingVisibilityValue = shiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6800000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.extraInfo : null;
                updateRegistration(23, documentProgress);
                if (documentProgress != null) {
                    extraInfoValue = (String) documentProgress.get();
                }
            }
            if ((dirtyFlags & 0x7000000L) != 0L) {
                documentProgress = viewModel != null ? viewModel.noteText : null;
                updateRegistration(24, documentProgress);
                if (documentProgress != null) {
                    noteTextValue = (String) documentProgress.get();
                }
            }
        }
        // Listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            this.cancelButton.setOnClickListener(this.requestClickListener);
            // setTextWatcher wires remarkCallback to reasonInput, so typing there updates
            // noteText.
            BindingAdapters.setTextWatcher(this.reasonInput, this.remarkCallback);
            this.submitButton.setOnClickListener(this.submitClickListener);
            this.remarkInput.setOnClickListener(this.remarkClickListener);
        }
        // The single submitLabel value becomes the text of both cancelButton and submitButton.
        if ((dirtyFlags & 0x6010000L) != 0L) {
            TextViewBindingAdapter.setText(this.cancelButton, submitLabelValue);
            TextViewBindingAdapter.setText(this.submitButton, submitLabelValue);
        }
        if ((dirtyFlags & 0x6100000L) != 0L) {
            this.cancelButton.setVisibility(statusVisibilityValue);
            this.actionFrame.setVisibility(statusVisibilityValue);
        }
        if ((dirtyFlags & 0x6008000L) != 0L) {
            TextViewBindingAdapter.setText(this.timeButton, submitButtonLabelValue);
        }
        // TextViewBindingAdapter.setText leaves the field alone when its text is unchanged, so
        // echoing noteText back does not loop with remarkCallback.
        if ((dirtyFlags & 0x7000000L) != 0L) {
            TextViewBindingAdapter.setText(this.reasonInput, noteTextValue);
        }
        if ((dirtyFlags & 0x6020000L) != 0L) {
            TextViewBindingAdapter.setText(this.dateButton, statusValue);
        }
        if ((dirtyFlags & 0x6080000L) != 0L) {
            this.dateButton.setVisibility(outTimeVisibilityValue);
        }
        if ((dirtyFlags & 0x6000400L) != 0L) {
            this.submitButton.setVisibility(submitVisibilityValue);
        }
        // Passes objects down to the four includes; each include then binds itself when it is
        // executed below.
        if ((dirtyFlags & 0x6000000L) != 0L) {
            this.contentBinding.setVm(headerViewModel);
            this.progressBinding.setLayoutProgressVm(progressViewModel);
            this.headerBinding.setViewModel(viewModel);
            this.exceptionDetailsBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6000800L) != 0L) {
            this.actionLayout.setVisibility(subtitleVisibilityValue);
        }
        if ((dirtyFlags & 0x6000040L) != 0L) {
            this.headerLayout.setVisibility(mismatchVisibilityValue);
        }
        if ((dirtyFlags & 0x6000001L) != 0L) {
            this.reasonLayout.setVisibility(shiftVisibilityValue);
        }
        if ((dirtyFlags & 0x6400000L) != 0L) {
            this.headerContainer.setVisibility(loadingVisibilityValue);
        }
        // Both remarkInput's text and dateLabel's visibility come from imageUrl (local id 18).
        if ((dirtyFlags & 0x6040000L) != 0L) {
            this.dateLabel.setVisibility(imageUrlVisibility);
            TextViewBindingAdapter.setText(this.remarkInput, imageUrlValue);
        }
        if ((dirtyFlags & 0x6004000L) != 0L) {
            TextViewBindingAdapter.setText(this.statusLabel, documentLabelValue);
        }
        if ((dirtyFlags & 0x6001000L) != 0L) {
            this.statusLabel.setVisibility(durationVisibilityValue);
        }
        if ((dirtyFlags & 0x6000020L) != 0L) {
            this.attachmentContainer.setVisibility(dateVisibilityValue);
        }
        if ((dirtyFlags & 0x6000200L) != 0L) {
            this.remarkCard.setVisibility(fixedVisibilityValue);
        }
        if ((dirtyFlags & 0x6000002L) != 0L) {
            this.checkInOutContainer.setVisibility(timeVisibilityValue);
        }
        // One adminRemarkVisibility value drives both labels.
        if ((dirtyFlags & 0x6002000L) != 0L) {
            this.leaveLabel.setVisibility(labelVisibilityValue);
            this.reasonLabel.setVisibility(labelVisibilityValue);
        }
        if ((dirtyFlags & 0x6000100L) != 0L) {
            TextViewBindingAdapter.setText(this.reasonLabel, commentsValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
        if ((dirtyFlags & 0x6000080L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, exceptionTypeValue);
        }
        if ((dirtyFlags & 0x6800000L) != 0L) {
            TextViewBindingAdapter.setText(this.balanceText, extraInfoValue);
        }
        if ((dirtyFlags & 0x6000008L) != 0L) {
            TextViewBindingAdapter.setText(this.totalText, documentUrlTextValue);
        }
        if ((dirtyFlags & 0x6000004L) != 0L) {
            TextViewBindingAdapter.setText(this.startText, documentNameValue);
        }

        // The included bindings run after this binding's own views, on every pass, whether or not
        // their variables changed here.
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.exceptionDetailsBinding);
        executeBindingsOn(this.progressBinding);
    }
    /**
     * Returns true when this binding or any of the four includes has work pending. Only this
     * binding's flags are read under its lock; each include checks its own flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.exceptionDetailsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. Bit 26 alone is enough because every mask
            // in executeBindings() includes it, and it is the only bit that attaches the click listeners and the
            // text watcher.
            this.mDirtyFlags = 67108864L;
        }
        // The includes are invalidated too, so the next pass rebinds them fully even though they
        // keep their own flags.
        this.contentBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.exceptionDetailsBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        // Schedules the pass; without it, the marked bits wait for the next rebind request.
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId n is the same n passed with that field in executeBindings(), and its handler sets
        // bit 1L << n. For example, 18 (imageUrl) sets 0x40000 and 24 (noteText) sets 0x1000000.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeObservableShiftVisibility((ObservableInt) object, fieldId);
            case 2:
                return this.onChangeObservableDocumentName((ObservableField<String>) object, fieldId);
            case 11:
                return this.onChangeObservableSubtitleVisibility((ObservableInt) object, fieldId);
            case 23:
                return this.onChangeObservableExtraInfo((ObservableField<String>) object, fieldId);
            case 24:
                return this.onChangeObservableNoteText((ObservableField<String>) object, fieldId);
            case 12:
                return this.onChangeObservableDurationVisibility((ObservableInt) object, fieldId);
            case 22:
                return this.onChangeObservableLoadingVisibility((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeObservableTimeVisibility((ObservableInt) object, fieldId);
            case 9:
                return this.onChangeObservableFixedVisibility((ObservableInt) object, fieldId);
            case 10:
                return this.onChangeObservableSubmitVisibility((ObservableInt) object, fieldId);
            case 15:
                return this.onChangeObservableSubmitButtonLabel((ObservableField<String>) object, fieldId);
            case 19:
                return this.onChangeObservableOutTimeVisibility((ObservableInt) object, fieldId);
            case 3:
                return this.onChangeObservableDocumentUrlText((ObservableField<String>) object, fieldId);
            case 6:
                return this.onChangeObservableMismatchVisibility((ObservableInt) object, fieldId);
            case 18:
                return this.onChangeObservableImageUrl((ObservableField<String>) object, fieldId);
            case 21:
                return this.onChangeObservableDate((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangeObservableDateVisibility((ObservableInt) object, fieldId);
            case 13:
                return this.onChangeObservableLabelVisibility((ObservableInt) object, fieldId);
            case 8:
                return this.onChangeObservableComments((ObservableField<String>) object, fieldId);
            case 14:
                return this.onChangeObservableDocumentLabel((ObservableField<String>) object, fieldId);
            case 16:
                return this.onChangeObservableSubmitLabel((ObservableField<String>) object, fieldId);
            case 7:
                return this.onChangeObservableExceptionType((ObservableField<String>) object, fieldId);
            case 17:
                return this.onChangeObservableStatus((ObservableField<String>) object, fieldId);
            case 20:
                return this.onChangeObservableStatusVisibility((ObservableInt) object, fieldId);
            case 4:
                // The header binding sets 0x10. The 0x7ffffef mask leaves this bit out and no
                // update block tests it, so it only keeps hasPendingBindings() true until the next pass clears the
                // flags.
                return this.onChangeHeaderBinding((ImageTextHeaderBinding) object, fieldId);
            // Returning false tells the framework that no rebind is needed.
            default:
                return false;
        }
    }
    /**
     * Reacts only to fieldId 0, the id an ObservableInt or ObservableField sends when its value
     * changes; any other id sets no bit and returns false. The handlers below follow the same
     * rule, each with its own bit. Bit 0 drives reasonLayout.
     */
    private boolean onChangeObservableShiftVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 1; drives checkInOutContainer.
     */
    private boolean onChangeObservableTimeVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 2; drives startText.
     */
    private boolean onChangeObservableDocumentName(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3; drives totalText.
     */
    private boolean onChangeObservableDocumentUrlText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4; see the note on case 4 in onFieldChange().
     */
    private boolean onChangeHeaderBinding(ImageTextHeaderBinding headerLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5; drives attachmentContainer.
     */
    private boolean onChangeObservableDateVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 6; mismatchVisibility, drives headerLayout.
     */
    private boolean onChangeObservableMismatchVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 7; drives statusText.
     */
    private boolean onChangeObservableExceptionType(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8; drives reasonLabel's text.
     */
    private boolean onChangeObservableComments(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9; drives remarkCard.
     */
    private boolean onChangeObservableFixedVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 10; drives submitButton's visibility.
     */
    private boolean onChangeObservableSubmitVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 11; actionVisibility, drives actionLayout.
     */
    private boolean onChangeObservableSubtitleVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 12; drives statusLabel's visibility.
     */
    private boolean onChangeObservableDurationVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 13; adminRemarkVisibility, drives leaveLabel and reasonLabel.
     */
    private boolean onChangeObservableLabelVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 14; drives statusLabel's text.
     */
    private boolean onChangeObservableDocumentLabel(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15; drives timeButton's text.
     */
    private boolean onChangeObservableSubmitButtonLabel(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16; drives the text of both cancelButton and submitButton.
     */
    private boolean onChangeObservableSubmitLabel(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17; drives dateButton's text.
     */
    private boolean onChangeObservableStatus(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18; drives remarkInput's text and dateLabel's visibility.
     */
    private boolean onChangeObservableImageUrl(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19; drives dateButton's visibility.
     */
    private boolean onChangeObservableOutTimeVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 20; drives cancelButton and actionFrame.
     */
    private boolean onChangeObservableStatusVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 21; drives dateText.
     */
    private boolean onChangeObservableDate(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22; loadingVisibility, drives headerContainer.
     */
    private boolean onChangeObservableLoadingVisibility(ObservableInt observableInt, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000L;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Bit 23; drives balanceText.
     */
    private boolean onChangeObservableExtraInfo(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24; also set when remarkCallback stores new typed text, which then flows back to
     * reasonInput on the next pass.
     */
    private boolean onChangeObservableNoteText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 21, the view model; any other id returns false to show it was not
     * handled. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((RegulariseVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
