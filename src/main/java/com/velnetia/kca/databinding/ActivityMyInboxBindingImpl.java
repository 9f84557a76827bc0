/*
 * Binds an inbox screen with three tabs (shift, leave and exception lists) to a MyInboxVM. Each
 * tab's list visibility, label colour and background follow the view model's three
 * ObservableBoolean selection flags, and each tab's count badge follows its ObservableInt count.
 * Observable changes reach onFieldChange, which only sets bits in mDirtyFlags. The later
 * executeBindings pass reads and clears those bits, recomputes only the values whose masks are
 * hit, and pushes them to the views and the two included layouts. Tab taps go through three cached
 * listener objects that hold the current view model. They flip the selection flags, which leads
 * back through onFieldChange into the next rebind, and they either reuse the loaded response or
 * fetch again.
 */
package com.velnetia.kca.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.LayoutProgressBaseBinding;
import app.binding.MyInboxBinding;
import app.binding.SearchBarBinding;
import app.callbacks2.SearchBarViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.model.myInbox.MyInboxLeave;
import com.velnetia.kca.model.myInbox.MyInboxShift;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;

import java.util.List;
import java.util.Objects;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits of mDirtyFlags: 0x1 shift selected, 0x2 local field 1, 0x4 leave count, 0x8 exception
 * count, 0x10 exception selected, 0x20 leave selected, 0x40 shift count, 0x80 shift tab
 * visibility, 0x100 view model replaced, 0x200 full invalidation. Higher bits are only ORed into
 * the local copy inside executeBindings to record which branch a value took. Every mask used there
 * contains 0x300, so a new view model or invalidateAll recomputes every value.
 */
public final class ActivityMyInboxBindingImpl extends MyInboxBinding  {

    /**
     * Both tables are built once per class and shared by every instance; mapBindings reads them to
     * fill the slot array passed to the private constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 21 must equal the slot count passed to mapBindings in the public constructor, or
        // slots 11 to 20 would not fit in the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Both includes hang off slot 0 (the root), and their bindings land in slots 11 and 12,
        // which the private constructor casts to SearchBarBinding and LayoutProgressBaseBinding.
        sIncludes.setIncludes(0, new String[]{"layout_header_inbox", "layout_progress_base"}, new int[]{11, 12},
                new int[]{R.layout.layout_header_inbox, R.layout.layout_progress_base});
        // Views that carry no binding expressions are found by resource id and put into fixed
        // slots 13 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_inbox_leave, 13);
        sViewsWithIds.put(R.id.rv_my_inbox_exception, 14);
        sViewsWithIds.put(R.id.rv_my_inbox_shift, 15);
        sViewsWithIds.put(R.id.tv_empty_view, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.cl_bottom_tab, 18);
        sViewsWithIds.put(R.id.fl_leave_tab, 19);
        sViewsWithIds.put(R.id.fl_exceptions_tab, 20);
    }

    /**
     * Binding of the included progress layout from slot 12; each time the view model changes,
     * executeBindings passes it the LayoutProgressVM.
     */
    public final LayoutProgressBaseBinding layoutProgressBinding;
    /**
     * Count badges: their text is the matching count as a string, and their visibility follows the
     * badge rule in executeBindings.
     */
    public final TextView tvShiftCount;
    public final TextView tvLeaveCount;
    public final TextView tvExceptionCount;

