/*
 * Keeps the team header's views in step with a SearchViewModel. Nine model values, one LiveData
 * and eight observables, each own a listener slot and a dirty bit. onFieldChange sets the bit, and
 * executeBindings() rereads and writes back only what the pending bits select. Five click
 * callbacks share onClick(int), which switches on the source id to post events or change search
 * state on the model. The clear button goes through a reused listener to handleClick, and edits in
 * the input field flow back into the model's search text. setViewModel() and invalidateAll() force
 * a full reread.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;


import app.binding.LeaveFormBinding2;

import app.attendance3.SearchViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

/**
 * Binding for the team header layout.
 */
public final class LayoutHeaderTeamBindingImpl extends LeaveFormBinding2
    implements OnClickListener.ClickHandler {
  
  /**
   * Tells mapBindings to place these id-located views at indices 13, 14 and 15 of its sixteen-slot
   * array. Indices 13 and 14 are then passed to the base class.
   */
  public static final SparseIntArray views = new SparseIntArray();
  static {

      views.put(R.id.llHeader, 13);
      views.put(R.id.cvFilter, 14);
      views.put(R.id.viewDivider, 15);
      
  }


  // views
  public final LinearLayout containerLayout;
// listeners
  public final OnClickListener clickCallbackFive;
  /**
   * Source ids map to cases in onCallbackClick. As wired in executeBindings(), they are 1 back button, 2 submit
   * button, 3 attach button, 4 container layout and 5 close button.
   */
  public final OnClickListener clickCallbackOne;
  public final OnClickListener clickCallbackTwo;
  public final OnClickListener clickCallbackThree;
  public final OnClickListener clickCallbackFour;
  public OnClickListenerImpl clickListener;
// Inverse Binding Event Handlers
  // writes the edited input text back into the view model's search text
  public InverseBindingListener searchTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Runs when the input text changes. getTextString reads the text as a String, and the value
      // is stored only when both the model and its search text exist.
      String text = TextViewBindingAdapter.getTextString(LayoutHeaderTeamBindingImpl.this.inputField);
      SearchViewModel viewModel = LayoutHeaderTeamBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> searchText = viewModel.getSearchText();
        if (searchText != null) {
          // This set() reaches slot 4 and raises 0x10, so the next pass writes the text back into
          // inputField. TextViewBindingAdapter.setText leaves the view alone when the contents
          // already match, which ends the round trip there.
          searchText.set(text);
        }
      }
    }
  };

  // dirty flags: one bit per observed field, 0x200 for the view model, 0x400 for a full rebind
  public long dirtyFlags = -1L;

  /**
   * Collects sixteen views, indices 0 to 15, for the private constructor to cast.
   */
  public LayoutHeaderTeamBindingImpl(
      final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, views));
  }

  private LayoutHeaderTeamBindingImpl(
      final DataBindingComponent bindingComponent,
      final View view,
      final Object[] bindings) {
    // The order of the casts must match the base constructor's parameters. Index 7 is not among
    // them and is kept here as containerLayout.
    super(bindingComponent, view, (NeumorphButton) bindings[4], (ImageButton) bindings[10],
        (NeumorphImageButton) bindings[6], (NeumorphImageButton) bindings[5],
        (NeumorphCardView) bindings[14], (EditText) bindings[11], (NeumorphImageButton) bindings[1],
        (LinearLayout) bindings[13], (RelativeLayout) bindings[9], (TextView) bindings[12],
        (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[2]);
    this.backButton.setTag(null);
    this.closeButton.setTag(null);
    this.attachButton.setTag(null);
    this.submitButton.setTag(null);
    this.inputField.setTag(null);
    this.clearButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.containerLayout = (LinearLayout) bindings[7];
    this.containerLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    this.amountText.setTag(null);

    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from the
    // view.
    view.setTag(R.id.dataBinding, this);
    
    // All five callbacks exist before invalidateAll(), so the first full rebind on 0x400 can
    // attach them.
    this.clickCallbackFive = new OnClickListener(this, 5);
    this.clickCallbackOne = new OnClickListener(this, 1);
    this.clickCallbackTwo = new OnClickListener(this, 2);
    this.clickCallbackThree = new OnClickListener(this, 3);
    this.clickCallbackFour = new OnClickListener(this, 4);
    // Overwrites the initial -1L with 0x400, which every mask below contains, so the first pass
    // binds everything.
    this.invalidateAll();
       
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (dirtyFlags != 0L);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment can drop earlier bits because 0x400 alone passes every test in
      // executeBindings().
      dirtyFlags = 1024L;
    }

    this.requestRebind();
  }

  /**
   * Routes a change from slot 0 to 8 to its handler. Slot 0 is registered in executeBindings() through
   * updateLiveDataRegistration and the rest through updateRegistration, and the ids must match
   * there.
   */
  @Override
  public final boolean onFieldChange(
      final int localFieldId,
      final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeViewModelDateText((MutableLiveData) object, fieldId);
      case 1:
        return this.onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
      case 2:
        return this.onChangeViewModelAmountVisibility((ObservableInt) object, fieldId);
      case 3:
        return this.onChangeViewModelStatusVisibility((ObservableInt) object, fieldId);
      case 4:
        return this.onChangeViewModelSearchText((ObservableField<String>) object, fieldId);
      case 5:
        return this.onChangeViewModelAmountText((ObservableField<String>) object, fieldId);
      case 6:
        return this.onChangeViewModelIsSearchActive((ObservableBoolean) object, fieldId);
      case 7:
        return this.onChangeViewModelClearVisibility((ObservableInt) object, fieldId);
      case 8:
        return this.onChangeViewModelTitleVisibility((ObservableInt) object, fieldId);
      
      default: return false;
    }
  }

  private boolean onChangeViewModelDateText(
      final MutableLiveData viewModelDateText,
      final int fieldId) {
    // fieldId 0 is the whole-value notification. For this LiveData slot it comes from the
    // registration's observer rather than from an Observable callback.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatusText(
      final ObservableField<String> viewModelStatusText,
      final int fieldId) {
    // Same whole-object test for the observable slots: any other field id returns false and
    // requests no rebind.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountVisibility(
      final ObservableInt viewModelAmountVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatusVisibility(
      final ObservableInt viewModelStatusVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSearchText(
      final ObservableField<String> viewModelSearchText,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountText(
      final ObservableField<String> viewModelAmountText,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsSearchActive(
      final ObservableBoolean viewModelIsSearchActive,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelClearVisibility(
      final ObservableInt viewModelClearVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 128L;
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
          dirtyFlags |= 256L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x200. Every read mask in executeBindings() contains 0x600, so a new model rereads all fields and
   * rebuilds the clear button's listener.
   */
  @Override
  public final void setViewModel(final SearchViewModel viewModel) {
    // Stored before the flag is set, so the pass that the flag triggers reads the new model.
    this.viewModel = viewModel;
    synchronized (this) {

        dirtyFlags |= 512L;
    }

    // The same id that setVariable() accepts.
    this.notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public final void onClick(final int sourceId) {

    // A null model turns every source id into a no-op.
    final SearchViewModel viewModel_viewModel = this.viewModel;
    final boolean viewModelNotNull = (viewModel_viewModel != null);

    if (viewModelNotNull) {
        // The default case returns at once for any id outside 1 to 5.
        switch(sourceId) {
      default: return;
      
      case 1:
        // reset and raise the event so observers always see a change
        viewModel_viewModel.getRefreshingFlow().setValue(Boolean.FALSE);
        viewModel_viewModel.getRefreshingFlow().setValue(Boolean.TRUE);
        break;
      
      case 2:
        // Acts only while search is inactive. It sets the flag, which raises 0x40 and swaps the
        // submit button and search layout on the next pass, then posts the event. A tap while
        // search is already active does nothing.
        final ObservableBoolean observable = viewModel_viewModel.isSearchActive();
        final Boolean isNotSearchActive = (!(observable.get()));

        if (isNotSearchActive) {
            observable.set(true);

            viewModel_viewModel.getSearchActiveEvent().setValue(Boolean.TRUE);
        }
        break;
      
      case 3:
        // Pulses the loading flow the same way case 1 pulses the refreshing flow.
        viewModel_viewModel.getLoadingFlow().setValue(Boolean.FALSE);
        viewModel_viewModel.getLoadingFlow().setValue(Boolean.TRUE);
        break;
      
      case 4:
        // A tap on the container layout pulses isRefreshing in the same false-then-true way.
        viewModel_viewModel.isRefreshing().setValue(Boolean.FALSE);
        viewModel_viewModel.isRefreshing().setValue(Boolean.TRUE);
        break;
      
      case 5:
        // The close button leaves the clearing work to the model.
        viewModel_viewModel.clearSearch();
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so changes that arrive during this pass set fresh bits
    // for another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SearchViewModel viewModel = this.viewModel;

    String dateTextValue;
    int statusVisibilityValue;
    String searchTextValue;
    String amountTextValue;
    int searchLayoutVisibility;
    int submitButtonVisibility;
    OnClickListenerImpl androidViewViewOnClickListener;
    int clearVisibilityValue;
    int titleVisibilityValue;
    String statusTextValue;
    int amountVisibilityValue;

    // 0x7ff covers the nine field bits plus 0x200 and 0x400. With none set, every value keeps its
    // default and no view is touched.
    if ((dirtyFlags & 0x7ffL) != 0L) {
      if ((dirtyFlags & 0x601L) != 0L) {
        // This is the only LiveData slot. Its registration observes through the binding's
        // lifecycle owner, so updates arrive only while an owner is set.
        LiveData viewModelDateText = viewModel != null ? viewModel.getDateText() : null;
        updateLiveDataRegistration(0, viewModelDateText);
        dateTextValue = viewModelDateText != null ? (String) viewModelDateText.getValue() : null;
      } else {
        dateTextValue = null;
      }
      // Starts true and turns false when the observable is missing or false. A null model
      // therefore shows the submit button and hides the search layout.
      boolean searchActive = true;
      if ((dirtyFlags & 0x602L) != 0L) {
        // Values map to views by the code, not by name: the status text shows the model's
        // subtitle, the amount text its title, and the amount and status visibilities come from
        // its left and subtitle visibilities.
        ObservableField viewModelStatusText = viewModel != null ? viewModel.getSubtitle() : null;
        updateRegistration(1, viewModelStatusText);
        statusTextValue = viewModelStatusText != null ? (String) viewModelStatusText.get() : null;
      } else {
        statusTextValue = null;
      }
      if ((dirtyFlags & 0x604L) != 0L) {
        ObservableInt viewModelAmountVisibility = viewModel != null ? viewModel.getLeftVisibility() : null;
        updateRegistration(2, viewModelAmountVisibility);
        amountVisibilityValue = viewModelAmountVisibility != null ? viewModelAmountVisibility.get() : 0;
      } else {
        amountVisibilityValue = 0;
      }
      if ((dirtyFlags & 0x608L) != 0L) {
        ObservableInt viewModelStatusVisibility = viewModel != null ? viewModel.getSubtitleVisibility() : null;
        updateRegistration(3, viewModelStatusVisibility);
        statusVisibilityValue = viewModelStatusVisibility != null ? viewModelStatusVisibility.get() : 0;
      } else {
        statusVisibilityValue = 0;
      }
      if ((dirtyFlags & 0x610L) != 0L) {
        ObservableField viewModelSearchText = viewModel != null ? viewModel.getSearchText() : null;
        updateRegistration(4, viewModelSearchText);
        searchTextValue = viewModelSearchText != null ? (String) viewModelSearchText.get() : null;
      } else {
        searchTextValue = null;
      }
      if ((dirtyFlags & 0x620L) != 0L) {
        ObservableField viewModelAmountText = viewModel != null ? viewModel.getTitle() : null;
        updateRegistration(5, viewModelAmountText);
        amountTextValue = viewModelAmountText != null ? (String) viewModelAmountText.get() : null;
      } else {
        amountTextValue = null;
      }
      long searchActiveFlags = dirtyFlags & 0x640L;
      if (searchActiveFlags != 0L) {
        ObservableBoolean viewModelIsSearchActive = viewModel != null ? viewModel.isSearchActive() : null;
        updateRegistration(6, viewModelIsSearchActive);
        if (viewModelIsSearchActive != null ? !viewModelIsSearchActive.get() : true) {
          searchActive = false;
        }
        if (searchActiveFlags != 0L) {
          // mark which visibility branch was taken
          if (searchActive) {
            dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
          } else {
            dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
          }
        }
        // Example: isSearchActive true gives searchLayoutVisibility 0 (View.VISIBLE) and
        // submitButtonVisibility 8 (View.GONE), and false gives the reverse. Both are written
        // together under 0x640, so one is shown and the other hidden.
        searchLayoutVisibility = searchActive ? 0 : 8;
        submitButtonVisibility = searchActive ? 8 : 0;
      } else {
        submitButtonVisibility = 0;
        searchLayoutVisibility = 0;
      }
      // Rebuilt only on 0x200 or 0x400. A null model leaves the clear button without a listener.
      if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
        androidViewViewOnClickListener = this.clickListener;
        if (androidViewViewOnClickListener == null) {
            androidViewViewOnClickListener = new OnClickListenerImpl();
            this.clickListener = androidViewViewOnClickListener;
        }
        androidViewViewOnClickListener.viewModel = viewModel;
      } else {
        androidViewViewOnClickListener = null;
      }
      if ((dirtyFlags & 0x680L) != 0L) {
        ObservableInt viewModelClearVisibility = viewModel != null ? viewModel.getClearVisibility() : null;
        updateRegistration(7, viewModelClearVisibility);
        clearVisibilityValue = viewModelClearVisibility != null ? viewModelClearVisibility.get() : 0;
      } else {
        clearVisibilityValue = 0;
      }
      if ((dirtyFlags & 0x700L) != 0L) {
        // The title's visibility comes from the model's center visibility.
        ObservableInt viewModelTitleVisibility = viewModel != null ? viewModel.getCenterVisibility() : null;

        updateRegistration(8, viewModelTitleVisibility);
        titleVisibilityValue = viewModelTitleVisibility != null ? viewModelTitleVisibility.get() : 0;
      } else {
        titleVisibilityValue = 0;
      }
    } else {
      titleVisibilityValue = 0;
      clearVisibilityValue = 0;
      statusTextValue = null;
      dateTextValue = null;
      submitButtonVisibility = 0;
      searchLayoutVisibility = 0;
      androidViewViewOnClickListener = null;
      statusVisibilityValue = 0;
      amountVisibilityValue = 0;
      searchTextValue = null;
      amountTextValue = null;
    }

    // This fixed wiring needs only the full-rebind bit, because none of these callbacks or the
    // text watcher depend on the model.
    if ((dirtyFlags & 0x400L) != 0L) {
        this.backButton.setOnClickListener(clickCallbackOne);
        this.closeButton.setOnClickListener(clickCallbackFive);
        this.attachButton.setOnClickListener(clickCallbackThree);
        this.submitButton.setOnClickListener(clickCallbackTwo);
        BindingAdapters.setTextWatcher(this.inputField, searchTextAttrChanged);
        this.containerLayout.setOnClickListener(clickCallbackFour);
    }
    if ((dirtyFlags & 0x680L) != 0L) {
        // The back button's visibility follows the model's clear visibility.
        this.backButton.setVisibility(clearVisibilityValue);
    }
    if ((dirtyFlags & 0x640L) != 0L) {
        this.submitButton.setVisibility(submitButtonVisibility);
        this.rootLayout.setVisibility(searchLayoutVisibility);
    }
    if ((dirtyFlags & 0x610L) != 0L) {
        TextViewBindingAdapter.setText(this.inputField, searchTextValue);
    }
    // Written whenever 0x200 or 0x400 is set, even when it is null, so a model swap always
    // replaces the old listener.
    if ((dirtyFlags & 0x600L) != 0L) {
        this.clearButton.setOnClickListener(androidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x700L) != 0L) {
        this.titleText.setVisibility(titleVisibilityValue);
    }
    if ((dirtyFlags & 0x601L) != 0L) {
        TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0x602L) != 0L) {
        TextViewBindingAdapter.setText(this.statusText, statusTextValue);
    }
    if ((dirtyFlags & 0x608L) != 0L) {
        this.statusText.setVisibility(statusVisibilityValue);
    }
    if ((dirtyFlags & 0x620L) != 0L) {
        TextViewBindingAdapter.setText(this.amountText, amountTextValue);
    }
    if ((dirtyFlags & 0x604L) != 0L) {
        this.amountText.setVisibility(amountVisibilityValue);
    }
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
      /**
       * Set only in executeBindings() when a model exists, and the listener is attached only in that case.
       */
      public SearchViewModel viewModel;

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
            setViewModel((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
