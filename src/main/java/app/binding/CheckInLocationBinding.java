/*
 * Binds a CheckInLocationViewModel to a check-in location row. The view model's location supplies
 * the back button's visibility, the name text and the distance text. Four observables (address,
 * type text, selected, has-type) drive the subtitle, the title, the menu button's radio icon and
 * the content visibility. Setters and observable callbacks only set bits in dirtyFlags and request
 * a rebind; executeBindings later snapshots those bits and updates just the views that depend on
 * them. The bits are 0x1 address, 0x2 type text, 0x4 selected, 0x8 has-type, 0x10 view model
 * replaced and 0x20 full invalidation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.face.CheckInLocationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CheckInLocationBinding extends CheckInLocationBaseBinding {

    /**
     * Views with no binding expression, located by id at slots 8 to 10 of the eleven-entry array
     * that mapBindings fills; slots 0 to 7 are the root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewDivider, 8);
        sViewsWithIds.put(R.id.iv_location, 9);
        sViewsWithIds.put(R.id.ll_address_name, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20 before
     * any binding pass.
     */
    public long dirtyFlags = -1L;

    public CheckInLocationBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
    }

    private CheckInLocationBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 7 are the bound views; each cast must
        // match the base constructor's parameter order.
        super(_bindingComponent, _root, (NeumorphImageButton) bindings[6], (NeumorphImageButton) bindings[7], (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5]);
        // Clears the placeholder tags that the layout used so mapBindings could find each view.
        backButton.setTag(null);
        menuButton.setTag(null);
        rootLayout.setTag(null);
        contentLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        actionView.setTag(null);
        distanceText.setTag(null);

        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view later.
        _root.setTag(R.id.dataBinding, this);
        // Sets 0x20 so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Bit 0x10 lies inside every mask in executeBindings, so a new model recomputes all views and
     * re-registers all four observables against it; 21 is the same id setVariable accepts.
     */
    @Override
    public final void setViewModel(CheckInLocationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings (0 address, 1 type
     * text, 2 selected, 3 has-type); true asks the base class for a rebind, and unknown slots
     * return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddressText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTypeText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelHasType((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the whole-value notification that ObservableField and ObservableBoolean send
     * on set; only that id marks bit 0x1.
     */
    private boolean onChangeViewModelAddressText(ObservableField<String> ViewModelAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern, marking 0x2 so only titleView is rewritten.
     */
    private boolean onChangeViewModelTypeText(ObservableField<String> ViewModelTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x4 so only the radio icon on menuButton is redrawn.
     */
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x8 so only contentLayout's visibility is recomputed.
     */
    private boolean onChangeViewModelHasType(ObservableBoolean ViewModelHasType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckInLocationViewModel viewModel = this.viewModel;
        String viewModelLocationDistance;
        String viewModelAddressTextGet;
        Drawable viewModelSelectedDrawable;
        String viewModelLocationLocationName;
        int viewModelHasTypeVisibility;
        int viewModelLocationIdVisibility;
        String viewModelTypeTextGet;
        // 0x3f covers all six bits; when none is set, the defaults in the final else apply and no
        // view is touched.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 8 is View.GONE: the content stays hidden unless hasType reads true below.
            viewModelHasTypeVisibility = 8;
            // Location values are recomputed only when the model was replaced (0x10) or everything
            // was invalidated (0x20).
            long locationFlags = dirtyFlags & 0x30L;
            if (locationFlags != 0L) {
                long viewModelLocationId;
                if (viewModel != null) {
                    viewModelLocationId = ((CheckInLocationResponse.CheckInLocation) viewModel.location).getId();
                    viewModelLocationLocationName = ((CheckInLocationResponse.CheckInLocation) viewModel.location).getLocationName();
                    viewModelLocationDistance = String.valueOf(((CheckInLocationResponse.CheckInLocation) viewModel.location).getDistance());
                } else {
                    // Without a view model the id becomes 0, which is not -1, so the back button
                    // is hidden and the name and distance texts are set to null.
                    viewModelLocationId = 0L;
                    viewModelLocationLocationName = null;
                    viewModelLocationDistance = null;
                }
                // the back button is only shown for the location with id -1
                boolean viewModelLocationIdMinusOne = viewModelLocationId == -1L;
                if (locationFlags != 0L) {
                    dirtyFlags |= viewModelLocationIdMinusOne ? 512L : 256L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; for example, id -1 shows the back button
                // and id 42 hides it.
                viewModelLocationIdVisibility = viewModelLocationIdMinusOne ? 0 : 8;
            } else {
                viewModelLocationIdVisibility = 0;
                viewModelLocationLocationName = null;
                viewModelLocationDistance = null;
            }
            // updateRegistration(0, …) moves the listener to the current address field, or drops
            // it when the field is null, so later sets arrive as onFieldChange slot 0.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField viewModelAddressText;
                if (viewModel != null) {
                    viewModelAddressText = (ObservableField) viewModel.addressText;
                } else {
                    viewModelAddressText = null;
                }
                updateRegistration(0, viewModelAddressText);
                if (viewModelAddressText != null) {
                    viewModelAddressTextGet = (String) viewModelAddressText.get();
                } else {
                    viewModelAddressTextGet = null;
                }
            } else {
                viewModelAddressTextGet = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField viewModelTypeText;
                if (viewModel != null) {
                    viewModelTypeText = (ObservableField) viewModel.typeText;
                } else {
                    viewModelTypeText = null;
                }
                updateRegistration(1, viewModelTypeText);
                if (viewModelTypeText != null) {
                    viewModelTypeTextGet = (String) viewModelTypeText.get();
                } else {
                    viewModelTypeTextGet = null;
                }
            } else {
                viewModelTypeTextGet = null;
            }
            // A missing model or observable counts as unselected and gets the unchecked icon.
            long selectedFlags = dirtyFlags & 0x34L;
            if (selectedFlags != 0L) {
                ObservableBoolean viewModelSelected;
                if (viewModel != null) {
                    viewModelSelected = (ObservableBoolean) viewModel.selected;
                } else {
                    viewModelSelected = null;
                }
                updateRegistration(2, viewModelSelected);
                boolean viewModelSelectedGet;
                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                } else {
                    viewModelSelectedGet = false;
                }
                if (selectedFlags != 0L) {
                    dirtyFlags |= viewModelSelectedGet ? 128L : 64L;
                }
                // The drawable is loaded with menuButton's context each time the selected state or
                // the model changes.
                viewModelSelectedDrawable = AppCompatResources.getDrawable(menuButton.getContext(),
                        viewModelSelectedGet ? R.drawable.ic_radio_button_checked
                        : R.drawable.ic_radio_button_unchecked);
            } else {
                viewModelSelectedDrawable = null;
            }
            long hasTypeFlags = dirtyFlags & 0x38L;
            if (hasTypeFlags != 0L) {
                ObservableBoolean viewModelHasType;
                if (viewModel != null) {
                    viewModelHasType = (ObservableBoolean) viewModel.hasType;
                } else {
                    viewModelHasType = null;
                }
                updateRegistration(3, viewModelHasType);
                boolean viewModelHasTypeGet;
                if (viewModelHasType != null) {
                    viewModelHasTypeGet = viewModelHasType.get();
                } else {
                    viewModelHasTypeGet = false;
                }
                if (hasTypeFlags != 0L) {
                    dirtyFlags |= viewModelHasTypeGet ? 2048L : 1024L;
                }
                // Only a true has-type value makes the content visible (0); false or a missing
                // observable leaves it GONE.
                if (viewModelHasTypeGet) {
                    viewModelHasTypeVisibility = 0;
                }
            } else {
                viewModelHasTypeVisibility = 0;
            }
        } else {
            viewModelHasTypeVisibility = 0;
            viewModelTypeTextGet = null;
            viewModelAddressTextGet = null;
            viewModelSelectedDrawable = null;
            viewModelLocationDistance = null;
            viewModelLocationIdVisibility = 0;
            viewModelLocationLocationName = null;
        }
        // Each view block tests its own mask. For example, an address change alone leaves 0x1: 0x1
        // & 0x30 is 0, so the back button and the location texts keep their values and only
        // subtitleView is updated.
        if ((dirtyFlags & 0x30L) != 0L) {
            backButton.setVisibility(viewModelLocationIdVisibility);
            TextViewBindingAdapter.setText(actionView, viewModelLocationLocationName);
            TextViewBindingAdapter.setText(distanceText, viewModelLocationDistance);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            menuButton.setImageDrawable(viewModelSelectedDrawable);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            contentLayout.setVisibility(viewModelHasTypeVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(titleView, viewModelTypeTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, viewModelAddressTextGet);
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough because it lies inside every mask used
            // by executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21, the view model, is handled; any other id returns false.
        if (21 == variableId) {
            setViewModel((CheckInLocationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
