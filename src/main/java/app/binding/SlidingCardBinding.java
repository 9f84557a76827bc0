/*
 * Holds two cards, two sliding switches and a divider view, bound to a SettingHeaderState through
 * an abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.setting.ui.SettingHeaderState;

import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.widget.SlidingButton;

public abstract class SlidingCardBinding extends ViewDataBinding {
    public SettingHeaderState mViewModel;
    public final NeumorphCardView firstCard;
    public final SlidingButton firstSwitch;
    public final SlidingButton secondSwitch;
    public final NeumorphCardView secondCard;
    public final View divider;

    public SlidingCardBinding(Object _bindingComponent, View _root,
            NeumorphCardView firstCard, SlidingButton firstSwitch, SlidingButton secondSwitch,
            NeumorphCardView secondCard, View divider) {
        // Two observable local fields may be registered; the five view references are stored in
        // parameter order.
        super(_bindingComponent, _root, 2);
        this.firstCard = firstCard;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.secondCard = secondCard;
        this.divider = divider;
    }

    public abstract void setViewModel(SettingHeaderState settingHeaderState);
}
