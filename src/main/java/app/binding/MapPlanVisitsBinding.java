/*
 * Binds the journey-plan map screen to a MapPlanVisitsVM. Six ObservableFields in the view model
 * are registered as local fields 0 and 2 to 5 during executeBindings. When one changes,
 * onFieldChange ORs a bit into mDirtyFlags and the framework schedules a rebind. setViewModel sets
 * bit 64 and invalidateAll sets bit 128. executeBindings snapshots the bits, reads only the values
 * whose masks match, writes the summary TextViews, and then passes the header and progress models
 * to the two included bindings before running their bindings. Clicks on the action button come
 * back through onClick and pulse the view model's loading flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM;
import app.ui.checkin.ProfileCheckInViewModel;

public final class MapPlanVisitsBinding extends MapPlanVisitsBindingBase implements OnClickListener.ClickHandler {
    /**
     * Root index 0 includes the plan-actions header at slot 8 and the progress layout at slot 9.
     * The length 19 matches the slot count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits: 1 completed count, 2 header binding, 4 idle time, 8 total visits, 16 total time, 32
     * pending count, 64 view model replaced, 128 full invalidation. -1 keeps every bit dirty until
     * the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * The included layout_progress_base binding from slot 9; it receives the view model's
     * LayoutProgressVM.
     */
    public final LayoutProgressBaseBinding mboundView01;
    public final TextView totalVisitsView;
    public final TextView totalDurationView;
    public final TextView completedVisitsView;
    public final TextView totalTimeView;
    public final TextView pendingVisitsView;
    public final TextView idleTimeView;
    /**
     * Created once in the constructor with this binding as its ClickHandler and source id 1, and
     * attached to the action button when bit 128 is processed.
     */
    public final OnClickListener mCallback40;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_header_map_visit_plan", "layout_progress_base"}, new int[]{8, 9}, new int[]{R.layout.layout_header_map_visit_plan, R.layout.layout_progress_base});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.clContainer, 10);
        VIEW_IDS.put(R.id.nsvSheetContainer, 11);
        VIEW_IDS.put(R.id.llSheetContainer, 12);
        VIEW_IDS.put(R.id.headerLine2, 13);
        VIEW_IDS.put(R.id.clSearchView, 14);
        VIEW_IDS.put(R.id.ll_first_child, 15);
        VIEW_IDS.put(R.id.ll_second_child, 16);
        VIEW_IDS.put(R.id.ll_third_child, 17);
        VIEW_IDS.put(R.id.rc_map_visits, 18);
    }

    public MapPlanVisitsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    private MapPlanVisitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the action button, slot 8 the included header binding and slot 18 the visits
        // RecyclerView found by id.
        super(bindingComponent, root, (NeumorphImageButton) bindings[1], (PlanActionsBinding) bindings[8], (RecyclerView) bindings[18]);
        this.actionButton.setTag(null);
        // Registered as a child, so rebind requests from the header go through this binding.
        setContainedBinding(this.headerBinding);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutProgressBaseBinding) bindings[9];
        // The progress binding is registered the same way, so both children take part in
        // hasPendingBindings and invalidateAll.
        setContainedBinding(this.mboundView01);
        // Slots 2 to 7 are the tagged summary TextViews, each cleared of its layout tag after
        // capture.
        this.totalVisitsView = (TextView) bindings[2];
        this.totalVisitsView.setTag(null);
        this.totalDurationView = (TextView) bindings[3];
        this.totalDurationView.setTag(null);
        this.completedVisitsView = (TextView) bindings[4];
        this.completedVisitsView.setTag(null);
        this.totalTimeView = (TextView) bindings[5];
        this.totalTimeView.setTag(null);
        this.pendingVisitsView = (TextView) bindings[6];
        this.pendingVisitsView.setTag(null);
        this.idleTimeView = (TextView) bindings[7];
        this.idleTimeView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll so the first rebind can attach it.
        this.mCallback40 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings must share the owner, or LiveData-backed expressions inside them
        // would not be observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MapPlanVisitsVM MapPlanVisitsVM) {
        // Replacing the model sets bit 64, which is inside every value mask (192 and up). The next
        // execute therefore re-reads and re-registers all five observables and pushes new header
        // and progress models. 21 is the same id that setVariable accepts.
        this.viewModel = MapPlanVisitsVM;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = true;
        // Local field ids match the updateRegistration calls in executeBindings: 0 completed, 2
        // idle, 3 total visits, 4 total time, 5 pending. Id 1 maps to the header binding and sets
        // bit 2. A true result tells the framework to request a rebind.
        switch (localFieldId) {
            case 0:
                z = onChangeViewModelCompletedVisitsCount((ObservableField) object, fieldId);
                break;
            case 1:
                z = onChangeViewModelDataBinding((PlanActionsBinding) object, fieldId);
                break;
            case 2:
                z = onChangeViewModelIdleTimeText((ObservableField) object, fieldId);
                break;
            case 3:
                z = onChangeViewModelTotalVisitsCount((ObservableField) object, fieldId);
                break;
            case 4:
                z = onChangeViewModelTotalDurationText((ObservableField) object, fieldId);
                break;
            case 5:
                z = onChangeViewModelPendingVisitsCount((ObservableField) object, fieldId);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelCompletedVisitsCount(ObservableField<Integer> observableField, int fieldId) {
        boolean z = false;
        // fieldId 0 is the whole-object notification that ObservableField.set sends, so any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    private boolean onChangeViewModelDataBinding(PlanActionsBinding PlanActionsBinding, int fieldId) {
        boolean z = false;
        // Bit 2 is excluded from mask 253 and from every value mask, so it does not by itself
        // cause any view write below.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            z = true;
        }
        return z;
    }

    private boolean onChangeViewModelIdleTimeText(ObservableField<String> observableField, int fieldId) {
        boolean z = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            z = true;
        }
        return z;
    }

    private boolean onChangeViewModelTotalVisitsCount(ObservableField<Integer> observableField, int fieldId) {
        boolean z = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            z = true;
        }
        return z;
    }

    private boolean onChangeViewModelTotalDurationText(ObservableField<String> observableField, int fieldId) {
        boolean z = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            z = true;
        }
        return z;
    }

    private boolean onChangeViewModelPendingVisitsCount(ObservableField<Integer> observableField, int fieldId) {
        boolean z = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            z = true;
        }
        return z;
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is ignored because only the action button uses this handler. With no view model
        // set, a click does nothing.
        MapPlanVisitsVM MapPlanVisitsVM = this.viewModel;
        boolean z = false;
        if (MapPlanVisitsVM != null) {
            z = true;
        }
        if (z) {
            // Reset first so observers receive every click, not only a change
            MapPlanVisitsVM.get_isLoading().setValue(Boolean.FALSE);
            MapPlanVisitsVM.get_isLoading().setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are read and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another rebind.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MapPlanVisitsVM MapPlanVisitsVM = this.viewModel;
        String completedVisitsCountGetValueToString;
        String totalDurationTextGet;
        LayoutProgressVM layoutProgressVM;
        String idleTimeTextGet;
        String pendingVisitsCountGetValueToString;
        String totalVisitsCountGetValueToString;
        ProfileCheckInViewModel profileCheckInViewModel;
        // 253 is every bit except 2. Each inner mask is 128|64 plus one value bit, for example 193
        // = 128+64+1, so a value is re-read on a full invalidation, a new view model, or its own
        // change.
        if ((flags & 253) != 0) {
            if ((flags & 193) != 0) {
                ObservableField<Integer> completedVisitsCount;
                if (MapPlanVisitsVM != null) {
                    completedVisitsCount = MapPlanVisitsVM.get_completedVisitsCount();
                } else {
                    completedVisitsCount = null;
                }
                // Swaps the listener to the current observable. Passing null when there is no view
                // model unregisters the old one, so a discarded model no longer triggers rebinds.
                updateRegistration(0, completedVisitsCount);
                Integer completedValue;
                if (completedVisitsCount != null) {
                    completedValue = completedVisitsCount.get();
                } else {
                    completedValue = null;
                }
                // A null field or null Integer gives null text instead of the string "null".
                completedVisitsCountGetValueToString = completedValue != null ? completedValue.toString() : null;
            } else {
                completedVisitsCountGetValueToString = null;
            }
            if ((flags & 196) != 0) {
                ObservableField<String> idleTimeText;
                if (MapPlanVisitsVM != null) {
                    idleTimeText = MapPlanVisitsVM.get_idleTime();
                } else {
                    idleTimeText = null;
                }
                updateRegistration(2, idleTimeText);
                if (idleTimeText != null) {
                    idleTimeTextGet = idleTimeText.get();
                } else {
                    idleTimeTextGet = null;
                }
            } else {
                idleTimeTextGet = null;
            }
            if ((flags & 200) != 0) {
                ObservableField<Integer> totalVisitsCount;
                if (MapPlanVisitsVM != null) {
                    totalVisitsCount = MapPlanVisitsVM.get_totalVisitsCount();
                } else {
                    totalVisitsCount = null;
                }
                updateRegistration(3, totalVisitsCount);
                Integer totalValue;
                if (totalVisitsCount != null) {
                    totalValue = totalVisitsCount.get();
                } else {
                    totalValue = null;
                }
                totalVisitsCountGetValueToString = totalValue != null ? totalValue.toString() : null;
            } else {
                totalVisitsCountGetValueToString = null;
            }
            if ((flags & 208) != 0) {
                ObservableField<String> totalDurationText;
                if (MapPlanVisitsVM != null) {
                    totalDurationText = MapPlanVisitsVM.get_totalTime();
                } else {
                    totalDurationText = null;
                }
                updateRegistration(4, totalDurationText);
                if (totalDurationText != null) {
                    totalDurationTextGet = totalDurationText.get();
                } else {
                    totalDurationTextGet = null;
                }
            } else {
                totalDurationTextGet = null;
            }
            // Bit 192 alone: the child models change only when the whole view model does, not when
            // a counter changes.
            if ((flags & 192) != 0 && MapPlanVisitsVM != null) {
                layoutProgressVM = MapPlanVisitsVM.getProgress();
                profileCheckInViewModel = MapPlanVisitsVM.getHeaderState();
            } else {
                layoutProgressVM = null;
                profileCheckInViewModel = null;
            }
            if ((flags & 224) != 0) {
                ObservableField<Integer> pendingVisitsCount;
                if (MapPlanVisitsVM != null) {
                    pendingVisitsCount = MapPlanVisitsVM.get_pendingVisitsCount();
                } else {
                    pendingVisitsCount = null;
                }
                updateRegistration(5, pendingVisitsCount);
                Integer pendingValue;
                if (pendingVisitsCount != null) {
                    pendingValue = pendingVisitsCount.get();
                } else {
                    pendingValue = null;
                }
                pendingVisitsCountGetValueToString = pendingValue != null ? pendingValue.toString() : null;
            } else {
                pendingVisitsCountGetValueToString = null;
            }
        } else {
            totalVisitsCountGetValueToString = null;
            completedVisitsCountGetValueToString = null;
            pendingVisitsCountGetValueToString = null;
            idleTimeTextGet = null;
            totalDurationTextGet = null;
            layoutProgressVM = null;
            profileCheckInViewModel = null;
        }
        // Attached only on a full invalidation, since the callback object never changes.
        if ((flags & 128) != 0) {
            this.actionButton.setOnClickListener(this.mCallback40);
        }
        if ((flags & 192) != 0) {
            this.headerBinding.setViewModel(profileCheckInViewModel);
            this.mboundView01.setLayoutProgressVm(layoutProgressVM);
        }
        // Example: totalVisitsCount.set(12) sets bit 8. Then 8 & 200 = 8, so "12" is written to
        // totalVisitsView, while 8 & 193 = 0 leaves completedVisitsView untouched.
        if ((flags & 200) != 0) {
            TextViewBindingAdapter.setText(this.totalVisitsView, totalVisitsCountGetValueToString);
        }
        // The get_totalTime field feeds two views, totalDurationView and totalTimeView, so both
        // always show the same text.
        if ((flags & 208) != 0) {
            TextViewBindingAdapter.setText(this.totalDurationView, totalDurationTextGet);
            TextViewBindingAdapter.setText(this.totalTimeView, totalDurationTextGet);
        }
        if ((flags & 193) != 0) {
            TextViewBindingAdapter.setText(this.completedVisitsView, completedVisitsCountGetValueToString);
        }
        if ((flags & 224) != 0) {
            TextViewBindingAdapter.setText(this.pendingVisitsView, pendingVisitsCountGetValueToString);
        }
        if ((flags & 196) != 0) {
            TextViewBindingAdapter.setText(this.idleTimeView, idleTimeTextGet);
        }
        // Children run after they have received their new models, so they render those models in
        // this same pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.mboundView01);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits first, then each included binding, returning true at the first
            // pending one.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is inside every mask, so the next execute refreshes every view, registers every
            // observable and reattaches the click listener. Both children are invalidated as well.
            this.mDirtyFlags = 128;
        }
        this.headerBinding.invalidateAll();
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id is handled; any other id returns false.
        if (21 == variableId) {
            setViewModel((MapPlanVisitsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
