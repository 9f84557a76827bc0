/*
 * Holds the views of one dashboard entry: an action button, an icon, a title and a subtitle. It
 * also has three bound variables, each with its own abstract setter: the item model, a click
 * listener typed by DashboardAdapter and a stats model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.DashboardItemViewModel;
import app.dashboard2.DashboardAdapter;

import com.velnetia.kca.model.dashboard.DashboardItemModel;

public abstract class DashboardItemBinding extends ViewDataBinding {
    public DashboardItemModel mItem;
    public DashboardAdapter.OnItemClickListener mActionHandler;
    public DashboardItemViewModel mStatsModel;
    public final Button actionButton;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    public DashboardItemBinding(Object _bindingComponent, View _root,
            Button actionButton, ImageView iconView, TextView titleText, TextView subtitleText) {
        // Three observable local fields may be registered; the four view references are kept
        // exactly as passed.
        super(_bindingComponent, _root, 3);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(DashboardItemModel dashboardItemModel);

    public abstract void setActionHandler(DashboardAdapter.OnItemClickListener onItemClickListener);

    public abstract void setStatsModel(DashboardItemViewModel dashboardItemViewModel);
}
