/*
 * Binds a team screen to a MyTeamVM: four tab-like TextViews, a ViewPager2, an included team
 * header and an included progress layout. A click on a text view goes through an OnClickListener
 * id into onClick, which sets the chosen LiveData flag (showContent, showEmpty, showError or
 * showProgress) to true and the other three to false. Those LiveData values and the
 * toolbar-visibility ObservableInt are observed; each change arrives in onFieldChange as a dirty
 * bit, and executeBindings restyles only the view tied to that bit. LiveData observation needs
 * setLifecycleOwner, which is also forwarded to both included bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamVM;

import app.attendance3.SearchViewModel;

@SuppressWarnings("unchecked")
public final class MyTeamBinding2 extends MyTeamBinding implements OnClickListener.ClickHandler {

    /**
     * Ten slots: the root at 0, the four TextViews at 1 to 4 via their binding tags,
     * layout_header_team at 5 and layout_progress_base at 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includeIds;
    /**
     * Maps the view pager to 7, divider to 8 and footer_ll to 9; the view pager in slot 7 is
     * passed to the superclass.
     */
    @Nullable
    public static final SparseIntArray idIndexMap;

    @Nullable
    public final LayoutProgressBaseBinding progressBinding;

    /**
     * The four listeners carry ids 2, 1, 4 and 3. onClick maps these to showEmpty, showContent,
     * showProgress and showError, the same flag that styles the text view each listener is
     * attached to.
     */
    @Nullable
    public final OnClickListener onClickListener;
    @Nullable
    public final OnClickListener onClickListener2;
    @Nullable
    public final OnClickListener onClickListener3;
    @Nullable
    public final OnClickListener onClickListener4;

    /**
     * Bit 2 is showError, 4 toolbarVisibility, 8 showProgress, 16 showContent and 32 showEmpty
     * (each set by onFieldChange), 64 a new view model and 128 a full invalidate; every mask in
     * executeBindings includes 64 and 128.
     */
    public long dirtyFlags;

    static {
        includeIds = new IncludedLayouts(10);
        String[] layouts = new String[]{"layout_header_team", "layout_progress_base"};
        int[] indexes = new int[]{5, 6};
        int[] layoutIds = new int[]{R.layout.layout_header_team, R.layout.layout_progress_base};
        includeIds.setIncludes(0, layouts, indexes, layoutIds);
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.my_team_view_pager, 7);
        idIndexMap.put(R.id.divider, 8);
        idIndexMap.put(R.id.footer_ll, 9);
    }

    public MyTeamBinding2(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 10, includeIds, idIndexMap));
    }

    private MyTeamBinding2(DataBindingComponent bindings, View root, Object[] views) {
        // views[5] is the included team header and views[7] the view pager; the TextViews from
        // slots 1 to 4 are passed in the order 2, 1, 3, 4.
        super(bindings, root, (LeaveFormBinding2) views[5], (ViewPager2) views[7], (TextView) views[2], (TextView) views[1], (TextView) views[3], (TextView) views[4]);

        this.dirtyFlags = -1L;
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        progressBinding = (LayoutProgressBaseBinding) views[6];
        if (progressBinding != null) {
            setContainedBinding(progressBinding);
        }
        titleText.setTag(null);
        subtitleText.setTag(null);
        countText.setTag(null);
        statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument is the id that onClick receives; building the listeners once here
        // lets executeBindings attach the same instances every time.
        onClickListener = new OnClickListener(this, 2);
        onClickListener2 = new OnClickListener(this, 1);
        onClickListener3 = new OnClickListener(this, 4);
        onClickListener4 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The four LiveData registrations in executeBindings observe through this owner, and
        // forwarding it keeps both included bindings on the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable MyTeamVM vm) {
        this.viewModel = vm;
        synchronized (this) {
            // 64 is in every executeBindings mask, so a new view model refreshes all four styles,
            // the visibility and the included bindings, but not the click listeners, which need
            // 128.
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    // Each tab selects its own state and clears the other three.
    @Override
    public final void onClick(int fieldId) {
        // Example: clicking countText fires id 3; if showError is false, it becomes true and
        // showContent, showEmpty and showProgress become false; if it is already true, nothing is
        // written.
        switch (fieldId) {
            case 1:
                MyTeamVM vm = viewModel;
                if (vm != null) {
                    Object showContent = vm.getShowContent().getValue();
                    // A flag still holding null throws NullPointerException here, so the view
                    // model must give every flag a value before its tab can be clicked.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(showContent);
                    boolean contentShown = ((Boolean) showContent).booleanValue();
                    // Skipping when this tab is already shown avoids posting the same four values
                    // again.
                    if (!contentShown) {
                        vm.getShowContent().setValue(true);
                        vm.getShowEmpty().setValue(false);
                        vm.getShowError().setValue(false);
                        vm.getShowProgress().setValue(false);
                    }
                }
                break;
            case 2:
                MyTeamVM vm2 = viewModel;
                if (vm2 != null) {
                    Object showEmpty = vm2.getShowEmpty().getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(showEmpty);
                    boolean emptyShown = ((Boolean) showEmpty).booleanValue();
                    if (!emptyShown) {
                        vm2.getShowContent().setValue(false);
                        vm2.getShowEmpty().setValue(true);
                        vm2.getShowError().setValue(false);
                        vm2.getShowProgress().setValue(false);
                    }
                }
                break;
            case 3:
                MyTeamVM vm3 = viewModel;
                if (vm3 != null) {
                    Object showError = vm3.getShowError().getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(showError);
                    boolean errorShown = ((Boolean) showError).booleanValue();
                    if (!errorShown) {
                        vm3.getShowContent().setValue(false);
                        vm3.getShowEmpty().setValue(false);
                        vm3.getShowError().setValue(true);
                        vm3.getShowProgress().setValue(false);
                    }
                }
                break;
            case 4:
                MyTeamVM vm4 = viewModel;
                if (vm4 != null) {
                    Object showProgress = vm4.getShowProgress().getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(showProgress);
                    boolean progressShown = ((Boolean) showProgress).booleanValue();
                    if (!progressShown) {
                        vm4.getShowContent().setValue(false);
                        vm4.getShowEmpty().setValue(false);
                        vm4.getShowError().setValue(false);
                        vm4.getShowProgress().setValue(true);
                    }
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        int titleTextColor = 0;
        LayoutProgressVM progressVm = null;
        Drawable countBackground = null;
        SearchViewModel searchViewModel = null;
        Drawable subtitleBackground = null;
        Drawable statusBackground = null;
        Drawable titleBackground = null;
        int subtitleTextColor = 0;
        int countTextColor = 0;
        int statusVisibility = 0;
        int statusTextColor = 0;

        synchronized (this) {
            // Reading and clearing the bits in one locked step keeps changes that arrive during
            // this pass for the next one.
            dirtyFlagSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }
        MyTeamVM vm = viewModel;

        long dirtyFlags = dirtyFlagSnapshot;
        // 254 is every bit from 2 to 128: any registered source, a new view model or a full
        // invalidate.
        if ((dirtyFlags & 254L) != 0L) {
            // The title keeps this colour only when showEmpty is true; otherwise it is switched to
            // gray_text below.
            int titleColorRes = R.color.dark_sky_blue;
            long showErrorFlags = dirtyFlags & 194L;
            if (showErrorFlags != 0L) {
                LiveData liveData = null;
                if (vm != null) {
                    liveData = vm.getShowError();
                }
                // Slot 1 ties this LiveData to bit 2; a null view model passes null and drops any
                // earlier observation.
                this.updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // styles the tab as inactive.
                boolean showError = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (showErrorFlags != 0L) {
                    if (showError) {
                        dirtyFlags |= 0x800L | 32768L;
                    } else {
                        dirtyFlags |= 1024L | 16384L;
                    }
                }
                // An active tab gets the inset-shadow background and dark_sky_blue text; an
                // inactive one gets a transparent background and gray_text.
                countBackground = showError ? androidx.appcompat.content.res.AppCompatResources.getDrawable(countText.getContext(), R.drawable.bg_inside_shadow_rect) : androidx.appcompat.content.res.AppCompatResources.getDrawable(countText.getContext(), R.drawable.background_transparent);
                countTextColor = showError ? getColorFromResource(countText, R.color.dark_sky_blue) : getColorFromResource(countText, R.color.gray_text);
            }
            // The progress and toolbar objects are not observed, so they are re-read only for a
            // new view model or a full invalidate.
            if ((dirtyFlags & 192L) != 0L && vm != null) {
                progressVm = vm.getProgress();
                searchViewModel = vm.getToolbarHandler();
            }
            if ((dirtyFlags & 196L) != 0L) {
                ObservableInt obInt = null;
                if (vm != null) {
                    obInt = vm.getToolbarVisibility();
                }
                // Slot 2 ties toolbarVisibility to bit 4; with no view model, statusVisibility
                // stays 0, which is View.VISIBLE.
                this.updateRegistration(2, obInt);
                if (obInt != null) {
                    statusVisibility = obInt.get();
                }
            }
            long showProgressFlags = dirtyFlags & 200L;
            if (showProgressFlags != 0L) {
                LiveData liveData2 = null;
                if (vm != null) {
                    liveData2 = vm.getShowProgress();
                }
                this.updateLiveDataRegistration(3, liveData2);
                boolean showProgress = safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
                if (showProgressFlags != 0L) {
                    if (showProgress) {
                        dirtyFlags |= 0x2000L | 524288L;
                    } else {
                        dirtyFlags |= 4096L | 262144L;
                    }
                }
                statusTextColor = showProgress ? getColorFromResource(statusText, R.color.dark_sky_blue) : getColorFromResource(statusText, R.color.gray_text);
                statusBackground = showProgress ? androidx.appcompat.content.res.AppCompatResources.getDrawable(statusText.getContext(), R.drawable.bg_inside_shadow_rect) : androidx.appcompat.content.res.AppCompatResources.getDrawable(statusText.getContext(), R.drawable.background_transparent);
            }
            long showContentFlags = dirtyFlags & 208L;
            if (showContentFlags != 0L) {
                LiveData liveData3 = null;
                if (vm != null) {
                    liveData3 = vm.getShowContent();
                }
                this.updateLiveDataRegistration(4, liveData3);
                boolean showContent = safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if (showContentFlags != 0L) {
                    if (showContent) {
                        dirtyFlags |= 512L | 131072L;
                    } else {
                        dirtyFlags |= 256L | 65536L;
                    }
                }
                subtitleTextColor = showContent ? getColorFromResource(subtitleText, R.color.dark_sky_blue) : getColorFromResource(subtitleText, R.color.gray_text);
                subtitleBackground = showContent ? androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.bg_inside_shadow_rect) : androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.background_transparent);
            }
            long showEmptyFlags = dirtyFlags & 224L;
            if (showEmptyFlags != 0L) {
                LiveData liveData4 = null;
                if (vm != null) {
                    liveData4 = vm.getShowEmpty();
                }
                this.updateLiveDataRegistration(5, liveData4);
                boolean showEmpty = safeUnbox(liveData4 != null ? (Boolean) liveData4.getValue() : null);
                if (showEmptyFlags != 0L) {
                    if (showEmpty) {
                        dirtyFlags |= 0x200000L | 8388608L;
                    } else {
                        dirtyFlags |= 0x100000L | 4194304L;
                    }
                }
                // Example: showEmpty true gives titleText the inset-shadow background and
                // dark_sky_blue text; false gives it the transparent background and gray_text.
                titleBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), showEmpty ? R.drawable.bg_inside_shadow_rect : R.drawable.background_transparent);
                if (!showEmpty) {
                    titleColorRes = R.color.gray_text;
                }
                titleTextColor = getColorFromResource(titleText, titleColorRes);
            }
        }

        // 192 is bits 64 and 128, so the included bindings are repointed only when the view model
        // is replaced or everything is invalidated.
        if ((dirtyFlags & 192L) != 0L) {
            headerBinding.setViewModel(searchViewModel);
            progressBinding.setLayoutProgressVm(progressVm);
        }
        if ((dirtyFlags & 224L) != 0L) {
            titleText.setBackground(titleBackground);
            titleText.setTextColor(titleTextColor);
        }
        // The click listeners never change, so they are attached only on a full invalidate, which
        // the constructor triggers.
        if ((dirtyFlags & 128L) != 0L) {
            titleText.setOnClickListener(onClickListener);
            subtitleText.setOnClickListener(onClickListener2);
            countText.setOnClickListener(onClickListener4);
            statusText.setOnClickListener(onClickListener3);
        }
        if ((dirtyFlags & 208L) != 0L) {
            subtitleText.setBackground(subtitleBackground);
            subtitleText.setTextColor(subtitleTextColor);
        }
        // 194 is 2 | 64 | 128, so a showError change restyles countText and nothing else.
        if ((dirtyFlags & 194L) != 0L) {
            countText.setBackground(countBackground);
            countText.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 200L) != 0L) {
            statusText.setBackground(statusBackground);
            statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 196L) != 0L) {
            // statusText follows the view model's toolbar visibility value rather than any of the
            // four flags.
            statusText.setVisibility(statusVisibility);
        }
        // The included bindings run after this binding's own views, in the same pass, so they pick
        // up the objects set just above.
        executeBindingsOn(headerBinding);
        executeBindingsOn(progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        // Pending work in either included binding counts as pending here, since both are executed
        // from this binding.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 alone is enough: every mask includes it, and it is the only bit that attaches
            // the click listeners.
            this.dirtyFlags = 128L;
        }
        headerBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, meaning any property changed, counts. Slots 1 to 5 match the
                // registrations in executeBindings (showError, toolbar visibility, showProgress,
                // showContent, showEmpty), and each slot n sets bit 1 << n.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                changed = true;
                break;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                changed = true;
                break;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                changed = true;
                break;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                changed = true;
                break;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                changed = true;
                break;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }
                changed = true;
                break;
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 is tested for LifecycleOwner first: an owner goes to setLifecycleOwner, any other
        // value under 21 is cast to MyTeamVM, and other ids return false.
        if (21 == variableId && variable instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (21 == variableId) {
            setViewModel((MyTeamVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
