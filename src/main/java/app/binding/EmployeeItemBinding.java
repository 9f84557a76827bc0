/*
 * Binds an AttendanceStatusViewModel into an employee row: a button background, two observed texts
 * and two employee texts. setViewModel() and the three ObservableField callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings() takes and clears the bits under the lock,
 * re-reads only the values whose masks match, re-registers the observed fields in slots 0 to 2,
 * and writes the matching views. The flag mapping at the end of the class gives each bit's
 * meaning, and the masks in executeBindings() must stay in step with it.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import de.hdodenhof.circleimageview.CircleImageView;
import app.attendance3.AttendanceStatusViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;


public final class EmployeeItemBinding extends ProfileItemBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // mapBindings stores the views with these ids at indices 6 and 7. Indices 0 to 5 are the
        // tagged views the constructor receives.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.llEmpDetails, 6);
        VIEWS_WITH_IDS.put(R.id.ivProfileImage, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll() replaces them with bit 4 alone.
     */
    public long mDirtyFlags = -1L;
    public EmployeeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }
    private EmployeeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[4]
            , (CircleImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        
        // Clears the binding tags that mapBindings used to find these views.
        this.button.setTag(null);
        ((NeumorphCardView) bindings[0]).setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Leaves only bit 4 set. Every mask in executeBindings() contains it, so the next pass writes every
            // view.
            mDirtyFlags = 0x10L;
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

    /**
     * Slot 0 is buttonBackground, 1 is labelText, 2 is valueText. These match the
     * updateRegistration calls in executeBindings(). Any other slot is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelButtonBackground((ObservableField<Drawable>) object, fieldId);
        case 1 :
            return onChangeViewModelLabelText((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelValueText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonBackground(ObservableField<Drawable> viewModelButtonBackground, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports on set(). Other property
        // ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 drives only the button background, through mask 0x19.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelText(ObservableField<String> viewModelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueText(ObservableField<String> viewModelValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 3, which every mask in executeBindings() includes, so the new model's fields are all re-read and
     * re-registered.
     */
    @Override
    public final void setViewModel(AttendanceStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding with the same id that setVariable() accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }



    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel() runs meanwhile.
        AttendanceStatusViewModel viewModel = this.mViewModel;
        ObservableField<Drawable> viewModelButtonBackground = null;
        Drawable viewModelButtonBackgroundGet = null;
        String viewModelEmployeeEmployeeId = null;
        String viewModelEmployeeFullName = null;
        ObservableField<String> viewModelLabelText = null;
        String viewModelLabelTextGet = null;
        ObservableField<String> viewModelValueText = null;
        String viewModelValueTextGet = null;

        // 0x1f covers all five bits, so any pending flag enters the read phase. For example, a
        // labelText change leaves 0x2, which matches 0x1a but not 0x19 or 0x18, so only labelView
        // is re-read and rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 is view-model bit 3 plus initial bit 4. The employee values are not observed,
            // so a change inside employee shows only after setViewModel or invalidateAll().
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.employee
                        viewModelEmployeeEmployeeId = viewModel.getEmployee().getEmployeeId();
                        // A null employee id is shown as an empty string. When viewModel is null,
                        // the id stays null instead.
                        if (viewModelEmployeeEmployeeId == null) {
                            viewModelEmployeeEmployeeId = "";
                        }
                    }
                    if (viewModel != null) {
                        // read viewModel.employee
                        viewModelEmployeeFullName = viewModel.getEmployee().getFullName();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonBackground
                    viewModelButtonBackground = viewModel.getAttendanceStatusIcon();
                }
                // Moves the slot-0 listener to the current field, or drops it when the field is
                // null, so a replaced model's old field stops marking this binding dirty.
                updateRegistration(0, viewModelButtonBackground);


                if (viewModelButtonBackground != null) {
                    // read viewModel.buttonBackground.get()
                    viewModelButtonBackgroundGet = viewModelButtonBackground.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.labelText
                    viewModelLabelText = viewModel.getAttendanceStatusText();
                }
                updateRegistration(1, viewModelLabelText);


                if (viewModelLabelText != null) {
                    // read viewModel.labelText.get()
                    viewModelLabelTextGet = viewModelLabelText.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.valueText
                    viewModelValueText = viewModel.getDesignationText();
                }
                updateRegistration(2, viewModelValueText);


                if (viewModelValueText != null) {
                    // read viewModel.valueText.get()
                    viewModelValueTextGet = viewModelValueText.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // With no view model or no field, the background is set to null.
                this.button.setBackground(viewModelButtonBackgroundGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.labelView, viewModelLabelTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.valueView, viewModelValueTextGet);
        }
        // The two employee texts are written only for bits 3 and 4.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelEmployeeEmployeeId);
            TextViewBindingAdapter.setText(this.detailView, viewModelEmployeeFullName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonBackground
        flag 1 (0x2L): viewModel.labelText
        flag 2 (0x4L): viewModel.valueText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows the variable is not handled here.
        if (21 == variableId) {
            setViewModel((AttendanceStatusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
