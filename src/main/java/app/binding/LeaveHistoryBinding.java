/*
 * Abstract data-binding holder for one leave-history card with type, date and status texts.
 * Subclasses bind three variables through their own setters: the LeaveHistory record, the
 * adapter's action handler and an item view model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.leave.ui.LeaveHistoryAdapter;

import com.velnetia.kca.model.leave.LeaveHistory;
import com.velnetia.kca.neumorphism.NeumorphCardView;

public abstract class  LeaveHistoryBinding extends ViewDataBinding {
  public final NeumorphCardView card;

  public final TextView typeText;

  public final TextView dateText;

  public final TextView statusText;

  public LeaveHistory leaveHistory;

  public LeaveHistoryAdapter.LeaveActionHandler selectionListener;

  public LeaveHistoryItemViewModel itemViewModel;

  public LeaveHistoryBinding(Object _bindingComponent, View _root,
      NeumorphCardView card, TextView typeText, TextView dateText, TextView statusText) {
    // Three observed-field slots are reserved for observables that the subclass registers.
    super(_bindingComponent, _root, 3);
    this.card = card;
    this.typeText = typeText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  public abstract void setLeaveHistory(LeaveHistory leaveHistory);

  public abstract void setSelectionListener(
      LeaveHistoryAdapter.LeaveActionHandler selectionListener);

  public abstract void setItemViewModel(LeaveHistoryItemViewModel itemViewModel);
}
