/*
 * Binds an ExceptionsViewModel to a header of two image buttons and three text views, keeping
 * their text, visibility and click listeners in step with the model's observable fields. Each
 * observable is registered under a local id from 0 to 6, and a change to it sets its own bit in
 * mDirtyFlags. setViewModel sets bit 0x80 and invalidateAll sets 0x100, and each of these requests
 * a rebind. executeBindings takes and clears the flags under the lock, re-reads and re-registers
 * only the observables whose masks are hit, and pushes the values to the views. The two nested
 * listener classes carry the current model into the buttons' clicks.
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

import app.binding.ImageButtonsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.exceptions.ExceptionsViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import java.util.Objects;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LayoutHeaderExceptionsBindingImpl extends ImageButtonsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that mapBindings finds by id rather than by tag; the divider goes into slot 6 of the
   * 7-slot bindings array and is not kept as a field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.velnetia.kca.R.id.viewDivider, 6);
  }

  // bits 0-6: observable fields, bit 7: viewModel, bit 8: invalidate all
  public long mDirtyFlags = -1L;

  /**
   * Created lazily in executeBindings and reused on later rebinds; only its viewModel field is
   * replaced.
   */
  public OnClickListenerImpl mClickListenerImpl;

  /**
   * Counterpart of mClickListenerImpl, also created once and reused; executeBindings attaches it
   * to btnLeft.
   */
  public OnClickListenerImpl1 mClickListenerImpl1;

  public LayoutHeaderExceptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 7-entry array: slots 0-5 come from the layout's tagged views and slot 6
    // from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutHeaderExceptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass receives slots 4, 1, 5, 3 and 2 in that order, so this order must match its
    // constructor; slot 0 is the root LinearLayout.
    super(bindingComponent, root
        , (NeumorphImageButton) bindings[4]
        , (NeumorphImageButton) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clearing the tags once mapBindings has used them keeps the lookup tags off the views.
    this.btnLeft.setTag(null);
    this.btnRight.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvValue.setTag(null);
    // Stores this binding on the root so it can be retrieved from that view later.
    root.setTag(com.velnetia.kca.R.id.dataBinding, this);
    // Sets the full-invalidate bit so the first executeBindings reads every observable and sets
    // every view.
    invalidateAll();
  }

  @Override
  public final void setViewModel(ExceptionsViewModel ViewModel) {
    // The model is stored before the flag is raised because executeBindings reads mViewModel. Bit
    // 0x80 is in every mask, so a new model re-reads and re-registers all seven observables and
    // rebuilds both listeners.
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    // 21 is the same variable id that setVariable accepts.
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR: any pending per-field bits are dropped, because 0x100 on its
      // own already satisfies every mask below.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id an observable was registered under by updateRegistration in
    // executeBindings. An unknown id returns false, so nothing is rebound.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelValueVisibility((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitleVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelValue((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelSelectedTab((ObservableInt) object, fieldId);
      case 4 :
        return onChangeViewModelRightVisibility((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeViewModelTitleVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelValueVisibility(ObservableInt ViewModelValueVisibility,
      int fieldId) {
    // ObservableInt and ObservableField report a set() with field id 0. Any other id is ignored
    // and returns false, asking for no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubtitleVisibility(ObservableInt ViewModelSubtitleVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x2 feeds only the subtitle-visibility read and tvSubtitle's visibility.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelValue(ObservableField<String> ViewModelValue, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x4 drives the title read, whose text goes into tvValue.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelectedTab(ObservableInt ViewModelSelectedTab, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelRightVisibility(ObservableInt ViewModelRightVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTitleVisibility(ObservableInt ViewModelTitleVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and cleared under the lock, and the views are updated outside it. A
    // change arriving during this pass sets a fresh bit for the next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExceptionsViewModel ViewModel = mViewModel;
    int ViewModelSelectedTabGet = 0;
    int ViewModelRightVisibilityGet = 0;
    String ViewModelSubtitleGet = null;
    OnClickListenerImpl ViewModelOnClickListenerImpl = null;
    int ViewModelValueVisibilityGet = 0;
    OnClickListenerImpl1 ViewModelOnClickListenerImpl1 = null;
    int ViewModelTitleVisibilityGet = 0;
    String ViewModelValueGet = null;
    int ViewModelSubtitleVisibilityGet = 0;

    // 0x1ff covers the seven field bits plus the view-model bit (0x80) and the invalidate-all bit
    // (0x100).
    if ((dirtyFlags & 0x1ffL) != 0L) {

      // Each mask is the field's own bit plus 0x180, so a new model or a full invalidate re-reads
      // every field; for example, 0x181 = 0x100 | 0x80 | 0x1 for centerVisibility.
      if ((dirtyFlags & 0x181L) != 0L) {
        ObservableInt ViewModelValueVisibility = null;
        if (ViewModel != null) {
          // read ViewModel.centerVisibility
          ViewModelValueVisibility = ViewModel.getCenterVisibility();
        }
        // Registering even a null observable moves slot 0 off any previous model's field, so old
        // models stop triggering rebinds.
        updateRegistration(0, ViewModelValueVisibility);

        // With no model or no observable the int stays 0, which is View.VISIBLE when passed to
        // setVisibility below.
        if (ViewModelValueVisibility != null) {
          // read ViewModel.centerVisibility.get()
          ViewModelValueVisibilityGet = ViewModelValueVisibility.get();
        }
      }
      if ((dirtyFlags & 0x182L) != 0L) {
        ObservableInt ViewModelSubtitleVisibility = null;
        if (ViewModel != null) {
          // read ViewModel.subtitleVisibility
          ViewModelSubtitleVisibility = ViewModel.getSubtitleVisibility();
        }
        updateRegistration(1, ViewModelSubtitleVisibility);

        if (ViewModelSubtitleVisibility != null) {
          // read ViewModel.subtitleVisibility.get()
          ViewModelSubtitleVisibilityGet = ViewModelSubtitleVisibility.get();
        }
      }
      if ((dirtyFlags & 0x184L) != 0L) {
        ObservableField<String> ViewModelValue = null;
        if (ViewModel != null) {
          // read ViewModel.title
          ViewModelValue = ViewModel.getTitle();
        }
        updateRegistration(2, ViewModelValue);

        // With a null model ViewModelValueGet stays null, so tvValue is given null text below.
        if (ViewModelValue != null) {
          // read ViewModel.title.get()
          ViewModelValueGet = ViewModelValue.get();
        }
      }
      if ((dirtyFlags & 0x188L) != 0L) {
        ObservableInt ViewModelSelectedTab = null;
        if (ViewModel != null) {
          // read ViewModel.selectedTab
          ViewModelSelectedTab = ViewModel.selectedTab;
        }
        updateRegistration(3, ViewModelSelectedTab);

        if (ViewModelSelectedTab != null) {
          // read ViewModel.selectedTab.get()
          ViewModelSelectedTabGet = ViewModelSelectedTab.get();
        }
      }
      // The listeners are rebuilt only on a new model or a full invalidate. With a null model both
      // locals stay null and the buttons' listeners are cleared below.
      if ((dirtyFlags & 0x180L) != 0L && ViewModel != null) {

        if (mClickListenerImpl == null) {
          mClickListenerImpl = new OnClickListenerImpl();
        }
        // OnClickListener value for setOnClickListener will be ViewModelOnClickListenerImpl
        mClickListenerImpl.viewModel = ViewModel;

        if (mClickListenerImpl1 == null) {
          mClickListenerImpl1 = new OnClickListenerImpl1();
        }
        // OnClickListener value for setOnClickListener will be ViewModelOnClickListenerImpl1
        mClickListenerImpl1.viewModel = ViewModel;

        ViewModelOnClickListenerImpl = mClickListenerImpl;
        ViewModelOnClickListenerImpl1 = mClickListenerImpl1;
      }

      if ((dirtyFlags & 0x190L) != 0L) {
        ObservableInt ViewModelRightVisibility = null;
        if (ViewModel != null) {
          // read ViewModel.rightVisibility
          ViewModelRightVisibility = ViewModel.getRightVisibility();
        }
        updateRegistration(4, ViewModelRightVisibility);

        if (ViewModelRightVisibility != null) {
          // read ViewModel.rightVisibility.get()
          ViewModelRightVisibilityGet = ViewModelRightVisibility.get();
        }
      }
      if ((dirtyFlags & 0x1a0L) != 0L) {
        ObservableField<String> ViewModelSubtitle = null;
        if (ViewModel != null) {
          // read ViewModel.subtitle
          ViewModelSubtitle = ViewModel.getSubtitle();
        }
        updateRegistration(5, ViewModelSubtitle);

        if (ViewModelSubtitle != null) {
          // read ViewModel.subtitle.get()
          ViewModelSubtitleGet = ViewModelSubtitle.get();
        }
      }
      if ((dirtyFlags & 0x1c0L) != 0L) {
        ObservableInt ViewModelTitleVisibility = null;
        if (ViewModel != null) {
          // read ViewModel.leftVisibility
          ViewModelTitleVisibility = ViewModel.getLeftVisibility();
        }
        updateRegistration(6, ViewModelTitleVisibility);

        if (ViewModelTitleVisibility != null) {
          // read ViewModel.leftVisibility.get()
          ViewModelTitleVisibilityGet = ViewModelTitleVisibility.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x180L) != 0) {
      // btnLeft gets the listener that sets loading to true, and btnRight gets the one that
      // forwards to handleClick.
      this.btnLeft.setOnClickListener(ViewModelOnClickListenerImpl1);
      this.btnRight.setOnClickListener(ViewModelOnClickListenerImpl);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      // btnLeft's visibility is taken from the int value of selectedTab.
      this.btnLeft.setVisibility(ViewModelSelectedTabGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      this.btnRight.setVisibility(ViewModelRightVisibilityGet);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
      this.tvTitle.setVisibility(ViewModelTitleVisibilityGet);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      // The subtitle text and the subtitle visibility use separate bits (0x20 and 0x2), so each
      // can change without touching the other.
      TextViewBindingAdapter.setText(this.tvSubtitle, ViewModelSubtitleGet);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      this.tvSubtitle.setVisibility(ViewModelSubtitleVisibilityGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {
      TextViewBindingAdapter.setText(this.tvValue, ViewModelValueGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      this.tvValue.setVisibility(ViewModelValueVisibilityGet);
    }
  }
    /**
     * Holds whichever model the last executeBindings assigned; onClick passes the clicked view on
     * to handleClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ExceptionsViewModel viewModel;
        @Override
        public void onClick(View view) {
            this.viewModel.handleClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ExceptionsViewModel viewModel;
        @Override
        public void onClick(android.view.View view) {
            ExceptionsViewModel viewModel = this.viewModel;
            // Both checks throw on null before loading is set to true; the view is not used beyond
            // the check.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(view, "view");
            viewModel.loading.setValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; returning false tells the caller this binding has no such
        // variable.
        if (21 == variableId) {
            setViewModel((ExceptionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
