package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.inbox.MyInboxVM;

/**
 * Base for the inbox screen, with three lists, each inside its own refresh layout, and tab labels.
 */
public abstract class MyInboxBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    /**
     * This is a nested binding for an included layout, not a plain view.
     */
    public final InboxIncludeBinding emptyState;
    public final RecyclerView messageList;
    public final RecyclerView notificationList;
    public final RecyclerView archiveList;
    public final SwipeRefreshLayout refreshMessages;
    public final SwipeRefreshLayout refreshNotifications;
    public final SwipeRefreshLayout refreshArchive;
    public final ConstraintLayout rootLayout;
    public final TextView tabCount;
    public final TextView tabMessages;
    public final TextView tabNotifications;
    public final TextView tabArchive;
    public MyInboxVM mViewModel;

    public abstract void setViewModel(MyInboxVM myInboxVM);

    /**
     * The parameter order differs from the field order; tabCount2 comes last. Lists, refresh
     * layouts and tab texts each share a type, so a misordered argument still compiles.
     */
    public MyInboxBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2, FrameLayout contentFrame2, InboxIncludeBinding emptyState2, RecyclerView messageList2, RecyclerView notificationList2, RecyclerView archiveList2, SwipeRefreshLayout refreshMessages2, SwipeRefreshLayout refreshNotifications2, SwipeRefreshLayout refreshArchive2, TextView tabMessages2, TextView tabNotifications2, TextView tabArchive2, TextView tabCount2) {
        // Eight local observable field ids are reserved.
        super(_bindingComponent, _root, 8);
        this.rootLayout = rootLayout2;
        this.contentFrame = contentFrame2;
        this.emptyState = emptyState2;
        this.messageList = messageList2;
        this.notificationList = notificationList2;
        this.archiveList = archiveList2;
        this.refreshMessages = refreshMessages2;
        this.refreshNotifications = refreshNotifications2;
        this.refreshArchive = refreshArchive2;
        this.tabMessages = tabMessages2;
        this.tabNotifications = tabNotifications2;
        this.tabArchive = tabArchive2;
        this.tabCount = tabCount2;
    }
}
