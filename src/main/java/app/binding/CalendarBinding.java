/*
 * Binds a screen built from a root layout, a footer, a month calendar view and two included
 * layouts, a back header and a progress block. Pending work is kept in dirtyFlags, which
 * invalidateAll() and onFieldChange() write under the object's lock. executeBindings() takes and
 * clears the flags in one step, passes null view models to both includes when a bit in 0x6 is set,
 * and then runs the includes' own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class CalendarBinding extends ContainerBinding  {

  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  
  public static final SparseIntArray VIEW_IDS;
  
  static {
    // Six binding slots. setIncludes puts the two included layouts inside the view at slot 0, at
    // slots 3 and 4.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    INCLUDES.setIncludes(
        0,
        new String[] {"layout_header_back", "layout_progress_base"},
        new int[] {3, 4},
        new int[] {R.layout.layout_header_back,
        R.layout.layout_progress_base});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.calendarViewMonth, 5);
  }
  
  /**
   * Starts with every bit set. The constructor's invalidateAll() replaces this with 0x4.
   */
  public long dirtyFlags = -1L;

  public final LayoutProgressBaseBinding progressBinding;

  public CalendarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }
  private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.RelativeLayout) bindings[0]
        , (ImageTextHeaderBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        );
    final com.velnetia.kca.utils.view.calendarview.RobotoCalendarView calendarViewMonth = (com.velnetia.kca.utils.view.calendarview.RobotoCalendarView) bindings[5];
    this.root.setTag(null);
    ViewDataBinding binding = this.toolbar;
    if (binding != null) {
      setContainedBinding(binding);
    }
    this.footer.setTag(null);
    this.progressBinding = (LayoutProgressBaseBinding) bindings[4];
    if (this.progressBinding!=null){ setContainedBinding(this.progressBinding);}
    // Slot 2 has no field of its own; the generated code only bound it (a view with no binding of its own), keeping
    // nothing, so there is nothing to do with it here.
    root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0 :
        return toolbar$onChange((ImageTextHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean toolbar$onChange(ImageTextHeaderBinding object, int fieldId) {
    switch (fieldId) {
    // Field id 0 is a change to the whole include and sets bit 0x1. That bit lies outside the 0x6
    // mask, so it only leads to a pass that reruns the includes, not to new view models.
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared together under the lock, so a bit set while the pass runs
      // is kept for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x4 comes from invalidateAll(); 0x2 is never set in this class. Both includes receive null view
    // models whenever the mask matches.
    if ((dirtyFlags & 0x6L) != 0) {
        this.toolbar.setVm(null);
        this.progressBinding.setLayoutProgressVm(null);
    }
    // Both includes are executed on every pass, whatever the flags.
    executeBindingsOn(toolbar);
    executeBindingsOn(progressBinding);
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // This is an assignment, not an OR, so earlier bits are dropped. 0x4 alone already matches
        // every mask.
        dirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    progressBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (progressBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
