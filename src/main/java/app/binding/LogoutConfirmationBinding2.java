/*
 * Binds the logout confirmation dialog, which includes a progress layout as a nested binding. The
 * constructor passes the cancel and proceed buttons to the parent and registers the included
 * progress binding; invalidation, pending checks and execution all carry on into it. On each
 * rebind the view model's progress object is passed to the included layout, and then that layout
 * is executed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.LogoutConfirmationFragmentVM;

import app.viewmodel.BaseViewModel;

public final class LogoutConfirmationBinding2 extends LogoutConfirmationBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root view at slot 0 includes layout_progress_base, whose binding is placed in slot 1.
    sIncludes.setIncludes(0, new String[] {"layout_progress_base"}, new int[] {1}, new int[] {R.layout.layout_progress_base});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_proceed, 4);
  }

  public long mDirtyFlags = -1L;

  public final LayoutProgressBaseBinding layoutProgress;

  public LogoutConfirmationBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LogoutConfirmationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (NeumorphButton) bindings[3], (NeumorphButton) bindings[4]);
    // Marks this binding as the container of the included layout's binding.
    this.layoutProgress = (LayoutProgressBaseBinding) bindings[1];
     if (layoutProgress != null) {
         setContainedBinding(this.layoutProgress);
     }

    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
          // 0x2 is the invalidate bit; setViewModel adds 0x1.
          mDirtyFlags = 0x2L;
    }
    // The included layout keeps its own flags, so it is invalidated as well.
    layoutProgress.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the included layout also counts as pending here.
    if (layoutProgress.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
      long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        LayoutProgressVM viewModelProgress = null;
        // Held as BaseViewModel; getProgress is the only thing read from it.
        BaseViewModel viewModel = this.viewModel;

        // 0x3 covers both the view-model bit and the invalidate bit; with a null view model the
        // included layout gets a null progress.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutProgress.setLayoutProgressVm(viewModelProgress);
        }
        // Runs the included layout's bindings after its progress object is set, so it binds the
        // new value in the same pass.
        executeBindingsOn(layoutProgress);
  }

  @Override
  public final void setViewModel(LogoutConfirmationFragmentVM ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 21 matches the variable id accepted by setVariable.
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((LogoutConfirmationFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
