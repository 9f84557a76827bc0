/*
 * Binds the leaves screen to its fragment and view model and keeps three tabs (balance, request,
 * history) in step with the view model's selection flags. Setters and observed-field callbacks
 * only set bits in a shared dirty mask and ask for a rebind. executeBindings later takes that
 * mask, reads the fragment and view model once, and updates only the views whose bits are set.
 * Four click-listener classes hold the current fragment or view model and carry the tab-switch and
 * apply-leave actions. The three included layouts (header, leave total, progress) are rebound
 * after this binding on every pass and follow its lifecycle owner.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.model.leave.LeaveHistory;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.binding.FragmentLeavesBinding;
import app.binding.LayoutProgressBaseBinding;
import app.binding.SingleTextBinding;
import app.binding.ToolbarBindingBase;

import app.leave.ClickableItemVM;

/**
 * Dirty bits: 0x1 request flag, 0x2 and 0x10 local slots 1 and 4, 0x4 balance-layout flag, 0x8
 * history flag, 0x20 balance flag, 0x40 total visibility, 0x80 fragment, 0x100 view model, 0x200
 * full invalidate. Every apply mask includes 0x200, so a full invalidate refreshes every view.
 */
public final class FragmentLeavesBindingImpl extends FragmentLeavesBinding {

    /**
     * Holds 26 slots, one for each view, included binding or id-mapped view that mapBindings fills
     * in the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(26);
    /**
     * Maps layout view ids to their slots in the bindings array, slots 13 to 25. These views are
     * looked up by id and have no binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * One instance of each listener class is created on first need and reused. Later passes only
     * swap its value field, so views never hold a stale listener instance.
     */
    public OnClickListenerImpl mRequestClickListenerOnClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mFragmentClickListenerOnClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mHistoryClickListenerOnClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mBalanceClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so anything checked before the first invalidateAll counts as
     * pending.
     */
    public long mDirtyFlags = -1L;
    /**
     * The included progress layout at slot 12, rebound through setLayoutProgressVm.
     */
    public final LayoutProgressBaseBinding mboundView12;
    /**
     * Slot 1 scroll container. Its visibility follows the balance-selected flag, not the
     * balance-layout flag.
     */
    public final NestedScrollView mboundView1;