    /**
     * Listener instances are created once on first need and then reused; executeBindings only
     * rewrites their value field, so the tab views keep getting the same listener object.
     */
    public OnClickListenerImpl mViewModelOnShiftTabClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mViewModelOnLeaveTabClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewModelOnExceptionTabClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated view tree and returns the 21-slot array that the private
     * constructor unpacks by index.
     */
    public ActivityMyInboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices here must match the layout mapping: 0 is the root, 1 to 10 are views with
     * expressions, 11 and 12 are the includes, and 13 to 16 come from sViewsWithIds.
     */
    private ActivityMyInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[8]
            , (SearchBarBinding) bindings[11]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[15]
            , (SwipeRefreshLayout) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // leaves each view's tag free again.
        this.clRoot.setTag(null);
        this.flShiftTab.setTag(null);
        // Registers the header include as a child binding, so its rebinds are tied to this
        // binding.
        setContainedBinding(this.layoutHeaderInbox);
        this.layoutProgressBinding = (LayoutProgressBaseBinding) bindings[12];
        // This is the only place where the progress include is treated as possibly absent;
        // invalidateAll, hasPendingBindings and executeBindings call it directly.
        if (this.layoutProgressBinding != null) {
            setContainedBinding(this.layoutProgressBinding);
        }
        this.tvShiftCount = (TextView) bindings[10];
        this.tvShiftCount.setTag(null);
        this.tvLeaveCount = (TextView) bindings[5];
        this.tvLeaveCount.setTag(null);
        this.tvExceptionCount = (TextView) bindings[7];
        this.tvExceptionCount.setTag(null);
        this.srlException.setTag(null);
        this.srlLeave.setTag(null);
        this.srlShift.setTag(null);
        this.tvExceptionTab.setTag(null);
        this.tvLeaveTab.setTag(null);
        this.tvShiftTab.setTag(null);
        // Storing this binding under the dataBinding tag of the root lets the root view be mapped
        // back to this binding object.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full binding pass, so the views reflect the view model before any
        // observable has fired.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x200 is inside every mask in executeBindings, so
                // any earlier partial bits are covered by it.
                mDirtyFlags = 0x200L;
        }
        // The included layouts are invalidated too, so their own expressions are fully recomputed
        // in the same pass.
        layoutHeaderInbox.invalidateAll();
        layoutProgressBinding.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending means either this binding has unprocessed dirty bits or one of the two included
        // bindings still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeaderInbox.hasPendingBindings()) {
            return true;
        }
        if (layoutProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches the first argument of an updateRegistration call, so a
        // change in a registered observable lands in the handler that sets that observable's dirty
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShiftTabSelected((ObservableBoolean) object, fieldId);
            case 1 :
                // Bit 0x2 is outside the 0x3fd mask in executeBindings, so a change reported here
                // alone recomputes none of this binding's own values.
                return onChangeEmptyState((SearchBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLeaveCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelExceptionCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsExceptionTabSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsLeaveTabSelected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelShiftCount((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelShiftTabVisibility((ObservableInt) object, fieldId);
        }
        // An unknown id returns false, which means no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelIsShiftTabSelected(ObservableBoolean ViewModelIsShiftTabSelected, int fieldId) {
        // Only a whole-value change (BR._all, which the observable wrappers report from set) marks
        // the bit. Returning true tells the caller that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(SearchBarBinding EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeaveCount(ObservableInt ViewModelLeaveCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExceptionCount(ObservableInt ViewModelExceptionCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExceptionTabSelected(ObservableBoolean ViewModelIsExceptionTabSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLeaveTabSelected(ObservableBoolean ViewModelIsLeaveTabSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShiftCount(ObservableInt ViewModelShiftCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShiftTabVisibility(ObservableInt ViewModelShiftTabVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MyInboxVM ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask of executeBindings, so replacing the view model
            // recomputes all values and re-registers every observable from the new instance.
            mDirtyFlags |= 0x100L;
        }
        // Raises a change for the same variable id that setVariable accepts, so observers of this
        // binding itself learn the view model was replaced.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the dirty bits and zeroes them under the lock; a change that arrives while this
        // pass runs sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyInboxVM viewModel = mViewModel;
        // Starts as true, unlike the leave and exception flags, so every path below must clear it
        // when the shift badge should stay hidden.
        boolean viewModelShiftCountPositive = true;
        ObservableInt viewModelLeaveCount = null;
        OnClickListenerImpl2 viewModelOnExceptionTabClickAndroidViewViewOnClickListener;
        int viewModelLeaveCountInt;
        int viewModelExceptionCountInt;
        boolean viewModelShiftTabNotSelected;
        boolean viewModelExceptionTabNotSelected;
        boolean viewModelLeaveTabNotSelected;
        Drawable viewModelShiftTabBackground;
        Drawable viewModelLeaveTabBackground;
        int viewModelLeaveTabTextColor;
        int viewModelShiftListVisibility;
        SearchBarViewModel viewModelInboxToolBar;
        LayoutProgressVM viewModelProgress;
        int viewModelShiftTabTextColor;
        String viewModelExceptionCountStringValueOf;
        int viewModelShiftCountInt;
        OnClickListenerImpl viewModelOnShiftTabClickAndroidViewViewOnClickListener;
        String viewModelLeaveCountStringValueOf;
        int viewModelShiftTabVisibilityInt;
        int viewModelLeaveListVisibility;
        String viewModelShiftCountStringValueOf;
        OnClickListenerImpl1 viewModelOnLeaveTabClickAndroidViewViewOnClickListener;
        int viewModelExceptionTabTextColor;
        Drawable viewModelExceptionTabBackground;
        ObservableInt viewModelExceptionCount;
        ObservableInt viewModelShiftCount;
        int viewModelExceptionListVisibility;

        // 0x3fd is every low bit except 0x2. When none of them is set, no view setter below can
        // fire, because each setter's mask is a subset of this one.
        if ((dirtyFlags & 0x3fdL) != 0L) {
            // shift tab selection
            if ((dirtyFlags & 0x341L) != 0L) {
                ObservableBoolean viewModelIsShiftTabSelected;
                if (viewModel != null) {
                    // The isShiftTabVisible flag acts as the shift tab's selection state: it
                    // decides list visibility and tab styling together.
                    viewModelIsShiftTabSelected = viewModel.isShiftTabVisible;
                } else {
                    viewModelIsShiftTabSelected = null;
                }
                // Moves the change listener for local field 0 to the current observable. A null
                // argument drops the previous registration, so an old view model stops triggering
                // rebinds.
                updateRegistration(0, viewModelIsShiftTabSelected);
                boolean viewModelIsShiftTabSelectedBoolean;
                if (viewModelIsShiftTabSelected != null) {
                    viewModelIsShiftTabSelectedBoolean = viewModelIsShiftTabSelected.get();
                } else {
                    // A missing view model counts as not selected, so the tab gets the grey,
                    // transparent styling and its list is GONE.
                    viewModelIsShiftTabSelectedBoolean = false;
                }
                if ((dirtyFlags & 0x301L) != 0L) {
                    // These bits only record which branch was taken; of the branch bits set in the
                    // selection blocks, only the not-selected markers are read again below.
                    if (viewModelIsShiftTabSelectedBoolean) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x301L) != 0L) {
                    // Example: selected true gives VISIBLE, dark_sky_blue text and the
                    // inset-shadow background; false gives GONE, gray_text and the transparent
                    // drawable.
                    viewModelShiftListVisibility = viewModelIsShiftTabSelectedBoolean ? View.VISIBLE : View.GONE;
                    viewModelShiftTabTextColor = viewModelIsShiftTabSelectedBoolean ? ViewDataBinding.getColorFromResource(tvShiftTab, R.color.dark_sky_blue) : ViewDataBinding.getColorFromResource(tvShiftTab, R.color.gray_text);
                    viewModelShiftTabBackground = viewModelIsShiftTabSelectedBoolean ? AppCompatResources.getDrawable(tvShiftTab.getContext(), R.drawable.bg_inside_shadow_rect) : AppCompatResources.getDrawable(tvShiftTab.getContext(), R.drawable.background_transparent);
                } else {
                    // These placeholders are never applied, because the shift setters at the end
                    // are gated by the same 0x301 mask that was just missed.
                    viewModelShiftTabBackground = null;
                    viewModelShiftListVisibility = 0;
                    viewModelShiftTabTextColor = 0;
                }

                // Kept for the badge rule: the shift count badge may only show while its tab is
                // not selected.
                viewModelShiftTabNotSelected = !viewModelIsShiftTabSelectedBoolean;
                if ((dirtyFlags & 0x341L) != 0L) {
                    if (viewModelShiftTabNotSelected) {
                            // 0x8000000 marks the shift tab as not selected; the block that reads
                            // the shift count for the badge runs only when this bit is set.
                            dirtyFlags |= 0x8000000L;
                    } else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                viewModelShiftTabBackground = null;
                viewModelShiftTabNotSelected = false;
                viewModelShiftListVisibility = 0;
                viewModelShiftTabTextColor = 0;
            }
            // Creating OnClick Listeners With Null Check
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                // Toolbar, progress and listeners are refreshed only on 0x300 because they hang
                // off plain fields of the view model, which are not observed.
                viewModelOnShiftTabClickAndroidViewViewOnClickListener = mViewModelOnShiftTabClickAndroidViewViewOnClickListener;
                if (viewModelOnShiftTabClickAndroidViewViewOnClickListener == null) {
                    viewModelOnShiftTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mViewModelOnShiftTabClickAndroidViewViewOnClickListener = viewModelOnShiftTabClickAndroidViewViewOnClickListener;
                }
                // Pointing the cached listener at the current view model is enough; the view keeps
                // the same listener object.
                viewModelOnShiftTabClickAndroidViewViewOnClickListener.value = viewModel;
                viewModelProgress = viewModel.getProgress();
                viewModelInboxToolBar = viewModel.toolbar;
                viewModelOnLeaveTabClickAndroidViewViewOnClickListener = mViewModelOnLeaveTabClickAndroidViewViewOnClickListener;
                if (viewModelOnLeaveTabClickAndroidViewViewOnClickListener == null) {
                    viewModelOnLeaveTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    mViewModelOnLeaveTabClickAndroidViewViewOnClickListener = viewModelOnLeaveTabClickAndroidViewViewOnClickListener;
                }
                viewModelOnLeaveTabClickAndroidViewViewOnClickListener.value = viewModel;
                viewModelOnExceptionTabClickAndroidViewViewOnClickListener = mViewModelOnExceptionTabClickAndroidViewViewOnClickListener;
                if (viewModelOnExceptionTabClickAndroidViewViewOnClickListener == null) {
                    viewModelOnExceptionTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    mViewModelOnExceptionTabClickAndroidViewViewOnClickListener = viewModelOnExceptionTabClickAndroidViewViewOnClickListener;
                }
                viewModelOnExceptionTabClickAndroidViewViewOnClickListener.value = viewModel;
            } else {
                // With no view model, these nulls reach the setters gated by 0x300, which clear
                // the tab click listeners and hand null to both included bindings.
                viewModelInboxToolBar = null;
                viewModelOnLeaveTabClickAndroidViewViewOnClickListener = null;
                viewModelOnShiftTabClickAndroidViewViewOnClickListener = null;
                viewModelProgress = null;
                viewModelOnExceptionTabClickAndroidViewViewOnClickListener = null;
            }
            // Example: leaveCount holding 5 gives the text "5"; a missing view model or observable
            // gives 0 and so "0".
            if ((dirtyFlags & 0x304L) != 0L) {
                if (viewModel != null) {
                    viewModelLeaveCount = viewModel.leaveCount;
                } else {
                    viewModelLeaveCount = null;
                }
                updateRegistration(2, viewModelLeaveCount);
                if (viewModelLeaveCount != null) {
                    viewModelLeaveCountInt = viewModelLeaveCount.get();
                } else {
                    viewModelLeaveCountInt = 0;
                }
                // String.valueOf is needed because an int passed to setText would be read as a
                // string resource id.
                viewModelLeaveCountStringValueOf = java.lang.String.valueOf(viewModelLeaveCountInt);
            } else {
                viewModelLeaveCountStringValueOf = null;
                viewModelLeaveCount = null;
                viewModelLeaveCountInt = 0;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                if (viewModel != null) {
                    viewModelExceptionCount = viewModel.exceptionCount;
                } else {
                    viewModelExceptionCount = null;
                }
                // Keeps listening on exceptionCount through local field 3, so a new count sets bit
                // 0x8 and refreshes the badge text.
                updateRegistration(3, viewModelExceptionCount);
                if (viewModelExceptionCount != null) {
                    viewModelExceptionCountInt = viewModelExceptionCount.get();
                } else {
                    viewModelExceptionCountInt = 0;
                }
                viewModelExceptionCountStringValueOf = java.lang.String.valueOf(viewModelExceptionCountInt);
            } else {
                viewModelExceptionCountStringValueOf = null;
                viewModelExceptionCount = null;
                viewModelExceptionCountInt = 0;
            }
            // exception tab selection
            if ((dirtyFlags & 0x318L) != 0L) {
                ObservableBoolean viewModelIsExceptionTabSelected;
                if (viewModel != null) {
                    // Same shape as the shift block: the exception selection flag drives the
                    // exception list, tab styling and badge rule.
                    viewModelIsExceptionTabSelected = viewModel.isExceptionTabVisible;
                } else {
                    viewModelIsExceptionTabSelected = null;
                }
                // Local field 4 listens on the exception selection flag, so toggling it sets bit
                // 0x10 for the next pass.
                updateRegistration(4, viewModelIsExceptionTabSelected);
                boolean viewModelIsExceptionTabSelectedBoolean;
                if (viewModelIsExceptionTabSelected != null) {
                    viewModelIsExceptionTabSelectedBoolean = viewModelIsExceptionTabSelected.get();
                } else {
                    viewModelIsExceptionTabSelectedBoolean = false;
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                    if (viewModelIsExceptionTabSelectedBoolean) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                    viewModelExceptionTabTextColor = viewModelIsExceptionTabSelectedBoolean ? ViewDataBinding.getColorFromResource(tvExceptionTab, R.color.dark_sky_blue) : ViewDataBinding.getColorFromResource(tvExceptionTab, R.color.gray_text);
                    viewModelExceptionTabBackground = viewModelIsExceptionTabSelectedBoolean ? AppCompatResources.getDrawable(tvExceptionTab.getContext(), R.drawable.bg_inside_shadow_rect) : AppCompatResources.getDrawable(tvExceptionTab.getContext(), R.drawable.background_transparent);
                    // The exception list is GONE rather than INVISIBLE when unselected, so it
                    // gives its space to the selected list.
                    viewModelExceptionListVisibility = viewModelIsExceptionTabSelectedBoolean ? View.VISIBLE : View.GONE;
                } else {
                    viewModelExceptionTabBackground = null;
                    viewModelExceptionListVisibility = 0;
                    viewModelExceptionTabTextColor = 0;
                }

                // The stored negation feeds the exception badge rule below.
                viewModelExceptionTabNotSelected = !viewModelIsExceptionTabSelectedBoolean;
                if ((dirtyFlags & 0x318L) != 0L) {
                    if (viewModelExceptionTabNotSelected) {
                            // 0x20000000 marks the exception tab as not selected and enables the
                            // exception count read for its badge.
                            dirtyFlags |= 0x20000000L;
                    } else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                viewModelExceptionTabBackground = null;
                viewModelExceptionTabNotSelected = false;
                viewModelExceptionListVisibility = 0;
                viewModelExceptionTabTextColor = 0;
            }
            // leave tab selection
            if ((dirtyFlags & 0x324L) != 0L) {
                ObservableBoolean viewModelIsLeaveTabSelected;
                if (viewModel != null) {
                    // The leave selection flag drives srlLeave, the leave tab styling and the
                    // leave badge rule.
                    viewModelIsLeaveTabSelected = viewModel.isLeaveTabVisible;
                } else {
                    viewModelIsLeaveTabSelected = null;
                }
                // Local field 5 listens on the leave selection flag and maps to bit 0x20.
                updateRegistration(5, viewModelIsLeaveTabSelected);
                boolean viewModelIsLeaveTabSelectedBoolean;
                if (viewModelIsLeaveTabSelected != null) {
                    viewModelIsLeaveTabSelectedBoolean = viewModelIsLeaveTabSelected.get();
                } else {
                    viewModelIsLeaveTabSelectedBoolean = false;
                }
                if ((dirtyFlags & 0x320L) != 0L) {
                    if (viewModelIsLeaveTabSelectedBoolean) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x320L) != 0L) {
                    viewModelLeaveTabTextColor = viewModelIsLeaveTabSelectedBoolean ? ViewDataBinding.getColorFromResource(tvLeaveTab, R.color.dark_sky_blue) : ViewDataBinding.getColorFromResource(tvLeaveTab, R.color.gray_text);
                    viewModelLeaveListVisibility = viewModelIsLeaveTabSelectedBoolean ? View.VISIBLE : View.GONE;
                    viewModelLeaveTabBackground = viewModelIsLeaveTabSelectedBoolean ? AppCompatResources.getDrawable(tvLeaveTab.getContext(), R.drawable.bg_inside_shadow_rect) : AppCompatResources.getDrawable(tvLeaveTab.getContext(), R.drawable.background_transparent);
                } else {
                    viewModelLeaveTabBackground = null;
                    viewModelLeaveListVisibility = 0;
                    viewModelLeaveTabTextColor = 0;
                }

                // The stored negation feeds the leave badge rule below.
                viewModelLeaveTabNotSelected = !viewModelIsLeaveTabSelectedBoolean;
                if ((dirtyFlags & 0x324L) != 0L) {
                    if (viewModelLeaveTabNotSelected) {
                            // 0x800000 marks the leave tab as not selected; the leave badge block
                            // checks this bit.
                            dirtyFlags |= 0x800000L;
                    } else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                viewModelLeaveTabBackground = null;
                viewModelLeaveTabNotSelected = false;
                viewModelLeaveListVisibility = 0;
                viewModelLeaveTabTextColor = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                if (viewModel != null) {
                    viewModelShiftCount = viewModel.shiftCount;
                } else {
                    viewModelShiftCount = null;
                }
                // Local field 6 listens on shiftCount and maps to bit 0x40, which drives both the
                // shift badge text and its visibility.
                updateRegistration(6, viewModelShiftCount);
                if (viewModelShiftCount != null) {
                    viewModelShiftCountInt = viewModelShiftCount.get();
                } else {
                    viewModelShiftCountInt = 0;
                }
                viewModelShiftCountStringValueOf = java.lang.String.valueOf(viewModelShiftCountInt);
            } else {
                viewModelShiftCountStringValueOf = null;
                viewModelShiftCount = null;
                viewModelShiftCountInt = 0;
            }
            // The shift tab frame takes its visibility straight from the view model's int; a
            // missing view model gives 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableInt viewModelShiftTabVisibility;
                if (viewModel != null) {
                    viewModelShiftTabVisibility = viewModel.shiftVisibility;
                } else {
                    viewModelShiftTabVisibility = null;
                }
                // Local field 7 listens on the shift tab visibility and maps to bit 0x80.
                updateRegistration(7, viewModelShiftTabVisibility);
                if (viewModelShiftTabVisibility != null) {
                    viewModelShiftTabVisibilityInt = viewModelShiftTabVisibility.get();
                } else {
                    viewModelShiftTabVisibilityInt = 0;
                }
            } else {
                viewModelShiftTabVisibilityInt = 0;
            }
        } else {
            // No setter below can fire on this path, so these defaults are never applied to views.
            viewModelOnLeaveTabClickAndroidViewViewOnClickListener = null;
            viewModelExceptionCountStringValueOf = null;
            viewModelInboxToolBar = null;
            viewModelShiftCountStringValueOf = null;
            viewModelLeaveCountStringValueOf = null;
            viewModelOnShiftTabClickAndroidViewViewOnClickListener = null;
            viewModelOnExceptionTabClickAndroidViewViewOnClickListener = null;
            viewModelExceptionTabBackground = null;
            viewModelProgress = null;
            viewModelShiftCount = null;
            viewModelLeaveTabBackground = null;
            viewModelExceptionCount = null;
            viewModelShiftTabBackground = null;
            viewModelShiftTabVisibilityInt = 0;
            viewModelExceptionListVisibility = 0;
            viewModelExceptionTabTextColor = 0;
            viewModelShiftCountInt = 0;
            viewModelLeaveTabNotSelected = false;
            viewModelShiftTabTextColor = 0;
            viewModelShiftListVisibility = 0;
            viewModelLeaveCountInt = 0;
            viewModelLeaveListVisibility = 0;
            viewModelExceptionCountInt = 0;
            viewModelShiftTabNotSelected = false;
            viewModelExceptionTabNotSelected = false;
            viewModelLeaveTabTextColor = 0;
        }
        // count badges of unselected tabs are shown only for a positive count
        boolean viewModelLeaveCountPositive;
        // The count is read again here because the 0x304 block may have been skipped when only the
        // leave selection changed. Re-registering keeps the listener on the current observable.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (viewModel != null) {
                viewModelLeaveCount = viewModel.leaveCount;
            }
            updateRegistration(2, viewModelLeaveCount);
            // The int from the earlier block is only a fallback when no observable is available.
            viewModelLeaveCountPositive = (viewModelLeaveCount != null ? viewModelLeaveCount.get() : viewModelLeaveCountInt) > 0;
        } else {
            viewModelLeaveCountPositive = false;
        }
        boolean viewModelExceptionCountPositive;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (viewModel != null) {
                viewModelExceptionCount = viewModel.exceptionCount;
            }
            updateRegistration(3, viewModelExceptionCount);
            // Reached only when the exception tab is not selected, so the count is consulted just
            // for a badge that can show.
            viewModelExceptionCountPositive = (viewModelExceptionCount != null ? viewModelExceptionCount.get() : viewModelExceptionCountInt) > 0;
        } else {
            viewModelExceptionCountPositive = false;
        }
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (viewModel != null) {
                viewModelShiftCount = viewModel.shiftCount;
            }
            updateRegistration(6, viewModelShiftCount);
            // Because the flag starts true, it must be cleared here for a zero or negative count.
            if ((viewModelShiftCount != null ? viewModelShiftCount.get() : viewModelShiftCountInt) <= 0) {
                viewModelShiftCountPositive = false;
            }
        } else {
            // When the shift tab is selected or its bits were not hit, the badge flag is cleared
            // outright.
            viewModelShiftCountPositive = false;
        }
        // Example: leave tab not selected with leaveCount 3 gives VISIBLE; with count 0, or with
        // the tab selected and any count, it gives INVISIBLE.
        long leaveCountFlags = dirtyFlags & 0x324L;
        int viewModelLeaveCountVisibility;
        if (leaveCountFlags != 0L) {
            // A selected tab never shows its own badge, whatever the count.
            if (!viewModelLeaveTabNotSelected) {
                viewModelLeaveCountPositive = false;
            }
            if (leaveCountFlags != 0L) {
                dirtyFlags |= viewModelLeaveCountPositive ? 0x200000L : 0x100000L;
            }
            // INVISIBLE, not GONE, so the badge keeps its space and the tab label does not move
            // when it appears.
            viewModelLeaveCountVisibility = viewModelLeaveCountPositive ? View.VISIBLE : View.INVISIBLE;
        } else {
            viewModelLeaveCountVisibility = 0;
        }
        long shiftCountFlags = dirtyFlags & 0x341L;
        int viewModelShiftCountVisibility;
        if (shiftCountFlags != 0L) {
            // Same rule for the shift badge: once its tab is selected, the positive result from
            // above is overridden.
            if (!viewModelShiftTabNotSelected) {
                viewModelShiftCountPositive = false;
            }
            if (shiftCountFlags != 0L) {
                dirtyFlags |= viewModelShiftCountPositive ? 0x2000000000L : 0x1000000000L;
            }
            viewModelShiftCountVisibility = viewModelShiftCountPositive ? View.VISIBLE : View.INVISIBLE;
        } else {
            viewModelShiftCountVisibility = 0;
        }
        long exceptionCountFlags = dirtyFlags & 0x318L;
        int viewModelExceptionCountVisibility;
        if (exceptionCountFlags != 0L) {
            // Same rule for the exception badge.
            if (!viewModelExceptionTabNotSelected) {
                viewModelExceptionCountPositive = false;
            }
            if (exceptionCountFlags != 0L) {
                dirtyFlags |= viewModelExceptionCountPositive ? 0x8000L : 0x4000L;
            }
            viewModelExceptionCountVisibility = viewModelExceptionCountPositive ? View.VISIBLE : View.INVISIBLE;
        } else {
            viewModelExceptionCountVisibility = 0;
        }
        // Setters run only for the bits that changed, so views whose inputs are unchanged are not
        // touched.
        if ((dirtyFlags & 0x380L) != 0L) {
            this.flShiftTab.setVisibility(viewModelShiftTabVisibilityInt);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // Both included bindings receive their view models only when this binding's view model
            // changes or everything is invalidated.
            this.layoutHeaderInbox.setViewModel(viewModelInboxToolBar);
            layoutProgressBinding.setLayoutProgressVm(viewModelProgress);
            // A null listener from the no-view-model path removes click handling from the three
            // tab labels.
            this.tvExceptionTab.setOnClickListener(viewModelOnExceptionTabClickAndroidViewViewOnClickListener);
            this.tvLeaveTab.setOnClickListener(viewModelOnLeaveTabClickAndroidViewViewOnClickListener);
            this.tvShiftTab.setOnClickListener(viewModelOnShiftTabClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // Text and badge visibility use different masks: a count change alone updates the text
            // and, through 0x341, re-evaluates visibility.
            TextViewBindingAdapter.setText(this.tvShiftCount, viewModelShiftCountStringValueOf);
        }
        if ((dirtyFlags & 0x341L) != 0L) {
            this.tvShiftCount.setVisibility(viewModelShiftCountVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(this.tvLeaveCount, viewModelLeaveCountStringValueOf);
        }
        if ((dirtyFlags & 0x324L) != 0L) {
            this.tvLeaveCount.setVisibility(viewModelLeaveCountVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.tvExceptionCount, viewModelExceptionCountStringValueOf);
        }
        if ((dirtyFlags & 0x318L) != 0L) {
            this.tvExceptionCount.setVisibility(viewModelExceptionCountVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // The selected list is shown and the other two are GONE, as each selection flag is
            // applied to its own list.
            this.srlException.setVisibility(viewModelExceptionListVisibility);
            this.tvExceptionTab.setBackground(viewModelExceptionTabBackground);
            this.tvExceptionTab.setTextColor(viewModelExceptionTabTextColor);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.srlLeave.setVisibility(viewModelLeaveListVisibility);
            this.tvLeaveTab.setBackground(viewModelLeaveTabBackground);
            this.tvLeaveTab.setTextColor(viewModelLeaveTabTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.srlShift.setVisibility(viewModelShiftListVisibility);
            this.tvShiftTab.setBackground(viewModelShiftTabBackground);
            this.tvShiftTab.setTextColor(viewModelShiftTabTextColor);
        }
        // Runs any pending work of the included layouts now, so the header and progress views
        // update in the same pass as this layout.
        executeBindingsOn(layoutHeaderInbox);
        executeBindingsOn(layoutProgressBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Holds the view model for the shift tab label; value is rewritten by every executeBindings
     * pass that sees bit 0x100 or 0x200.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public MyInboxVM value;

        // selects the shift tab
        @Override
        public void onClick(View view) {
            MyInboxVM value = this.value;
            // The listener is only attached when the view model is non-null, so a null value here
            // would mean the listener was kept after being detached.
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(view, "view");
            // Tapping the tab that is already selected does nothing.
            if (!value.isShiftTabVisible.get()) {
                // 8 is View.GONE: the shift tab hides the toolbar icon and clear control, which
                // the other two tabs show.
                value.toolbar.getIconVisibility().set(8);
                value.toolbar.getClearVisibility().set(8);
                MutableLiveData<Boolean> isLeaveEnabled = value.isLeaveEnabled;
                Boolean hidden = Boolean.FALSE;
                isLeaveEnabled.setValue(hidden);
                value.isExceptionLoaded.setValue(hidden);
                value.isShiftLoaded.setValue(Boolean.TRUE);
                value.isLeaveTabVisible.set(false);
                value.isExceptionTabVisible.set(false);
                // Setting the selection flags fires the registered observables, so the next
                // binding pass swaps the visible list and tab styling.
                value.isShiftTabVisible.set(true);
                // A missing response falls through to the refresh below, as does an empty first
                // page.
                if (value.shiftResponse.getValue() != null) {
                    ListResponseModel<MyInboxShift> model = value.shiftResponse.getValue();
                    // Example: a response on page 2 counts as already loaded, so it is reused
                    // without checking its list.
                    boolean firstPage = model != null && model.getPage() == 0;
                    if (!firstPage) {
                        value.toolbar.getCenterVisibility().set(0);
                        // Reusing data shows the toolbar centre (0 is View.VISIBLE) and reports
                        // the current shift count as the pending count.
                        value.updatePendingCount(value.shiftCount.get());
                        return;
                    }
                    ListResponseModel<MyInboxShift> firstPageModel = value.shiftResponse.getValue();
                    List<MyInboxShift> list;
                    // A null list is not treated as empty, so a first page with no list still
                    // takes the reuse path.
                    boolean emptyFirstPage = firstPageModel != null && (list = firstPageModel.getList()) != null && list.size() == 0;
                    if (!emptyFirstPage) {
                        value.toolbar.getCenterVisibility().set(0);
                        value.updatePendingCount(value.shiftCount.get());
                        return;
                    }
                }
                // Hides the toolbar centre before refreshing the shift requests from scratch.
                value.toolbar.getCenterVisibility().set(8);
                MyInboxVM.Companion.refreshShiftRequests(value, false);
            }
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public MyInboxVM value;

        // selects the leave tab
        @Override
        public void onClick(View view) {
            MyInboxVM value = this.value;
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(view, "view");
            // Same guard as the shift tab: a second tap on the selected leave tab does nothing.
            if (!value.isLeaveTabVisible.get()) {
                // The leave tab shows the toolbar icon and clear control (0 is View.VISIBLE).
                value.toolbar.getIconVisibility().set(0);
                value.toolbar.getClearVisibility().set(0);
                value.isLeaveEnabled.setValue(Boolean.TRUE);
                MutableLiveData<Boolean> isExceptionLoaded = value.isExceptionLoaded;
                Boolean hidden = Boolean.FALSE;
                isExceptionLoaded.setValue(hidden);
                value.isShiftLoaded.setValue(hidden);
                value.isLeaveTabVisible.set(true);
                value.isExceptionTabVisible.set(false);
                value.isShiftTabVisible.set(false);
                // Only an empty first page or a missing response causes a fetch; any other loaded
                // response is reused.
                if (value.leaveResponse.getValue() != null) {
                    ListResponseModel<MyInboxLeave> model = value.leaveResponse.getValue();
                    boolean emptyFirstPage = false;
                    // Pages other than 0 skip the emptiness check and count as non-empty.
                    if (model != null && model.getPage() == 0) {
                        ListResponseModel<MyInboxLeave> firstPageModel = value.leaveResponse.getValue();
                        List<MyInboxLeave> list;
                        emptyFirstPage = firstPageModel != null && (list = firstPageModel.getList()) != null && list.size() == 0;
                    }
                    if (!emptyFirstPage) {
                        value.toolbar.getCenterVisibility().set(0);
                        ListResponseModel<MyInboxLeave> currentModel = value.leaveResponse.getValue();
                        List<MyInboxLeave> list;
                        if (currentModel != null) {
                            list = currentModel.getList();
                        } else {
                            list = null;
                        }
                        if (list != null && !list.isEmpty()) {
                            // The badge count is taken from the first item's supervisor pending
                            // count before it is reported as the pending count; an empty or null
                            // list keeps the old leaveCount.
                            value.leaveCount.set(list.get(0).getPendingLeaveRequestCountSupervisor());
                        }
                        value.updatePendingCount(value.leaveCount.get());
                        return;
                    }
                }
                // The fetch starts from page 0 after hiding the toolbar centre.
                value.toolbar.getCenterVisibility().set(8);
                MyInboxVM.Companion.fetchMyInboxLeaves(value, false, 0, "", false);
            }
        }
    }

    /**
     * Click handler for the exception tab, mirroring the leave tab but with exceptionResponse
     * and exceptionCount.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        public MyInboxVM value;

        // selects the exception tab
        @Override
        public void onClick(View view) {
            MyInboxVM value = this.value;
            // Same precondition as the other listeners: the view model must be set before a tap
            // arrives.
            Objects.requireNonNull(value);
            Intrinsics.checkNotNullParameter(view, "view");
            if (!value.isExceptionTabVisible.get()) {
                value.toolbar.getIconVisibility().set(0);
                value.toolbar.getClearVisibility().set(0);
                MutableLiveData<Boolean> isLeaveEnabled = value.isLeaveEnabled;
                Boolean hidden = Boolean.FALSE;
                isLeaveEnabled.setValue(hidden);
                // Only isExceptionLoaded is set to true here, matching the exception tab's
                // selection flag set just below.
                value.isExceptionLoaded.setValue(Boolean.TRUE);
                value.isShiftLoaded.setValue(hidden);
                value.isLeaveTabVisible.set(false);
                value.isExceptionTabVisible.set(true);
                value.isShiftTabVisible.set(false);
                if (value.exceptionResponse.getValue() != null) {
                    ListResponseModel<MyInboxException> model = value.exceptionResponse.getValue();
                    boolean emptyFirstPage = false;
                    if (model != null && model.getPage() == 0) {
                        ListResponseModel<MyInboxException> firstPageModel = value.exceptionResponse.getValue();
                        List<MyInboxException> list;
                        emptyFirstPage = firstPageModel != null && (list = firstPageModel.getList()) != null && list.size() == 0;
                    }
                    // Example: page 0 with three items reuses the data and takes the count from
                    // the first item; page 0 with no items hides the centre and fetches again.
                    if (!emptyFirstPage) {
                        value.toolbar.getCenterVisibility().set(0);
                        ListResponseModel<MyInboxException> currentModel = value.exceptionResponse.getValue();
                        List<MyInboxException> list;
                        if (currentModel != null) {
                            list = currentModel.getList();
                        } else {
                            list = null;
                        }
                        if (list != null && !list.isEmpty()) {
                            // The first item's applied exception request count becomes the
                            // exception badge count.
                            value.exceptionCount.set(list.get(0).getAppliedExceptionRequestCountSupervisior());
                        }
                        value.updatePendingCount(value.exceptionCount.get());
                        return;
                    }
                }
                // The fetch starts again from page 0.
                value.toolbar.getCenterVisibility().set(8);
                MyInboxVM.Companion.fetchMyInboxExceptions(value, false, 0, false);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable id is accepted; any other id returns false so the caller
        // knows the variable does not belong to this layout.
        if (21 == variableId) {
            setViewModel((MyInboxVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
