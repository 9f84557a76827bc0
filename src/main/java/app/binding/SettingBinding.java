/*
 * Abstract binding for a settings screen that holds a button, an icon, one included
 * SlidingCardBinding and three included ToolbarBinding instances. It also holds the
 * SettingFragmentVM that a subclass stores through setVm.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.setting.SettingFragmentVM;

public abstract class SettingBinding extends ViewDataBinding {
    public final NeumorphImageButton button;
    public final SlidingCardBinding switchBinding;
    public final ToolbarBinding itemBinding;
    public final ImageView iconView;
    public final ToolbarBinding item1Binding;
    public final ToolbarBinding item2Binding;
    public SettingFragmentVM mVm;

    public SettingBinding(Object obj, View view, NeumorphImageButton button2, SlidingCardBinding slidingCardBinding, ToolbarBinding toolbarBinding, ImageView imageView, ToolbarBinding toolbarBinding2, ToolbarBinding toolbarBinding3) {
        // The 4 is the number of local observable fields that the concrete subclass can register.
        super(obj, view, 4);
        this.button = button2;
        this.switchBinding = slidingCardBinding;
        this.itemBinding = toolbarBinding;
        this.iconView = imageView;
        this.item1Binding = toolbarBinding2;
        this.item2Binding = toolbarBinding3;
    }

    /**
     * A subclass is expected to store the model in mVm and schedule a rebind.
     */
    public abstract void setVm(SettingFragmentVM settingFragmentVM);
}
