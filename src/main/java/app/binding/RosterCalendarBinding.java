/*
 * Abstract data-binding holder for the roster view: a calendar view, an included month-header row
 * and a RecyclerView, with a RosterViewFragmentVM applied by subclasses. The static inflate method
 * creates it from the roster layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.view.profile.RosterCalendarView;
import com.velnetia.kca.viewmodel.profile.RosterViewFragmentVM;

public abstract class  RosterCalendarBinding extends ViewDataBinding {
  public static final int DEFAULT_MODE = 0;

  public RosterViewFragmentVM viewModel;

  public final RosterCalendarView calendarView;

  public final ImageButtonRowBinding headerBinding;

  public final RecyclerView recycler;

  public RosterCalendarBinding(Object _bindingComponent, View _root,
      RosterCalendarView calendarView, ImageButtonRowBinding headerBinding,
      RecyclerView recycler) {
    // Two observed-field slots are reserved for the subclass.
    super(_bindingComponent, _root, 2);
    this.calendarView = calendarView;
    this.headerBinding = headerBinding;
    this.recycler = recycler;
  }

  public abstract void setViewModel(RosterViewFragmentVM viewModel);

  /** The month header row (previous, month, next). */
  public ImageButtonRowBinding getMonthHeader() {
    return headerBinding;
  }

  /**
   * Inflates fragment_roster_view through DataBindingUtil, which returns the binding generated for
   * that layout; parent and attachToParent work as in LayoutInflater.inflate.
   */
  public static RosterCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, com.velnetia.kca.R.layout.fragment_roster_view, parent, attachToParent);
  }
}
