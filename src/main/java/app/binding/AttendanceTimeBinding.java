/*
 * Binds seven observable string fields of a TimeViewModel to seven TextViews under a LinearLayout
 * root, and rewrites only the views whose source changed. Each field owns one bit of dirtyFlags (1
 * through 64), the view model owns 128 and a full refresh owns 256. Setters and field callbacks
 * set bits and request a rebind. executeBindings later takes and clears the whole mask under the
 * object lock, re-registers listeners on the changed fields and pushes their values into the
 * views. Until a view model is set, every bound view receives null text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel3.TimeViewModel;

import com.velnetia.kca.R;

public final class AttendanceTimeBinding extends DetailsBinding2 {
    /**
     * Maps layout view ids to slots in the array filled by mapBindings: these six views take slots
     * 8 to 13 of 14, and the constructor passes only slots 0 to 7 on.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Pending-change mask, read and written only under synchronized(this): bits 1 to 64 are the
     * seven fields, 128 a new view model and 256 a full refresh.
     */
    public long dirtyFlags;
    static {
        viewIndices.put(R.id.tv_in_actual_time, 8);
        viewIndices.put(R.id.tv_in_diff_time, 9);
        viewIndices.put(R.id.tv_out_actual_time, 10);
        viewIndices.put(R.id.tv_out_diff_time, 11);
        viewIndices.put(R.id.tv_total_actual_time, 12);
        viewIndices.put(R.id.tv_total_diff_time, 13);
    }

    public AttendanceTimeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns a 14-slot array, with the listed
        // ids at their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, (IncludedLayouts)null, viewIndices));
    }

    private AttendanceTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slots 1 to 7 are the seven TextViews handed to the
        // parent.
        super(bindingComponent, root, (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[7], (TextView)bindings[6]);
        // -1 marks every bit dirty, but the invalidateAll call at the end of the constructor
        // replaces it with 256.
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.emailText.setTag((Object)null);
        this.phoneText.setTag((Object)null);
        this.addressText.setTag((Object)null);
        this.roleText.setTag((Object)null);
        this.codeText.setTag((Object)null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(TimeViewModel viewModel) {
        // The field is assigned before the lock, and bit 128 is set afterwards. Bit 128 is in all
        // seven field masks (for example 385 = 256 + 128 + 1), so the next pass re-reads every
        // field from the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 128L;
        }

        // Notifies observers of this binding about variable id 21; requestRebind then schedules
        // executeBindings.
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshotting and clearing under the lock means a change that arrives during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String viewModelRemark = null;
        String viewModelStartTime = null;
        String viewModelTitle = null;
        String viewModelOvertime = null;
        String viewModelBreakTime = null;
        String viewModelEndTime = null;
        TimeViewModel viewModel = this.viewModel;
        String viewModelWorkTime = null;
        // 511 covers all nine bits, so this block is skipped only when nothing at all is pending.
        if ((dirtyFlags & 511L) != 0L) {
            ObservableField viewModelRemarkField;
            // 385 = 256 + 128 + 1: a full refresh, a new view model or a remark change each cause
            // remark to be re-read.
            if ((dirtyFlags & 385L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.remark;
                }

                // Moves the slot 0 listener to the current remark field, or drops it when the
                // field is null, so later remark changes arrive in onFieldChange as localFieldId
                // 0.
                this.updateRegistration(0, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelRemark = (String)viewModelRemarkField.get();
                }
            }

            // Same pattern for startTime: slot 1, bit 2, mask 386 = 256 + 128 + 2.
            if ((dirtyFlags & 386L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.startTime;
                }

                this.updateRegistration(1, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelStartTime = (String)viewModelRemarkField.get();
                }
            }

            if ((dirtyFlags & 388L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.breakTime;
                }

                this.updateRegistration(2, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelBreakTime = (String)viewModelRemarkField.get();
                }
            }

            // The overtime value is stored in viewModelTitle and ends up in codeText.
            if ((dirtyFlags & 392L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.overtime;
                }

                this.updateRegistration(3, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelTitle = (String)viewModelRemarkField.get();
                }
            }

            if ((dirtyFlags & 400L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.endTime;
                }

                this.updateRegistration(4, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelEndTime = (String)viewModelRemarkField.get();
                }
            }

            // The title value is stored in viewModelOvertime and ends up in addressText; mask 416
            // = 256 + 128 + 32.
            if ((dirtyFlags & 416L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.title;
                }

                this.updateRegistration(5, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelOvertime = (String)viewModelRemarkField.get();
                }
            }

            // workTime uses slot 6, bit 64 and mask 448.
            if ((dirtyFlags & 448L) != 0L) {
                viewModelRemarkField = null;
                if (viewModel != null) {
                    viewModelRemarkField = viewModel.workTime;
                }

                this.updateRegistration(6, viewModelRemarkField);
                if (viewModelRemarkField != null) {
                    viewModelWorkTime = (String)viewModelRemarkField.get();
                }
            }
        }

        // Each view is written only when its own mask matched, so unchanged views keep their text.
        // dateText shows breakTime, nameText startTime, emailText workTime, phoneText endTime,
        // addressText title, roleText remark and codeText overtime.
        if ((dirtyFlags & 388L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, viewModelBreakTime);
        }

        if ((dirtyFlags & 386L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, viewModelStartTime);
        }

        if ((dirtyFlags & 448L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, viewModelWorkTime);
        }

        if ((dirtyFlags & 400L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelEndTime);
        }

        if ((dirtyFlags & 416L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, viewModelOvertime);
        }

        if ((dirtyFlags & 385L) != 0L) {
            TextViewBindingAdapter.setText(this.roleText, viewModelRemark);
        }

        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.codeText, viewModelTitle);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so pending field bits are dropped. 256 is in every
            // mask, though, so every view is still refreshed.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings consumes the mask, including the 256 left by
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Slot n sets bit 2 to the power n:
        // slot 0 sets 1 and slot 6 sets 64.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelRemark((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelStartTime((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelBreakTime((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModelOvertime((ObservableField)object, fieldId);
            case 4:
                return this.onChangeViewModelEndTime((ObservableField)object, fieldId);
            case 5:
                return this.onChangeViewModelTitle((ObservableField)object, fieldId);
            case 6:
                return this.onChangeViewModelWorkTime((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelRemark(ObservableField viewModelRemark, int fieldId) {
        // Field id 0 means the whole ObservableField value changed. Other ids return false, which
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelStartTime(ObservableField viewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelBreakTime(ObservableField viewModelBreakTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelOvertime(ObservableField viewModelOvertime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelEndTime(ObservableField viewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 64 matches only mask 448, so only emailText is rewritten on the next pass.
     */
    private boolean onChangeViewModelWorkTime(ObservableField viewModelWorkTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted. Any other id returns false, and a value that is not a
        // TimeViewModel fails the cast.
        if (21 == variableId) {
            setViewModel((TimeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