    static {
        // The root (index 0) includes the header at slot 10 and the progress layout at slot 12.
        // Each name array and slot array must have the same length and order as its layout-id
        // array.
        sIncludes.setIncludes(0,
            new String[] {"layout_header_leaves", "layout_progress_base"},
            new int[] {10, 12},
            new int[] {com.velnetia.kca.R.layout.layout_header_leaves,
                com.velnetia.kca.R.layout.layout_progress_base});
        // The LinearLayout at index 2 includes the leave-total layout at slot 11.
        sIncludes.setIncludes(2, new String[] {"layout_leave_total"},
            new int[] {11}, new int[] {com.velnetia.kca.R.layout.layout_leave_total});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.middleLayout, 13);
        sViewsWithIds.put(com.velnetia.kca.R.id.tv_empty_view, 14);
        sViewsWithIds.put(com.velnetia.kca.R.id.srl_leave_balance, 15);
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_leave_balance, 16);
        sViewsWithIds.put(com.velnetia.kca.R.id.srl_leave_request, 17);
        sViewsWithIds.put(com.velnetia.kca.R.id.nsv_leave_request, 18);
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_leaves_encashment_request, 19);
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_leaves_request, 20);
        sViewsWithIds.put(com.velnetia.kca.R.id.srl_leave_history, 21);
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_Leaves_history, 22);
        sViewsWithIds.put(com.velnetia.kca.R.id.layoutBottom, 23);
        sViewsWithIds.put(com.velnetia.kca.R.id.divider2, 24);
        sViewsWithIds.put(com.velnetia.kca.R.id.short_filter_ll, 25);
    }

    public FragmentLeavesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 26-slot array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Every cast index must match the slot assigned in sIncludes and sViewsWithIds. For example,
     * slot 10 is the header binding and slot 11 the leave-total binding.
     */
    private FragmentLeavesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NeumorphButton) bindings[6]
            , (ToolbarBindingBase) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[18]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[20]
            , (SwipeRefreshLayout) bindings[15]
            , (SwipeRefreshLayout) bindings[21]
            , (SwipeRefreshLayout) bindings[17]
            , (SingleTextBinding) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Clearing each bound view's tag removes the layout-time binding marker, so the tag is
        // free for other use.
        this.btnApplyLeave.setTag(null);
        // Registers the included binding as a child, so its rebinds and lifecycle are tied to this
        // one.
        setContainedBinding(this.layoutHeader);
        this.layoutBalance.setTag(null);
        this.layoutHistory.setTag(null);
        this.layoutRequest.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView12 = (LayoutProgressBaseBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        setContainedBinding(this.layoutLeaveTotal);
        this.tvBalance.setTag(null);
        this.tvHistory.setTag(null);
        this.tvRequest.setTag(null);
        // Lets the binding be looked up later from the root view.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // Schedules the first full bind. Until then no view shows view-model state.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding so the LiveData they observe follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
        layoutLeaveTotal.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setFragment(LeavesFragment Fragment) {
        this.mFragment = Fragment;
        // The lock guards mDirtyFlags because executeBindings reads and clears it under the same
        // monitor.
        synchronized (this) {
            // Only the apply-leave button listener depends on bit 0x80, through mask 0x280.
            mDirtyFlags |= 0x80L;
        }
        // Property id 1 matches the fragment id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setVm(LeavesFragmentVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Property id 21 matches the view-model id in setVariable.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 is in every apply mask, so this one bit still
            // refreshes every view.
            mDirtyFlags = 0x200L;
        }
        // The included bindings keep their own dirty state and need their own invalidation.
        layoutHeader.invalidateAll();
        layoutLeaveTotal.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each included binding in turn. The first pending
            // one returns true.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutLeaveTotal.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Each observed field sets its own dirty bit; field id 0 means "all properties changed".
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1 << n. For example, slot 5 (balance flag) sets 0x20.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                // A fieldId of 0 is the only change that sets a bit. Any other property id on the
                // same observable returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Slots 7 and above are never registered here, so nothing to mark.
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step. A change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LeavesFragment fragment = this.mFragment;
        LeavesFragmentVM vm = this.mVm;
        OnClickListenerImpl1 fragmentClickListener;
        // Bit 0x80 (fragment) or 0x200 (full invalidate). A null fragment yields a null listener,
        // which clears the button's click handler.
        if ((dirtyFlags & 0x280L) != 0L && fragment != null) {
            fragmentClickListener = this.mFragmentClickListenerOnClickAndroidViewViewOnClickListener;
            if (fragmentClickListener == null) {
                fragmentClickListener = new OnClickListenerImpl1();
                this.mFragmentClickListenerOnClickAndroidViewViewOnClickListener = fragmentClickListener;
            }
            // Each pass writes the current fragment into the cached listener, so a replaced
            // fragment is seen on the next click.
            fragmentClickListener.value = fragment;
        } else {
            fragmentClickListener = null;
        }
        LayoutProgressVM layoutProgressVM;
        ClickableItemVM headerVM;
        OnClickListenerImpl3 balanceClickListener;
        int historyVisibility;
        Drawable balanceBackground;
        int balanceTextColor;
        int totalLayoutVisibility;
        OnClickListenerImpl requestClickListener;
        Drawable requestBackground;
        int balanceVisibility;
        int balanceLayoutVisibility;
        Drawable historyBackground;
        OnClickListenerImpl2 historyClickListener;
        int requestVisibility;
        int historyTextColor;
        int requestTextColor;
        // 0x36d covers the four tab and visibility flags, total visibility, the view model and
        // full invalidate. Only the fragment bit and unused slots skip this block.
        if ((0x36dL & dirtyFlags) != 0L) {
            // Shared highlight drawable for whichever tab is selected, used below by the history
            // tab.
            int selectedBackground = com.velnetia.kca.R.drawable.bg_inside_shadow_rect;
            // Defaults to hidden and becomes visible only when the balance flag is true.
            balanceVisibility = 8;
            // Bits 0x1 (request flag), 0x100 (view model) or 0x200.
            long requestDirty = dirtyFlags & 0x301L;
            if (requestDirty != 0L) {
                LiveData requestSelected;
                if (vm != null) {
                    requestSelected = vm.isRequestSelected;
                } else {
                    requestSelected = null;
                }
                // Observes the request flag under local id 0, so later LiveData changes come to
                // onFieldChange case 0 and set 0x1.
                updateLiveDataRegistration(0, requestSelected);
                // safeUnbox turns a null LiveData or null value into false. With no view model the
                // tab is drawn as unselected.
                boolean isRequest = ViewDataBinding.safeUnbox(requestSelected != null ? (Boolean) requestSelected.getValue() : null);
                if (requestDirty != 0L) {
                    long flags;
                    long colorFlag;
                    if (isRequest) {
                        // The extra high bits record which branch was taken. No apply mask below
                        // tests them.
                        flags = dirtyFlags | 0x800L | 0x20000L;
                        colorFlag = 8388608L;
                    } else {
                        flags = dirtyFlags | 0x400L | 0x10000L;
                        colorFlag = 4194304L;
                    }
                    dirtyFlags = flags | colorFlag;
                }
                // Drawables are resolved against the tab's own context so they match its theme.
                Context context = tvRequest.getContext();
                if (isRequest) {
                    requestBackground = AppCompatResources.getDrawable(context, com.velnetia.kca.R.drawable.bg_inside_shadow_rect);
                } else {
                    requestBackground = AppCompatResources.getDrawable(context, com.velnetia.kca.R.drawable.background_transparent);
                }
                // Selected shows the request layout (0), unselected uses GONE (8).
                requestVisibility = isRequest ? 0 : 8;
                requestTextColor = isRequest ? ViewDataBinding.getColorFromResource(tvRequest, com.velnetia.kca.R.color.dark_sky_blue)
                        : ViewDataBinding.getColorFromResource(tvRequest, com.velnetia.kca.R.color.gray_text);
            } else {
                requestTextColor = 0;
                requestBackground = null;
                requestVisibility = 0;
            }
            // Bits 0x4 (balance-layout flag), 0x100 or 0x200.
            long balanceLayoutDirty = dirtyFlags & 0x304L;
            if (balanceLayoutDirty != 0L) {
                LiveData balanceLayoutShown;
                if (vm != null) {
                    balanceLayoutShown = vm.isBalanceLayoutVisible;
                } else {
                    balanceLayoutShown = null;
                }
                // Slot 2 ties later changes of this LiveData to bit 0x4.
                updateLiveDataRegistration(2, balanceLayoutShown);
                boolean isShown = ViewDataBinding.safeUnbox(balanceLayoutShown != null ? (Boolean) balanceLayoutShown.getValue() : null);
                if (balanceLayoutDirty != 0L) {
                    dirtyFlags |= isShown ? 2097152L : 1048576L;
                }
                // The value is applied to layoutBalance, separate from the balance tab's own
                // selection.
                if (!isShown) {
                    balanceLayoutVisibility = 8;
                } else {
                    balanceLayoutVisibility = 0;
                }
            } else {
                balanceLayoutVisibility = 0;
            }
            // The listeners and sub-view-models change only with the view model (0x100) or on full
            // invalidate. A change to a single flag leaves them as they are.
            if ((dirtyFlags & 0x300L) != 0L && vm != null) {
                layoutProgressVM = vm.layoutProgressVM;
                headerVM = vm.headerVM;
                // Each tab gets its own cached listener, each pointing at the same view model.
                requestClickListener = this.mRequestClickListenerOnClickAndroidViewViewOnClickListener;
                if (requestClickListener == null) {
                    requestClickListener = new OnClickListenerImpl();
                    this.mRequestClickListenerOnClickAndroidViewViewOnClickListener = requestClickListener;
                }
                requestClickListener.value = vm;
                historyClickListener = this.mHistoryClickListenerOnClickAndroidViewViewOnClickListener;
                if (historyClickListener == null) {
                    historyClickListener = new OnClickListenerImpl2();
                    this.mHistoryClickListenerOnClickAndroidViewViewOnClickListener = historyClickListener;
                }
                historyClickListener.value = vm;
                balanceClickListener = this.mBalanceClickListenerOnClickAndroidViewViewOnClickListener;
                if (balanceClickListener == null) {
                    balanceClickListener = new OnClickListenerImpl3();
                    this.mBalanceClickListenerOnClickAndroidViewViewOnClickListener = balanceClickListener;
                }
                balanceClickListener.value = vm;
            } else {
                balanceClickListener = null;
                historyClickListener = null;
                requestClickListener = null;
                layoutProgressVM = null;
                headerVM = null;
            }
            // Bits 0x8 (history flag), 0x100 or 0x200.
            long historyDirty = dirtyFlags & 0x308L;
            if (historyDirty != 0L) {
                LiveData historySelected;
                if (vm != null) {
                    historySelected = vm.isHistorySelected;
                } else {
                    historySelected = null;
                }
                // Slot 3 ties later history-flag changes to bit 0x8.
                updateLiveDataRegistration(3, historySelected);
                boolean isHistory = ViewDataBinding.safeUnbox(historySelected != null ? (Boolean) historySelected.getValue() : null);
                if (historyDirty != 0L) {
                    long flags;
                    long colorFlag;
                    if (isHistory) {
                        flags = dirtyFlags | 0x2000L | 0x2000000L;
                        colorFlag = 134217728L;
                    } else {
                        flags = dirtyFlags | 0x1000L | 0x1000000L;
                        colorFlag = 67108864L;
                    }
                    dirtyFlags = flags | colorFlag;
                }
                // For example, history true gives layoutHistory VISIBLE (0), the inside-shadow
                // background and the dark sky blue text.
                historyVisibility = isHistory ? 0 : 8;
                historyBackground = AppCompatResources.getDrawable(this.tvHistory.getContext(), !isHistory ? com.velnetia.kca.R.drawable.background_transparent : selectedBackground);
                TextView historyTab;
                int colorRes;
                if (isHistory) {
                    historyTab = this.tvHistory;
                    colorRes = com.velnetia.kca.R.color.dark_sky_blue;
                } else {
                    historyTab = this.tvHistory;
                    colorRes = com.velnetia.kca.R.color.gray_text;
                }
                historyTextColor = ViewDataBinding.getColorFromResource(historyTab, colorRes);
            } else {
                historyBackground = null;
                historyTextColor = 0;
                historyVisibility = 0;
            }
            // Bits 0x20 (balance flag), 0x100 or 0x200.
            long balanceDirty = dirtyFlags & 0x320L;
            if (balanceDirty != 0L) {
                LiveData balanceSelected;
                if (vm != null) {
                    balanceSelected = vm.isBalanceSelected;
                } else {
                    balanceSelected = null;
                }
                // Slot 5 ties later balance-flag changes to bit 0x20.
                updateLiveDataRegistration(5, balanceSelected);
                boolean isBalance = ViewDataBinding.safeUnbox(balanceSelected != null ? (Boolean) balanceSelected.getValue() : null);
                if (balanceDirty != 0L) {
                    long flags;
                    long colorFlag;
                    if (isBalance) {
                        flags = dirtyFlags | 0x8000L | 0x80000L;
                        colorFlag = 536870912L;
                    } else {
                        flags = dirtyFlags | 0x4000L | 0x40000L;
                        colorFlag = 268435456L;
                    }
                    dirtyFlags = flags | colorFlag;
                }
                balanceTextColor = ViewDataBinding.getColorFromResource(tvBalance, isBalance ? com.velnetia.kca.R.color.dark_sky_blue : com.velnetia.kca.R.color.gray_text);
                if (isBalance) {
                    balanceBackground = AppCompatResources.getDrawable(tvBalance.getContext(), com.velnetia.kca.R.drawable.bg_inside_shadow_rect);
                } else {
                    balanceBackground = AppCompatResources.getDrawable(tvBalance.getContext(), com.velnetia.kca.R.drawable.background_transparent);
                }
                // Only a true balance flag lifts balanceVisibility from the default 8 to 0.
                if (isBalance) {
                    balanceVisibility = 0;
                }
            } else {
                // These defaults are never applied, because the 0x320 mask below is off whenever
                // this branch runs.
                balanceBackground = null;
                balanceTextColor = 0;
                balanceVisibility = 0;
            }
            // Bits 0x40 (total visibility), 0x100 or 0x200.
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableInt totalVisibilityField;
                if (vm != null) {
                    totalVisibilityField = vm.totalVisibility;
                } else {
                    totalVisibilityField = null;
                }
                // updateRegistration observes the ObservableInt under slot 6, so a set on it marks
                // 0x40.
                updateRegistration(6, totalVisibilityField);
                if (totalVisibilityField != null) {
                    // The raw int is passed straight to setVisibility, so the view model must hold
                    // VISIBLE, INVISIBLE or GONE.
                    totalLayoutVisibility = totalVisibilityField.get();
                } else {
                    totalLayoutVisibility = 0;
                }
            } else {
                totalLayoutVisibility = 0;
            }
        } else {
            // The values reached here are placeholders. The only bit that can be set in this
            // branch is 0x80, whose mask applies only the button listener.
            balanceLayoutVisibility = 0;
            historyTextColor = 0;
            requestVisibility = 0;
            requestBackground = null;
            historyVisibility = 0;
            historyBackground = null;
            requestClickListener = null;
            balanceClickListener = null;
            requestTextColor = 0;
            historyClickListener = null;
            layoutProgressVM = null;
            headerVM = null;
            totalLayoutVisibility = 0;
            balanceTextColor = 0;
            balanceVisibility = 0;
            balanceBackground = null;
        }
        // Each apply block uses the same mask that computed its values, so a view changes only
        // when its inputs changed.
        if ((dirtyFlags & 0x280L) != 0L) {
            this.btnApplyLeave.setOnClickListener(fragmentClickListener);
        }
        // The header toolbar model, the progress model and the three tab listeners are replaced
        // together.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.layoutHeader.setToolbarViewModel(headerVM);
            this.mboundView12.setLayoutProgressVm(layoutProgressVM);
            this.tvBalance.setOnClickListener(balanceClickListener);
            this.tvHistory.setOnClickListener(historyClickListener);
            this.tvRequest.setOnClickListener(requestClickListener);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.layoutBalance.setVisibility(balanceLayoutVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.layoutHistory.setVisibility(historyVisibility);
            this.tvHistory.setBackground(historyBackground);
            this.tvHistory.setTextColor(historyTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.layoutRequest.setVisibility(requestVisibility);
            this.tvRequest.setBackground(requestBackground);
            this.tvRequest.setTextColor(requestTextColor);
        }
        // The balance flag drives both the scroll container's visibility and the balance tab's
        // look.
        if ((dirtyFlags & 0x320L) != 0L) {
            this.mboundView1.setVisibility(balanceVisibility);
            this.tvBalance.setBackground(balanceBackground);
            this.tvBalance.setTextColor(balanceTextColor);
        }
        // Sets the visibility on the included layout's root, so the whole leave-total block is
        // shown or hidden.
        if ((0x340L & dirtyFlags) != 0L) {
            this.layoutLeaveTotal.getRoot().setVisibility(totalLayoutVisibility);
        }
        // The included bindings run after this one so they see the sub-view-models set above in
        // the same pass.
        executeBindingsOn(layoutHeader);
        executeBindingsOn(layoutLeaveTotal);
        executeBindingsOn(this.mboundView12);
    }

    /**
     * Apply-leave button handler. It opens the apply screen from the fragment's activity.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public LeavesFragment value;

        @Override
        public void onClick(View view) {
            Fragment fragment = this.value;
            ApplyLeaveActivity.Companion companion = ApplyLeaveActivity.Companion;
            // requireActivity throws IllegalStateException if the fragment is not attached at
            // click time.
            FragmentActivity activity = fragment.requireActivity();
            companion.start(activity);
        }
    }

    /**
     * Request tab handler. It calls showRequestTab only when the request flag is exactly false.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public LeavesFragmentVM value;

        @Override
        public void onClick(View view) {
            LeavesFragmentVM vm = this.value;
            // Objects.equals treats null as not equal, so a flag that was never set makes the
            // click do nothing.
            if (Objects.equals(vm.isRequestSelected.getValue(), Boolean.FALSE)) {
                vm.showRequestTab();
            }
        }
    }

    /**
     * History tab handler. It selects history, clears the other two flags, and loads history
     * unless a non-empty list is cached.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        public LeavesFragmentVM value;

        @Override
        public void onClick(View view) {
            LeavesFragmentVM vm = this.value;
            Object historySelected = vm.isHistorySelected.getValue();
            Boolean no = Boolean.FALSE;
            // A click on an already selected tab, or on one whose flag is still null, does
            // nothing.
            if (Objects.equals(historySelected, no)) {
                // Header and footer are both set to GONE (8) while history is shown.
                vm.headerVM.getHeaderVisibility().set(8);
                vm.headerVM.getFooterVisibility().set(8);
                String title = vm.context.getResources().getString(com.velnetia.kca.R.string.leaves_history);
                vm.setTitle(title);
                // The three flags are set one at a time. Each setValue goes to its own binding
                // slot, so the tabs redraw on the next rebind.
                vm.isBalanceSelected.setValue(no);
                vm.isRequestSelected.setValue(no);
                vm.isHistorySelected.setValue(Boolean.TRUE);
                vm.isBalanceLayoutVisible.setValue(no);
                // Reload only when no history has been loaded yet
                if (vm.leaveHistory.getValue() != null) {
                    ListResponseModel<LeaveHistory> model = vm.leaveHistory.getValue();
                    Collection list;
                    if (model != null) {
                        list = model.getList();
                    } else {
                        list = null;
                    }
                    if (list != null && !list.isEmpty()) {
                        return;
                    }
                }
                // Reached when there is no model, the model has a null list, or the list is empty.
                // For example, a cached list of 3 entries returns before this point, while an
                // empty list reloads.
                vm.prepareLoad();
                vm.loadLeaveHistory(false);
            }
        }
    }

    /**
     * Balance tab handler. It selects balance, clears the other flags, then either shows the
     * cached list or reloads it.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        public LeavesFragmentVM value;

        @Override
        public void onClick(View view) {
            LeavesFragmentVM vm = this.value;
            Object balanceSelectedValue = vm.isBalanceSelected.getValue();
            Boolean no = Boolean.FALSE;
            // As with the history tab, a null or already true flag makes the click do nothing.
            if (Objects.equals(balanceSelectedValue, no)) {
                vm.headerVM.getHeaderVisibility().set(8);
                vm.headerVM.getFooterVisibility().set(8);
                String title = vm.context.getResources().getString(com.velnetia.kca.R.string.leaves_balance);
                vm.setTitle(title);
                MutableLiveData<Boolean> balanceSelected = vm.isBalanceSelected;
                Boolean yes = Boolean.TRUE;
                balanceSelected.setValue(yes);
                vm.isRequestSelected.setValue(no);
                vm.isHistorySelected.setValue(no);
                // Show the cached balance unless it was loaded empty
                if (vm.leaveBalance.getValue() != null) {
                    List<LeaveBalanceResponse> list = vm.leaveBalance.getValue();
                    if (!(list != null && list.size() == 0)) {
                        vm.isBalanceLayoutVisible.setValue(yes);
                        return;
                    }
                }
                // Reached when nothing is cached or the cached list has 0 items. The layout stays
                // hidden while the reload runs.
                vm.isBalanceLayoutVisible.setValue(no);
                vm.prepareLoad();
                vm.loadLeaveBalance(false);
            }
        }
    }

    /**
     * Routes variables by the ids used in notifyPropertyChanged: 1 for the fragment, 21 for the
     * view model. Returns false for any other id so the caller can report it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id-1 value that is not a LeavesFragment is treated as a lifecycle owner. The cast
        // throws ClassCastException if it is neither.
        if (1 == variableId && !(variable instanceof LeavesFragment)) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (1 == variableId) {
            setFragment((LeavesFragment) variable);
        } else if (21 == variableId) {
            setVm((LeavesFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
