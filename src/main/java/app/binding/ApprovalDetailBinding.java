/*
 * Keeps ten summary text views in step with a DetailState view model through Android data binding.
 * setViewModel and the change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. It then re-reads only the
 * observables whose own bit, the view-model bit or the full-rebind bit is set, re-registers a
 * listener on each, and writes the results into the views. Twelve observables are watched: ten
 * strings supply the texts, and two booleans, rowA and rowB, show or hide pairs of views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.callbacks2.DetailState;

import com.velnetia.kca.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The summaryText1 to summaryText10 views and mViewModel are inherited from
 * AttendanceSummaryBinding; this class supplies the dirty-bit bookkeeping and the binding pass.
 */
public final class ApprovalDetailBinding extends AttendanceSummaryBinding {
    // 0x1-0x800 mark the observed fields, 0x1000 the view model, 0x2000 a full rebind.
    public long dirtyFlags;

    /**
     * mapBindings walks the inflated tree and returns an array of 11 slots, one per tagged view,
     * which the private constructor unpacks.
     */
    public ApprovalDetailBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 11, null, null));
    }

    /**
     * Slot 0 is the root LinearLayout and slots 1 to 10 are the TextViews handed to the superclass
     * constructor, in the argument order that constructor defines.
     */
    private ApprovalDetailBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7]);
        // Every bit is set so that nothing counts as clean before the first pass; invalidateAll
        // below then narrows this to the full-rebind bit alone.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the tag slot is free again
        // once binding is set up.
        linearLayout.setTag(null);
        this.summaryText1.setTag(null);
        this.summaryText2.setTag(null);
        this.summaryText3.setTag(null);
        this.summaryText4.setTag(null);
        this.summaryText5.setTag(null);
        this.summaryText6.setTag(null);
        this.summaryText7.setTag(null);
        this.summaryText8.setTag(null);
        this.summaryText9.setTag(null);
        this.summaryText10.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return this
        // instance later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings so the views reflect the view model before any field
        // has changed.
        invalidateAll();
    }

    /**
     * Records the new model and marks bit 0x1000 without touching views; in the next pass that bit
     * matches every field mask, so all twelve observables are re-read and their listeners move
     * from the old model's fields to the new one's.
     */
    @Override // app.binding.AttendanceSummaryBinding
    public final void setViewModel(DetailState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        // Id 21 is the same id that setVariable routes here, so property-change callbacks on this
        // binding learn that the viewModel variable was replaced.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the index given to
     * updateRegistration in executeBindings, and each case sets bit 1 << localFieldId; for
     * example, case 5 (text1) sets 32. A true result makes the base class request a rebind, and
     * unknown ids return false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText4((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelText5((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelText7((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelText8((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelText10((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelText1((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelText2((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelText9((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelRowA((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModelText6((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModelRowB((ObservableField) object, fieldId);
            case 11:
                return onChangeViewModelText3((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * ObservableField reports property id 0 when its value is replaced, so only that id marks bit
     * 0x1. Any other id returns false and causes no rebind. Every handler below follows this
     * pattern with its own bit.
     */
    private boolean onChangeViewModelText4(ObservableField<String> viewModelText4, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelText5(ObservableField<String> viewModelText5, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelText7(ObservableField<String> viewModelText7, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelText8(ObservableField<String> viewModelText8, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelText10(ObservableField<String> viewModelText10, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelText1(ObservableField<String> viewModelText1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelText2(ObservableField<String> viewModelText2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelText9(ObservableField<String> viewModelText9, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Same pattern for the Boolean rowA; its bit 0x100 re-evaluates the visibility of summaryText2
     * and summaryText8 rather than a text.
     */
    private boolean onChangeViewModelRowA(ObservableField<Boolean> viewModelRowA, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelText6(ObservableField<String> viewModelText6, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 0x400 from rowB re-evaluates the visibility of summaryText3 and summaryText7.
     */
    private boolean onChangeViewModelRowB(ObservableField<Boolean> viewModelRowB, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeViewModelText3(ObservableField<String> viewModelText3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Runs in two phases: first compute a value for each dirty observable, then write each value
     * to its view under the same mask, so each view is touched only when its input may have
     * changed.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        ObservableField<String> viewModelText4;
        ObservableField<String> viewModelText5;
        ObservableField<String> viewModelText7;
        ObservableField<String> viewModelText8;
        ObservableField<String> viewModelText10;
        ObservableField<String> viewModelText1;
        ObservableField<String> viewModelText2;
        ObservableField<String> viewModelText9;
        ObservableField<Boolean> viewModelRowA;
        ObservableField<String> viewModelText6;
        ObservableField<Boolean> viewModelRowB;
        ObservableField<String> viewModelText3;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailState viewModel = this.mViewModel;
        String viewModelText4Get = null;
        String viewModelText5Get = null;
        String viewModelText7Get = null;
        String viewModelText8Get = null;
        String viewModelText10Get = null;
        String viewModelText1Get = null;
        String viewModelText2Get = null;
        String viewModelText9Get = null;
        int rowAViewGone = 0;
        String viewModelText6Get = null;
        int rowBViewGone = 0;
        String viewModelText3Get = null;
        // 16383 is 0x3FFF, bits 0 to 13. If none of them is set, every read below is skipped, and
        // because each write mask is a subset of these bits, no view is touched.
        if ((dirtyFlags & 16383) != 0) {
            // Each mask is the field's own bit plus 0x3000. Here 12289 = 0x2000 | 0x1000 | 0x1, so
            // text4 is re-read when it changed, when the model was replaced, or on a full rebind.
            if ((dirtyFlags & 12289) != 0) {
                if (viewModel != null) {
                    viewModelText4 = viewModel.text4;
                } else {
                    viewModelText4 = null;
                }
                // Binds local id 0 to whichever observable is current and drops the listener on
                // any previous one, so a replaced model's old text4 stops marking this binding
                // dirty; null simply unregisters.
                updateRegistration(0, viewModelText4);
                // With no model or a null field, the value stays null and the text view is
                // cleared.
                if (viewModelText4 != null) {
                    viewModelText4Get = viewModelText4.get();
                }
            }
            if ((dirtyFlags & 12290) != 0) {
                if (viewModel != null) {
                    viewModelText5 = viewModel.text5;
                } else {
                    viewModelText5 = null;
                }
                updateRegistration(1, viewModelText5);
                if (viewModelText5 != null) {
                    viewModelText5Get = viewModelText5.get();
                }
            }
            if ((dirtyFlags & 12292) != 0) {
                if (viewModel != null) {
                    viewModelText7 = viewModel.text7;
                } else {
                    viewModelText7 = null;
                }
                updateRegistration(2, viewModelText7);
                if (viewModelText7 != null) {
                    viewModelText7Get = viewModelText7.get();
                }
            }
            if ((dirtyFlags & 12296) != 0) {
                if (viewModel != null) {
                    viewModelText8 = viewModel.text8;
                } else {
                    viewModelText8 = null;
                }
                updateRegistration(3, viewModelText8);
                if (viewModelText8 != null) {
                    viewModelText8Get = viewModelText8.get();
                }
            }
            if ((dirtyFlags & 12304) != 0) {
                if (viewModel != null) {
                    viewModelText10 = viewModel.text10;
                } else {
                    viewModelText10 = null;
                }
                updateRegistration(4, viewModelText10);
                if (viewModelText10 != null) {
                    viewModelText10Get = viewModelText10.get();
                }
            }
            if ((dirtyFlags & 12320) != 0) {
                if (viewModel != null) {
                    viewModelText1 = viewModel.text1;
                } else {
                    viewModelText1 = null;
                }
                updateRegistration(5, viewModelText1);
                if (viewModelText1 != null) {
                    viewModelText1Get = viewModelText1.get();
                }
            }
            if ((dirtyFlags & 12352) != 0) {
                if (viewModel != null) {
                    viewModelText2 = viewModel.text2;
                } else {
                    viewModelText2 = null;
                }
                updateRegistration(6, viewModelText2);
                if (viewModelText2 != null) {
                    viewModelText2Get = viewModelText2.get();
                }
            }
            if ((dirtyFlags & 12416) != 0) {
                if (viewModel != null) {
                    viewModelText9 = viewModel.text9;
                } else {
                    viewModelText9 = null;
                }
                updateRegistration(7, viewModelText9);
                if (viewModelText9 != null) {
                    viewModelText9Get = viewModelText9.get();
                }
            }
            if ((dirtyFlags & 12544) != 0) {
                if (viewModel != null) {
                    viewModelRowA = viewModel.rowA;
                } else {
                    viewModelRowA = null;
                }
                updateRegistration(8, viewModelRowA);
                // safeUnbox turns a null Boolean, or a missing rowA, into false, so the rows are
                // hidden by default.
                boolean viewModelRowAGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRowA != null ? viewModelRowA.get() : null);
                if ((dirtyFlags & 12544) != 0) {
                    if (viewModelRowAGet) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE: false removes both views from layout,
                // and true shows them.
                if (!viewModelRowAGet) {
                    rowAViewGone = 8;
                } else {
                    rowAViewGone = 0;
                }
            }
            if ((dirtyFlags & 12800) != 0) {
                if (viewModel != null) {
                    viewModelText6 = viewModel.text6;
                } else {
                    viewModelText6 = null;
                }
                updateRegistration(9, viewModelText6);
                if (viewModelText6 != null) {
                    viewModelText6Get = viewModelText6.get();
                }
            }
            if ((dirtyFlags & 13312) != 0) {
                if (viewModel != null) {
                    viewModelRowB = viewModel.rowB;
                } else {
                    viewModelRowB = null;
                }
                updateRegistration(10, viewModelRowB);
                boolean viewModelRowBGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRowB != null ? viewModelRowB.get() : null);
                if ((dirtyFlags & 13312) != 0) {
                    if (viewModelRowBGet) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                // Same rule for rowB: a false or absent value makes summaryText3 and summaryText7
                // GONE.
                if (!viewModelRowBGet) {
                    rowBViewGone = 8;
                } else {
                    rowBViewGone = 0;
                }
            }
            if ((dirtyFlags & 14336) != 0) {
                if (viewModel != null) {
                    viewModelText3 = viewModel.text3;
                } else {
                    viewModelText3 = null;
                }
                updateRegistration(11, viewModelText3);
                if (viewModelText3 != null) {
                    viewModelText3Get = viewModelText3.get();
                }
            }
        }
        // Example: if only text1 changed, the flags are 32. This block runs, but text2's mask
        // 12352 is zero, so summaryText2 keeps its text even though viewModelText2Get is still
        // null.
        if ((dirtyFlags & 12320) != 0) {
            TextViewBindingAdapter.setText(this.summaryText1, viewModelText1Get);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.summaryText2, viewModelText2Get);
        }
        // summaryText2 takes its text from text2 and its visibility from rowA; separate bits drive
        // the two, so either can change without the other.
        if ((dirtyFlags & 12544) != 0) {
            this.summaryText2.setVisibility(rowAViewGone);
            this.summaryText8.setVisibility(rowAViewGone);
        }
        if ((dirtyFlags & 14336) != 0) {
            TextViewBindingAdapter.setText(this.summaryText3, viewModelText3Get);
        }
        // Likewise, summaryText3 takes its text from text3 and its visibility from rowB.
        if ((dirtyFlags & 13312) != 0) {
            this.summaryText3.setVisibility(rowBViewGone);
            this.summaryText7.setVisibility(rowBViewGone);
        }
        if ((dirtyFlags & 12289) != 0) {
            TextViewBindingAdapter.setText(this.summaryText4, viewModelText4Get);
        }
        if ((dirtyFlags & 12290) != 0) {
            TextViewBindingAdapter.setText(this.summaryText5, viewModelText5Get);
        }
        if ((dirtyFlags & 12800) != 0) {
            TextViewBindingAdapter.setText(this.summaryText6, viewModelText6Get);
        }
        if ((dirtyFlags & 12292) != 0) {
            TextViewBindingAdapter.setText(this.summaryText7, viewModelText7Get);
        }
        if ((dirtyFlags & 12296) != 0) {
            TextViewBindingAdapter.setText(this.summaryText8, viewModelText8Get);
        }
        if ((dirtyFlags & 12416) != 0) {
            TextViewBindingAdapter.setText(this.summaryText9, viewModelText9Get);
        }
        if ((dirtyFlags & 12304) != 0) {
            TextViewBindingAdapter.setText(this.summaryText10, viewModelText10Get);
        }
    }

    /**
     * Any set bit counts as pending, including the full-rebind bit left by invalidateAll.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, because 0x2000 alone already matches every mask in executeBindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8192L;
        }
        super.requestRebind();
    }

    /**
     * Lets code that knows only variable ids set the model. Id 21 must carry a DetailState, or the
     * cast throws ClassCastException. Any other id returns false to signal it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((DetailState) variable);
        } else {
            return false;
        }
        return true;
    }
}
