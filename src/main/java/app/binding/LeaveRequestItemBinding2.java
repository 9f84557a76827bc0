/*
 * Binds one leave request card. The constructor maps the card and its views, creates two click
 * callbacks that route back into onClick, and marks the binding dirty. The setters store the
 * request and the listener, and executeBindings attaches the callbacks to the withdraw button and
 * the card only on a pass after invalidateAll. A click reads the current request and listener when
 * it happens, so later setter calls take effect without re-attaching listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.leave.LeaveRequest;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.LeaveRequestsAdapter;

public final class LeaveRequestItemBinding2 extends LeaveRequestItemBinding implements OnClickListener.ClickHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 come from view ids; slots 0 and 1 are left to tagged views, the CardView and a
    // button.
    sViewsWithIds.put(com.velnetia.kca.R.id.layout_click, 2);
    sViewsWithIds.put(com.velnetia.kca.R.id.tv_leave_date, 3);
    sViewsWithIds.put(com.velnetia.kca.R.id.tv_day_before, 4);
    sViewsWithIds.put(com.velnetia.kca.R.id.tv_leave_title, 5);
    sViewsWithIds.put(com.velnetia.kca.R.id.tv_days_count, 6);
    sViewsWithIds.put(com.velnetia.kca.R.id.btn_request_status, 7);
  }

  public final OnClickListener clickCallback2;
  public final OnClickListener clickCallback1;

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with the single 0x8 bit.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public LeaveRequestItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LeaveRequestItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (NeumorphButton) bindings[7], (NeumorphButton) bindings[1], (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5]);
    rejectButton.setTag(null);
    cardView.setTag(null);

    root.setTag(com.velnetia.kca.R.id.dataBinding, this);

      // The number given to each callback selects the case in onClick: 1 (withdraw) for
      // rejectButton, 2 (open the request) for cardView.
      clickCallback2 = new OnClickListener(this, 2);
      clickCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
          // 0x8 is the only bit executeBindings tests; the setters' 0x1 and 0x2 bits cause a
          // rebind that changes no view.
          mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
        // The callbacks never change, so they are attached once per invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rejectButton.setOnClickListener(clickCallback1);
            this.cardView.setOnClickListener(clickCallback2);
        }
  }

  @Override
  public final void setLeaveRequest(LeaveRequest LeaveRequest) {
    this.leaveRequest = LeaveRequest;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 13 matches the id that setVariable accepts for the leave request.
    notifyPropertyChanged(13);
    requestRebind();
  }

  @Override
  public final void setListener(LeaveRequestsAdapter.Listener Listener) {
    this.listener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int viewId) {
    // localize variables for thread safety
          LeaveRequest leaveRequest1 = leaveRequest;
          LeaveRequestsAdapter.Listener listener1 = listener;
          // With no listener set, a click does nothing; the request may still be null and is
          // passed through as is.
          boolean listenerJavaLangObjectNull = (listener1) != (null);
        switch(viewId) {
      case 1: {
              if (listenerJavaLangObjectNull) {
                listener1.onWithdraw(leaveRequest1);
            }
            break;
        }
      case 2: {
              if (listenerJavaLangObjectNull) {
                listener1.onItemClick(leaveRequest1);
            }
            break;
        }
    }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 13 and 14 route to the setters; any other id is rejected with false.
        if (13 == variableId) {
            setLeaveRequest((LeaveRequest) variable);
        } else if (14 == variableId) {
            setListener((LeaveRequestsAdapter.Listener) variable);
        } else {
            return false;
        }
        return true;
    }
}
