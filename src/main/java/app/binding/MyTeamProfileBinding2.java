/*
 * Binds a team member profile layout to a MyTeamProfileVM. Six string ObservableFields are read
 * into text views, and the view model's click handler and progress view model go to the included
 * back header and progress layouts. Each field is registered under a local slot from 1 to 6, so a
 * change in one field sets one dirty bit, and the next executeBindings() pass rereads and rewrites
 * only that text. Setting a new view model or invalidating sets a bit that every mask contains,
 * which rereads everything. Flag updates run under the binding's lock, and executeBindings() takes
 * and clears the flags in one step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ui.adapter.ViewClickAdapter;
import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamProfileVM;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MyTeamProfileBinding2 extends MyTeamProfileBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final LayoutProgressBaseBinding progressBase;
    /**
     * Bit 1 means a header change, bits 2 to 64 stand for field slots 1 to 6, bit 128 means a new
     * view model, and bit 256 comes from invalidateAll().
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        ViewClickAdapter headerViewModel = null;
        LayoutProgressVM layoutProgressVM = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once, outside the lock. A null model leaves every field and
        // string null, so each view whose mask matches gets null text.
        MyTeamProfileVM myTeamProfileVM = this.viewModel;
        ObservableField<String> observableField = null;
        ObservableField<String> observableField2 = null;
        ObservableField<String> observableField3 = null;
        ObservableField<String> observableField4 = null;
        ObservableField<String> observableField6 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // 510 is the union of bits 2 through 256, which are the only bits any branch below tests.
        if ((510 & j) != 0) {
            // 386 = 256 + 128 + 2, so this branch reruns on invalidation, on a new view model, or
            // on a change to the grade field registered as slot 1.
            if ((j & 386) != 0) {
                if (myTeamProfileVM != null) {
                    observableField2 = myTeamProfileVM.getGrade();
                }
                // updateRegistration moves slot 1's listener to the current field, so a replaced
                // view model stops notifying through its old field. A null field just drops the
                // listener.
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    str4 = observableField2.get();
                }
            }
            if ((j & 388) != 0) {
                if (myTeamProfileVM != null) {
                    observableField3 = myTeamProfileVM.getManagerPhone();
                }
                updateRegistration(2, observableField3);
                if (observableField3 != null) {
                    str2 = observableField3.get();
                }
            }
            if ((j & 392) != 0) {
                if (myTeamProfileVM != null) {
                    observableField4 = myTeamProfileVM.getManagerEmail();
                }
                updateRegistration(3, observableField4);
                if (observableField4 != null) {
                    str3 = observableField4.get();
                }
            }
            // 384 has no field bit because the click handler and progress model are not observed;
            // they change only with a new view model or an invalidation.
            if ((j & 384) != 0 && myTeamProfileVM != null) {
                layoutProgressVM = myTeamProfileVM.getProgress();
                headerViewModel = myTeamProfileVM.getViewClickHandler();
            }
            if ((j & 400) != 0) {
                if (myTeamProfileVM != null) {
                    observableField6 = myTeamProfileVM.getManagerName();
                }
                updateRegistration(4, observableField6);
                if (observableField6 != null) {
                    str = observableField6.get();
                }
            }
            // 416 = 256 + 128 + 32, for the location field in slot 5.
            if ((j & 416) != 0) {
                if (myTeamProfileVM != null) {
                    observableField = myTeamProfileVM.getLocation();
                }
                updateRegistration(5, observableField);
                if (observableField != null) {
                    str5 = observableField.get();
                }
            }
            if ((j & 448) != 0) {
                ObservableField<String> observableField7 = null;
                if (myTeamProfileVM != null) {
                    observableField7 = myTeamProfileVM.getDepartment();
                }
                updateRegistration(6, observableField7);
                if (observableField7 != null) {
                    str6 = observableField7.get();
                }
            }
        }
        if ((j & 384) != 0) {
            this.includedHeader.setVm(headerViewModel);
            this.progressBase.setLayoutProgressVm(layoutProgressVM);
        }
        // Each value goes to the target its mask gives it: grade to nameText, department to
        // roleText, location to emailText, manager phone to phoneText, manager name to
        // locationText and manager email to gradeText.
        if ((j & 386) != 0) {
            TextViewBindingAdapter.setText(this.nameText, str4);
        }
        if ((j & 448) != 0) {
            TextViewBindingAdapter.setText(this.roleText, str6);
        }
        if ((j & 416) != 0) {
            TextViewBindingAdapter.setText(this.emailText, str5);
        }
        if ((j & 388) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, str2);
        }
        if ((j & 400) != 0) {
            TextViewBindingAdapter.setText(this.locationText, str);
        }
        if ((j & 392) != 0) {
            TextViewBindingAdapter.setText(this.gradeText, str3);
        }
        // The included bindings run last so they see the view models just set on them, even when
        // none of this binding's own bits was dirty.
        executeBindingsOn(this.includedHeader);
        executeBindingsOn(this.progressBase);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included layout counts, even when this binding has no dirty bits
        // of its own.
        return this.includedHeader.hasPendingBindings() || this.progressBase.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 256 is part of every mask in executeBindings(), so the next pass rebinds all
            // views regardless of earlier bits.
            this.dirtyFlags = 256L;
        }
        this.includedHeader.invalidateAll();
        this.progressBase.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeIncludedHeader((ImageTextHeaderBinding) obj, i2);
            case 1:
                // Slot 1 is the grade field, so its bit 2 reruns the 386 branch. Slots 2 to 6
                // likewise feed the 388, 392, 400, 416 and 448 branches.
                return onChangeViewModelManagerNameLocation((ObservableField) obj, i2);
            case 2:
                return onChangeViewModelManagerPhone((ObservableField) obj, i2);
            case 3:
                return onChangeViewModelManagerEmail((ObservableField) obj, i2);
            case 4:
                return onChangeViewModelManagerName((ObservableField) obj, i2);
            case 5:
                return onChangeViewModelLocation((ObservableField) obj, i2);
            case 6:
                return onChangeViewModelWorkingDepartment((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
        this.progressBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MyTeamProfileVM myTeamProfileVM) {
        // The field is written before the flag and outside the lock; the pass started by
        // requestRebind() reads it afterwards.
        this.viewModel = myTeamProfileVM;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        // 21 is the variable id this binding uses for its view model in setVariable().
        notifyPropertyChanged(21);
        requestRebind();
    }

    public MyTeamProfileBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills 21 slots: 0 is the root ConstraintLayout, 1 to 6 are the text views, 7
        // and 8 are the included header and progress bindings, and 9 to 20 are the views listed in
        // VIEW_IDS.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, INCLUDES, VIEW_IDS));
    }

    private MyTeamProfileBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (ImageView) objects[11], (ImageTextHeaderBinding) objects[7], (TextView) objects[4], (TextView) objects[3], (TextView) objects[6], (TextView) objects[5], (TextView) objects[2], (TextView) objects[1]);
        // All bits are set first; invalidateAll() then replaces them with 256.
        this.dirtyFlags = -1L;
        if (this.includedHeader != null) {
            setContainedBinding(this.includedHeader);
        }
        ((ConstraintLayout) objects[0]).setTag(null);
        this.progressBase = (LayoutProgressBaseBinding) objects[8];
        if (this.progressBase != null) {
            setContainedBinding(this.progressBase);
        }
        // Tags on the six bound text views are cleared once mapBindings has found them.
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.locationText.setTag(null);
        this.gradeText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        // Both included layouts sit inside slot 0 and take slots 7 and 8.
        INCLUDES.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"}, new int[]{7, 8}, new int[]{R.layout.layout_header_back, R.layout.layout_progress_base});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.profile, 9);
        VIEW_IDS.put(R.id.ll_profile_pic, 10);
        VIEW_IDS.put(R.id.iv_profile_pic, 11);
        VIEW_IDS.put(R.id.divider1, 12);
        VIEW_IDS.put(R.id.iv_location, 13);
        VIEW_IDS.put(R.id.tv_address_title, 14);
        VIEW_IDS.put(R.id.iv_phone, 15);
        VIEW_IDS.put(R.id.tv_phone_title, 16);
        VIEW_IDS.put(R.id.iv_email, 17);
        VIEW_IDS.put(R.id.tv_email_title, 18);
        VIEW_IDS.put(R.id.profile_divider, 19);
        VIEW_IDS.put(R.id.rv_manager, 20);
    }

    private boolean onChangeIncludedHeader(ImageTextHeaderBinding imageTextHeaderBinding, int i) {
        // Only change id 0 marks the header dirty. Bit 1 is tested by no mask in executeBindings(), so it only
        // makes hasPendingBindings() report pending work.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Only change id 0 marks the field dirty. Other ids return false, so no rebind is requested
     * for them.
     */
    private boolean onChangeViewModelManagerNameLocation(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelManagerPhone(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelManagerEmail(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelManagerName(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelLocation(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelWorkingDepartment(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 serves two roles. A value that implements LifecycleOwner is applied as the
        // lifecycle owner, and any other value is cast to MyTeamProfileVM, which throws
        // ClassCastException for another type.
        if (21 == variableId && variable instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (21 == variableId) {
            setViewModel((MyTeamProfileVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
