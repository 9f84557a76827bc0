/*
 * Abstract base for the profile layout: a header include, a ViewPager2, and name, e-mail and phone
 * text views. The ProfileVM is held in mProfileViewModel, and subclasses set it through
 * setViewModel. The constructor reserves 5 observer slots for the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velnetia.kca.viewmodel.profile.ProfileVM;

public abstract class ProfileBinding3 extends ViewDataBinding {

    public ProfileVM mProfileViewModel;
    public final ImageTextHeaderBinding headerBack;
    public final ViewPager2 pager;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;

    public ProfileBinding3(Object _bindingComponent, View _root, ImageTextHeaderBinding headerBack, ViewPager2 pager, TextView nameText, TextView emailText, TextView phoneText) {
        super(_bindingComponent, _root, 5);
        this.headerBack = headerBack;
        this.pager = pager;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
    }

    public abstract void setViewModel(ProfileVM profileViewModel);

}
