/*
 * Keeps the payroll header's views in step with a HeaderState model. Each observable the model
 * exposes owns a listener slot and a dirty bit. A change sets that bit through onFieldChange, and
 * executeBindings() then rereads only the fields whose mask overlaps the pending bits and writes
 * them to the matching views. The action button forwards clicks to the model's handleClick through
 * a listener object that is reused across passes, while the clickable layout raises the model's
 * toggle event through onClick(int). setViewModel() and invalidateAll() mark every field dirty, so
 * the next pass rereads all of them.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphImageButton;


import app.binding.ToolbarBinding2;

import payroll.HeaderState;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the payroll header layout.
 */
public final class LayoutHeaderPayrollBindingImpl extends ToolbarBinding2
    implements OnClickListener.ClickHandler {
  
  /**
   * Tells mapBindings where to place views found by id: these three land at indices 7, 8 and 9 of
   * its ten-slot array.
   */
  public static final SparseIntArray views = new SparseIntArray();
  static {

      views.put(R.id.cvFilter, 7);
      views.put(R.id.tv_selected_date, 8);
      views.put(R.id.viewDivider, 9);
      
  }


  // views
  public final LinearLayout clickableLayout;
  /**
   * Source id 1. onClick ignores the id, so any further callback built on this handler
   * would raise the same toggle event.
   */
  public final OnClickListener clickCallback;
// listeners
  public OnClickListenerImpl clickListener;

  // dirty flags: one bit per observed field, 0x80 for the view model, 0x100 for a full rebind
  public long dirtyFlags = -1L;

  /**
   * Collects the layout's views into a ten-element array, indices 0 to 9, for the private
   * constructor to cast.
   */
  public LayoutHeaderPayrollBindingImpl(
      final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, views));
  }

  private LayoutHeaderPayrollBindingImpl(
      final DataBindingComponent bindingComponent,
      final View view,
      final Object[] bindings) {
    // Slots 1, 6, 5, 3 and 2 become the action button and the four text views held by the base
    // class, so this order must match the super constructor's parameters.
    super(bindingComponent, view, (NeumorphImageButton) bindings[1], (TextView) bindings[6],
        (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    // Clears the tags on the bound views once mapBindings has placed them.
    this.actionButton.setTag(null);

    final LinearLayout view_rootView = (LinearLayout) bindings[0];
    view_rootView.setTag(null);
    this.clickableLayout = (LinearLayout) bindings[4];
    this.clickableLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.leftText.setTag(null);
    this.rightText.setTag(null);

    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from the
    // view.
    view.setTag(R.id.dataBinding, this);
    
    // Built before invalidateAll() so that the first full rebind, which tests 0x100, has a
    // callback to attach to the clickable layout.
    this.clickCallback = new OnClickListener(this, 1);
    // Replaces the initial -1L with just 0x100. Every mask in executeBindings() includes that bit,
    // so the first pass still binds every view.
    this.invalidateAll();
       
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit means some view still lags the model. The lock is the same one that guards every
    // write to dirtyFlags.
    synchronized (this) {
      return (dirtyFlags != 0L);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Dropping earlier field bits loses nothing, because 0x100 alone
      // already satisfies every test in executeBindings().
      dirtyFlags = 256L;
    }

    this.requestRebind();
  }

  /**
   * Routes a change from observed slot 0 to 6 to its handler. The slot numbers must match the
   * updateRegistration ids in executeBindings(). Unknown slots return false.
   */
  @Override
  public final boolean onFieldChange(
      final int localFieldId,
      final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
      case 1:
        return this.onChangeViewModelLeftText((ObservableField<String>) object, fieldId);
      case 2:
        return this.onChangeViewModelRightVisibility((ObservableInt) object, fieldId);
      case 3:
        return this.onChangeViewModelLeftVisibility((ObservableInt) object, fieldId);
      case 4:
        return this.onChangeViewModelRightText((ObservableField<String>) object, fieldId);
      case 5:
        return this.onChangeViewModelActionVisibility((ObservableInt) object, fieldId);
      case 6:
        return this.onChangeViewModelTitleVisibility((ObservableInt) object, fieldId);
      
      default: return false;
    }
  }

  private boolean onChangeViewModelSubtitle(
      final ObservableField<String> viewModelSubtitle,
      final int fieldId) {
    // fieldId 0 is the whole-object notification that ObservableField and ObservableInt send from
    // set(). Any other id returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLeftText(
      final ObservableField<String> viewModelLeftText,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRightVisibility(
      final ObservableInt viewModelRightVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLeftVisibility(
      final ObservableInt viewModelLeftVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRightText(
      final ObservableField<String> viewModelRightText,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelActionVisibility(
      final ObservableInt viewModelActionVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleVisibility(
      final ObservableInt viewModelTitleVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x80, which every mask in executeBindings() includes, so a new model rereads every field. A null model
   * leaves texts null, visibilities 0 and the action button without a listener.
   */
  @Override
  public final void setViewModel(final HeaderState viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {

        dirtyFlags |= 128L;
    }

    // Uses the same variable id that setVariable() accepts, so property observers of this binding
    // hear about the new model.
    this.notifyPropertyChanged(21);
    // Only schedules the pass; the views change when executeBindings() runs.
    super.requestRebind();
  }

  @Override
  public final void onClick(final int sourceId) {

    // Read once into a local so both setValue calls reach the same model. With no model the click
    // does nothing.
    final HeaderState viewModel_viewModel = this.mViewModel;
    final boolean viewModelNotNull = (viewModel_viewModel != null);

    if (viewModelNotNull) {
        // reset and raise the event so observers always see a change
        viewModel_viewModel.getToggleEvent().setValue(Boolean.FALSE);
        viewModel_viewModel.getToggleEvent().setValue(Boolean.TRUE);
    }

  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a field change that arrives during this pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    HeaderState viewModel = this.mViewModel;

    String subtitleValue;
    int rightVisibilityValue;
    int leftVisibilityValue;
    String rightTextValue;
    int titleVisibilityValue;
    OnClickListenerImpl androidViewViewOnClickListener;
    String leftTextValue;
    int actionVisibilityValue;

    // 0x1ff covers all seven field bits plus 0x80 and 0x100. When none is set, every value keeps
    // its default and no view below is touched.
    if ((dirtyFlags & 0x1ffL) != 0L) {
      // The listener depends only on the model, so it is refreshed on 0x80 or 0x100. With a null
      // model it stays null and the button loses its listener.
      if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
        androidViewViewOnClickListener = this.clickListener;
        if (androidViewViewOnClickListener == null) {
            // Created once and reused; only its model reference changes.
            androidViewViewOnClickListener = new OnClickListenerImpl();
            this.clickListener = androidViewViewOnClickListener;
        }
        androidViewViewOnClickListener.viewModel = viewModel;
      } else {
        androidViewViewOnClickListener = null;
      }
      // Example: a subtitle set() raises 0x1. Since 0x1 & 0x181 is nonzero, only this read and the
      // matching setText run, while 0x1 & 0x182 is zero and the left text is left alone.
      if ((dirtyFlags & 0x181L) != 0L) {
        ObservableField viewModelSubtitle = viewModel != null ? viewModel.getSubtitle() : null;
        // Registering on every read moves slot 0's listener to the current model's observable, so
        // a replaced model no longer drives this view.
        updateRegistration(0, viewModelSubtitle);
        subtitleValue = viewModelSubtitle != null ? (String) viewModelSubtitle.get() : null;
      } else {
        subtitleValue = null;
      }
      if ((dirtyFlags & 0x182L) != 0L) {
        ObservableField viewModelLeftText = viewModel != null ? viewModel.getLeftText() : null;
        updateRegistration(1, viewModelLeftText);
        leftTextValue = viewModelLeftText != null ? (String) viewModelLeftText.get() : null;
      } else {
        leftTextValue = null;
      }
      if ((dirtyFlags & 0x184L) != 0L) {
        ObservableInt viewModelRightVisibility = viewModel != null ? viewModel.getRightVisibility() : null;
        updateRegistration(2, viewModelRightVisibility);
        // 0 equals View.VISIBLE, so a missing observable leaves the view shown.
        rightVisibilityValue = viewModelRightVisibility != null ? viewModelRightVisibility.get() : 0;
      } else {
        rightVisibilityValue = 0;
      }
      if ((dirtyFlags & 0x188L) != 0L) {
        ObservableInt viewModelLeftVisibility = viewModel != null ? viewModel.getLeftVisibility() : null;
        updateRegistration(3, viewModelLeftVisibility);
        leftVisibilityValue = viewModelLeftVisibility != null ? viewModelLeftVisibility.get() : 0;
      } else {
        leftVisibilityValue = 0;
      }
      if ((dirtyFlags & 0x190L) != 0L) {
        ObservableField viewModelRightText = viewModel != null ? viewModel.getRightText() : null;
        updateRegistration(4, viewModelRightText);
        rightTextValue = viewModelRightText != null ? (String) viewModelRightText.get() : null;
      } else {
        rightTextValue = null;
      }
      if ((dirtyFlags & 0x1a0L) != 0L) {
        ObservableInt viewModelActionVisibility = viewModel != null ? viewModel.getActionVisibility() : null;
        updateRegistration(5, viewModelActionVisibility);
        actionVisibilityValue = viewModelActionVisibility != null ? viewModelActionVisibility.get() : 0;
      } else {
        actionVisibilityValue = 0;
      }
      if ((dirtyFlags & 0x1c0L) != 0L) {
        ObservableInt viewModelTitleVisibility = viewModel != null ? viewModel.getTitleVisibility() : null;
        updateRegistration(6, viewModelTitleVisibility);
        titleVisibilityValue = viewModelTitleVisibility != null ? viewModelTitleVisibility.get() : 0;
      } else {
        titleVisibilityValue = 0;
      }
    } else {
      titleVisibilityValue = 0;
      leftTextValue = null;
      subtitleValue = null;
      rightTextValue = null;
      rightVisibilityValue = 0;
      leftVisibilityValue = 0;
      actionVisibilityValue = 0;
      androidViewViewOnClickListener = null;
    }

    // Each view is written only under the same mask its value was read with, so the defaults above
    // never overwrite a view whose field did not change.
    if ((dirtyFlags & 0x180L) != 0L) {
        this.actionButton.setOnClickListener(androidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x1a0L) != 0L) {
        this.actionButton.setVisibility(actionVisibilityValue);
    }
    if ((dirtyFlags & 0x100L) != 0L) {
        // Needs only the full-rebind bit: clickCallback never changes, so a new model does not
        // require reattaching it.
        this.clickableLayout.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x1c0L) != 0L) {
        this.titleText.setVisibility(titleVisibilityValue);
    }
    if ((dirtyFlags & 0x181L) != 0L) {
        TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
    }
    if ((dirtyFlags & 0x182L) != 0L) {
        TextViewBindingAdapter.setText(this.leftText, leftTextValue);
    }
    if ((dirtyFlags & 0x188L) != 0L) {
        this.leftText.setVisibility(leftVisibilityValue);
    }
    if ((dirtyFlags & 0x190L) != 0L) {
        TextViewBindingAdapter.setText(this.rightText, rightTextValue);
    }
    if ((dirtyFlags & 0x184L) != 0L) {
        this.rightText.setVisibility(rightVisibilityValue);
    }
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
      /**
       * Set only in executeBindings() when a model exists, and the listener is attached only in that case.
       */
      public HeaderState viewModel;

      @Override
      public void onClick(android.view.View arg0) {
        // Hands the clicked view to the model.
        this.viewModel.handleClick(arg0);
      }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (21 == variableId) {
            setViewModel((HeaderState) variable);
        } else {
            return false;
        }
        return true;
    }
}
