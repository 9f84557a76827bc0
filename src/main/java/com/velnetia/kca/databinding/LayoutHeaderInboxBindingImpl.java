/*
 * Binds a SearchBarViewModel to a header that switches between a title row (mboundView2) and a
 * search row (relativeLayout) holding an EditText, with back, open, search and clear buttons. Nine
 * observables are registered under local ids 0-8, and each sets one bit of mDirtyFlags when it
 * changes. setViewModel sets 0x200 and invalidateAll sets 0x400, and executeBindings re-reads only
 * the fields whose masks are hit. Text typed into etSearch flows back into queryText through
 * mEditTextAttrChanged. Three OnClickListener callbacks send the clear, open and search clicks to
 * onClick(int), which reads mViewModel at click time, while the back button gets an
 * OnClickListenerImpl rebuilt with each new model.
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

import app.binding.SearchBarBinding;
import app.callbacks2.SearchBarViewModel;

import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public final class LayoutHeaderInboxBindingImpl extends SearchBarBinding implements OnClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The divider is found by id into slot 11 of the 12-slot bindings array and is not kept as a
    // field.
    sViewsWithIds.put(com.velnetia.kca.R.id.viewDivider, 11);
  }

  // listeners
  public OnClickListenerImpl mOnClickListenerImpl;

  // writes the edited search text back into viewModel.queryText
  public InverseBindingListener mEditTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change in etSearch. With a null model or a null queryText, the typed
      // text is simply not stored.
      java.lang.String androidTextEtSearch = TextViewBindingAdapter.getTextString(etSearch);
      // viewModel
      SearchBarViewModel viewModel = mViewModel;
      // viewModel.queryText
      androidx.databinding.ObservableField<java.lang.String> viewModelQueryText = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.queryText != null
      boolean viewModelQueryTextJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelQueryText = viewModel.getQueryText();

        viewModelQueryTextJavaLangObjectNull = (viewModelQueryText) != (null);
        if (viewModelQueryTextJavaLangObjectNull) {

          // Setting queryText fires local field 3, so the same text is pushed back into etSearch
          // on the next rebind. TextViewBindingAdapter.setText leaves the view alone when the
          // content is unchanged, so this round trip does not loop.
          viewModelQueryText.set(androidTextEtSearch);
        }
      }
    }
  };

  // dirty flag: bits 0-8 observable fields, bit 9 viewModel, bit 10 invalidate all
  public long mDirtyFlags = -1L;
  // views
  public final android.widget.LinearLayout mboundView2;
  // callbacks
  public final OnClickListener mCallback3;
  /**
   * Each callback carries a source id (3, 1 or 2) that onClick(int) switches on to decide which
   * action runs.
   */
  public final OnClickListener mCallback1;
  public final OnClickListener mCallback2;

  public LayoutHeaderInboxBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots: 0-10 come from the tagged views and 11 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LayoutHeaderInboxBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass receives slots 8, 9, 5, 1, 6, 7, 10, 4 and 3 in that order; slot 0 is the
    // root and slot 2 is kept below as mboundView2.
    super(bindingComponent, root
        , (ImageButton) bindings[8]
        , (EditText) bindings[9]
        , (NeumorphImageButton) bindings[5]
        , (NeumorphImageButton) bindings[1]
        , (NeumorphImageButton) bindings[6]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.ivClear.setTag(null);
    this.etSearch.setTag(null);
    this.btnOpen.setTag(null);
    this.btnBack.setTag(null);
    this.btnSearch.setTag(null);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Slot 2 is kept here because its visibility is bound to the inverse of expanded.
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.relativeLayout.setTag(null);
    this.tvHeader.setTag(null);
    this.tvTitle.setTag(null);
    this.tvValue.setTag(null);
    root.setTag(com.velnetia.kca.R.id.dataBinding, this);
    // The callbacks are created in the constructor because they are final and must exist before
    // the first 0x400 pass attaches them.
    mCallback3 = new OnClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    invalidateAll();
  }
  @Override
  public final void setViewModel(SearchBarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x200 is in every mask, so a new model re-reads all nine observables and rebuilds the
      // back-button listener.
      mDirtyFlags |= 0x200L;
    }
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
      // 0x400 satisfies every mask, and it is the only bit that attaches the three callbacks and
      // the text watcher.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids follow the updateRegistration calls: 0 title, 1 count visibility, 2 title visibility, 3
    // query text, 4 count label, 5 clear visibility, 6 expanded, 7 icon visibility, 8 header
    // visibility.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelCountVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelTitleVisibility((ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelQueryText((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelCountLabel((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModelClearVisibility((ObservableInt) object, fieldId);
      case 6 :
        return onChangeViewModelExpanded((ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeViewModelIconVisibility((ObservableInt) object, fieldId);
      case 8 :
        return onChangeViewModelHeaderVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle,
      int fieldId) {
    // set() on these observables notifies with field id 0; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCountVisibility(ObservableInt ViewModelCountVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleVisibility(ObservableInt ViewModelTitleVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelQueryText(ObservableField<String> ViewModelQueryText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x8 re-sends queryText into etSearch, including after the inverse listener has
        // written it.
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCountLabel(ObservableField<String> ViewModelCountLabel,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelClearVisibility(ObservableInt ViewModelClearVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelExpanded(ObservableBoolean ViewModelExpanded,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x40 drives the visibility of both mboundView2 and relativeLayout.
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIconVisibility(ObservableInt ViewModelIconVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeaderVisibility(ObservableInt ViewModelHeaderVisibility,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are taken and cleared under the lock, so changes made while the views are being
      // set mark the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelExpandedBoolean = false;
    int viewModelExpandedViewGoneViewVisible = 0;
    int viewModelIconVisibilityGet = 0;
    java.lang.String viewModelTitleGet = null;
    int viewModelCountVisibilityGet = 0;
    java.lang.String viewModelQueryTextGet = null;
    int viewModelExpandedViewVisibleViewGone = 0;
    SearchBarViewModel viewModel = mViewModel;
    OnClickListenerImpl viewModelOnClickListenerImpl = null;
    int viewModelTitleVisibilityGet = 0;
    int viewModelHeaderVisibilityGet = 0;
    int viewModelClearVisibilityGet = 0;
    java.lang.String viewModelCountLabelGet = null;

    // 0x7ff covers the nine field bits, 0x200 and 0x400.
    if ((dirtyFlags & 0x7ffL) != 0L) {

      // The back-button listener is rebuilt only when the model is non-null. Otherwise the local
      // stays null and btnBack's listener is cleared below.
      if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {

        if (mOnClickListenerImpl == null) {
          mOnClickListenerImpl = new OnClickListenerImpl();
        }
        // OnClickListener value for setOnClickListener will be viewModelOnClickListenerImpl
        mOnClickListenerImpl.viewModel = viewModel;

        viewModelOnClickListenerImpl = mOnClickListenerImpl;
      }

      if ((dirtyFlags & 0x601L) != 0L) {
        ObservableField<String> viewModelTitle = null;
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        updateRegistration(0, viewModelTitle);

        if (viewModelTitle != null) {
          // read viewModel.title.get()
          viewModelTitleGet = viewModelTitle.get();
        }
      }
      if ((dirtyFlags & 0x602L) != 0L) {
        ObservableInt viewModelCountVisibility = null;
        // Several reads use getters whose names differ from the locals: countVisibility comes from
        // getCenterVisibility, titleVisibility from getLeftVisibility, countLabel from getSubtitle
        // and headerVisibility from getRightVisibility.
        if (viewModel != null) {
          // read viewModel.countVisibility
          viewModelCountVisibility = viewModel.getCenterVisibility();
        }
        updateRegistration(1, viewModelCountVisibility);

        if (viewModelCountVisibility != null) {
          // read viewModel.countVisibility.get()
          viewModelCountVisibilityGet = viewModelCountVisibility.get();
        }
      }
      if ((dirtyFlags & 0x604L) != 0L) {
        ObservableInt viewModelTitleVisibility = null;
        if (viewModel != null) {
          // read viewModel.titleVisibility
          viewModelTitleVisibility = viewModel.getLeftVisibility();
        }
        updateRegistration(2, viewModelTitleVisibility);

        if (viewModelTitleVisibility != null) {
          // read viewModel.titleVisibility.get()
          viewModelTitleVisibilityGet = viewModelTitleVisibility.get();
        }
      }
      if ((dirtyFlags & 0x608L) != 0L) {
        ObservableField<String> viewModelQueryText = null;
        if (viewModel != null) {
          // read viewModel.queryText
          viewModelQueryText = viewModel.getQueryText();
        }
        updateRegistration(3, viewModelQueryText);

        if (viewModelQueryText != null) {
          // read viewModel.queryText.get()
          viewModelQueryTextGet = viewModelQueryText.get();
        }
      }
      if ((dirtyFlags & 0x610L) != 0L) {
        ObservableField<String> viewModelCountLabel = null;
        if (viewModel != null) {
          // read viewModel.countLabel
          viewModelCountLabel = viewModel.getSubtitle();
        }
        updateRegistration(4, viewModelCountLabel);

        if (viewModelCountLabel != null) {
          // read viewModel.countLabel.get()
          viewModelCountLabelGet = viewModelCountLabel.get();
        }
      }
      if ((dirtyFlags & 0x620L) != 0L) {
        ObservableInt viewModelClearVisibility = null;
        if (viewModel != null) {
          // read viewModel.clearVisibility
          viewModelClearVisibility = viewModel.getClearVisibility();
        }
        updateRegistration(5, viewModelClearVisibility);

        if (viewModelClearVisibility != null) {
          // read viewModel.clearVisibility.get()
          viewModelClearVisibilityGet = viewModelClearVisibility.get();
        }
      }
      if ((dirtyFlags & 0x640L) != 0L) {
        androidx.databinding.ObservableBoolean viewModelExpanded = null;
        if (viewModel != null) {
          // read viewModel.expanded
          viewModelExpanded = viewModel.getExpanded();
        }
        // With a null model or a null observable, expanded stays false, which shows the title row
        // and hides the search row.
        updateRegistration(6, viewModelExpanded);

        if (viewModelExpanded != null) {
          // read viewModel.expanded.get()
          viewModelExpandedBoolean = viewModelExpanded.get();
        }
        if((dirtyFlags & 0x640L) != 0) {
          if(viewModelExpandedBoolean) {
            dirtyFlags |= 0x1000L;
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x2000L;
          }
        }

        // read viewModel.expanded ? View.VISIBLE : View.GONE
        viewModelExpandedViewVisibleViewGone = ((viewModelExpandedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.expanded ? View.GONE : View.VISIBLE
        viewModelExpandedViewGoneViewVisible = ((viewModelExpandedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x680L) != 0L) {
        ObservableInt viewModelIconVisibility = null;
        if (viewModel != null) {
          // read viewModel.iconVisibility
          viewModelIconVisibility = viewModel.getIconVisibility();
        }
        updateRegistration(7, viewModelIconVisibility);

        if (viewModelIconVisibility != null) {
          // read viewModel.iconVisibility.get()
          viewModelIconVisibilityGet = viewModelIconVisibility.get();
        }
      }
      if ((dirtyFlags & 0x700L) != 0L) {
        ObservableInt viewModelHeaderVisibility = null;
        if (viewModel != null) {
          // read viewModel.headerVisibility
          viewModelHeaderVisibility = viewModel.getRightVisibility();
        }
        updateRegistration(8, viewModelHeaderVisibility);

        if (viewModelHeaderVisibility != null) {
          // read viewModel.headerVisibility.get()
          viewModelHeaderVisibilityGet = viewModelHeaderVisibility.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x400L) != 0) {
      // These are set only on a full invalidate. The callbacks read mViewModel when clicked, so a
      // new model needs no rebinding here, unlike btnBack's listener.
      this.ivClear.setOnClickListener(mCallback3);
      // Hands mEditTextAttrChanged to BindingAdapters.setTextWatcher, the path by which typed text
      // reaches queryText.
      BindingAdapters.setTextWatcher(this.etSearch, (mEditTextAttrChanged));
      this.btnOpen.setOnClickListener(mCallback1);
      this.btnSearch.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      TextViewBindingAdapter.setText(this.etSearch, viewModelQueryTextGet);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      // btnOpen's visibility follows clearVisibility, which onClick case 2 sets to GONE.
      this.btnOpen.setVisibility(viewModelClearVisibilityGet);
    }
    if ((dirtyFlags & 0x600L) != 0) {
      this.btnBack.setOnClickListener(viewModelOnClickListenerImpl);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      this.btnSearch.setVisibility(viewModelIconVisibilityGet);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      // For example, expanded true makes mboundView2 GONE and relativeLayout VISIBLE; expanded
      // false gives the reverse.
      this.mboundView2.setVisibility(viewModelExpandedViewGoneViewVisible);
      this.relativeLayout.setVisibility(viewModelExpandedViewVisibleViewGone);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      // tvHeader's visibility comes from the value read through getRightVisibility.
      this.tvHeader.setVisibility(viewModelHeaderVisibilityGet);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      this.tvTitle.setVisibility(viewModelTitleVisibilityGet);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      TextViewBindingAdapter.setText(this.tvValue, viewModelCountLabelGet);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      this.tvValue.setVisibility(viewModelCountVisibilityGet);
    }
  }
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      public SearchBarViewModel viewModel;
    @Override
    public void onClick(View view) {
      this.viewModel.handleClick(view);
    }
  }
  // callback functions
  @Override
  public final void onClick(int sourceId) {
    // sourceId is the id given to each callback in the constructor: 3 for ivClear, 1 for btnOpen
    // and 2 for btnSearch.
    switch(sourceId) {
      case 3: {
        // viewModel
        SearchBarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any model is set does nothing.
        if (viewModelJavaLangObjectNull) {

          viewModel.clearSearch();
        }
        break;
      }
      case 1: {
        // viewModel
        SearchBarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // Posts true to the model's open event.
          viewModel.getOpenEvent().setValue(Boolean.TRUE);
        }
        break;
      }
      case 2: {
        // viewModel
        SearchBarViewModel viewModel = mViewModel;
        // viewModel.expanded
        androidx.databinding.ObservableBoolean viewModelExpanded = null;
        // viewModel.expanded.get()
        boolean viewModelExpandedBoolean = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // read viewModel.expanded
          viewModelExpanded = viewModel.getExpanded();

          // read viewModel.expanded.get()
          viewModelExpandedBoolean = viewModelExpanded.get();
          // read !viewModel.expanded.get()
          viewModelExpandedBoolean = !viewModelExpandedBoolean;
          // Only the collapsed-to-expanded direction acts. With expanded false the negation is
          // true, so expanded becomes true, clear and icon visibility become GONE, and the close
          // event receives true. With expanded already true, nothing changes.
          if(viewModelExpandedBoolean) {
            // read viewModel.expanded.set(!viewModel.expanded.get())

            viewModelExpanded.set(viewModelExpandedBoolean);

            // These sets fire local ids 5 and 7, which hide btnOpen and btnSearch on the next
            // rebind.
            viewModel.getClearVisibility().set(View.GONE);

            viewModel.getIconVisibility().set(View.GONE);

            viewModel.getCloseEvent().setValue(Boolean.TRUE);
          }
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; any other id returns false, meaning this binding has no such
        // variable.
        if (21 == variableId) {
            setViewModel((SearchBarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
