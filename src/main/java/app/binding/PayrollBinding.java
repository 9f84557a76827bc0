/*
 * Binds a payroll list screen: a header include driven by a header state, a progress include, a
 * refreshable list and an empty-state text. setViewModel() stores a PayrollVM and sets bit 0x2,
 * and invalidateAll() sets 0x4 and invalidates both includes. executeBindings() takes and clears
 * the flags under the lock. When a bit in 0x6 is set, it reads the ui state and progress from the
 * view model and hands them to the two includes, then runs the includes' own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import payroll.HeaderState;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.payroll.PayrollVM;

public final class PayrollBinding extends PayrollListBinding  {

  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  
  public static final SparseIntArray VIEWS_WITH_IDS;
  
  static {
    // Six slots. The header and progress layouts are included in the root at slots 1 and 2, and
    // the views at slots 3 to 5 are found by id.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    INCLUDES.setIncludes(
        0,
        new String[] {"layout_header_payroll", "layout_progress_base"},
        new int[] {1, 2},
        new int[] {com.velnetia.kca.R.layout.layout_header_payroll,
        com.velnetia.kca.R.layout.layout_progress_base});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(com.velnetia.kca.R.id.tv_empty_view, 3);
    VIEWS_WITH_IDS.put(com.velnetia.kca.R.id.srl_payroll, 4);
    VIEWS_WITH_IDS.put(com.velnetia.kca.R.id.rv_payroll, 5);
  }
  
  /**
   * Starts with every bit set; the call to invalidateAll() in the constructor replaces this with 0x4.
   */
  public long dirtyFlags = -1L;

  public final LayoutProgressBaseBinding progressBinding;

  public PayrollBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }
  private PayrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (ToolbarBinding2) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // progressLayout is the header include from slot 1, set by the parent. It is linked as a child
    // binding, and so is the progress include below.
    ViewDataBinding binding = this.progressLayout;
    if (binding != null) {
      setContainedBinding(this.progressLayout);
    }
    this.progressBinding = (LayoutProgressBaseBinding) bindings[2];
    if (this.progressBinding != null) {
      setContainedBinding(this.progressBinding);
    }
    root.setTag(com.velnetia.kca.R.id.dataBinding,this);
    invalidateAll();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0 :
        // Local field 0 is the header include. Its whole-object change sets bit 0x1, which is not
        // in 0x6, so it only leads to a pass that reruns the includes.
        return progressLayout$onChange((ToolbarBinding2) object, fieldId);
    }
    return false;
  }
  private boolean progressLayout$onChange(ToolbarBinding2 object, int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    }
    return false;
  }
  
  @Override
  public final void setViewModel(PayrollVM viewModel) {
    // The field is set before bit 0x2, so the next executeBindings() reads the new view model.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Reports the change for variable id 21, the same id setVariable() accepts, then schedules a
    // pass.
    notifyPropertyChanged(21);
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LayoutProgressVM viewModelProgress = null;
    // Read once so the whole pass works from one view model, even if setViewModel() runs
    // meanwhile.
    PayrollVM viewModel = this.viewModel;
    HeaderState viewModelUiState = null;

    // Mask 0x6 covers bit 0x2 from setViewModel and bit 0x4 from invalidateAll(). Bit 0x1 on its own skips
    // this block. With a null view model both children receive null.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.uiState
          viewModelUiState = viewModel.getUiState();
          // read viewModel.progress
          viewModelProgress = viewModel.getProgress();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.progressLayout.setViewModel(viewModelUiState);
        this.progressBinding.setLayoutProgressVm(viewModelProgress);
    }
    // Both children are executed on every pass, whether or not a bit in 0x6 was set.
    executeBindingsOn(progressLayout);
    executeBindingsOn(progressBinding);
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // The assignment drops 0x1 and 0x2. 0x4 alone already matches the 0x6 mask.
        dirtyFlags = 0x4L;
    }
    progressLayout.invalidateAll();
    progressBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    // Checks this binding's own flags first, then each include. The first true ends the check.
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (progressLayout.hasPendingBindings()) {
        return true;
    }
    if (progressBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: setVariable(21, vm) calls setViewModel(vm) and returns true. setVariable(5, vm)
        // changes nothing and returns false.
        if (21 == variableId) {
            setViewModel((PayrollVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
