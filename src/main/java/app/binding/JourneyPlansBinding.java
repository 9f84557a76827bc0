/*
 * Exposes a JourneyPlansVM, an included bottom bar binding and a ViewPager2, with one
 * observed-field slot; subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansVM;

public abstract class JourneyPlansBinding extends ViewDataBinding {

    public JourneyPlansVM viewModel;
    public final BottomBarBinding tabsIncluded;
    public final ViewPager2 pager;

    public JourneyPlansBinding(Object _bindingComponent, View _root, BottomBarBinding tabsIncluded, ViewPager2 pager) {
        super(_bindingComponent, _root, 1);
        this.tabsIncluded = tabsIncluded;
        this.pager = pager;
    }

    public abstract void setViewModel(JourneyPlansVM viewModel);
}
