/*
 * Abstract data-binding holder for a check-in layout: it exposes close, refresh, check-in and
 * check-out buttons, a card, two images, a scroll view, a list and two texts. It also carries both
 * a CheckInActivity and a CheckInVM, each supplied through its abstract setter, which a concrete
 * subclass implements along with the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.viewmodel.checkIn.CheckInVM;

public abstract class CheckInBinding extends ViewDataBinding {
    public final NeumorphImageButton closeButton;
    public final NeumorphCardView cardView;
    public final NeumorphButton checkInButton;
    public final NeumorphButton checkOutButton;
    public final ConstraintLayout rootLayout;
    public final NeumorphImageButton refreshButton;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Activity and view model start null; nothing in this class assigns them.
     */
    public CheckInActivity mActivity;
    public CheckInVM mViewModel;

    public abstract void setActivity(CheckInActivity checkInActivity);

    public abstract void setViewModel(CheckInVM checkInVM);

    /**
     * Arguments are stored in the same-named fields; the two image buttons, two buttons, two
     * images and two texts each share a type, so swapping two of them still compiles.
     */
    public CheckInBinding(Object _bindingComponent, View _root, NeumorphImageButton closeButton2, NeumorphCardView cardView2, NeumorphButton checkInButton2, NeumorphButton checkOutButton2, ConstraintLayout rootLayout2, NeumorphImageButton refreshButton2, ImageView leftImage2, ImageView rightImage2, NestedScrollView scrollView2, RecyclerView recyclerView2, TextView titleText2, TextView subtitleText2) {
        // Six local observable-field slots are reserved in ViewDataBinding.
        super(_bindingComponent, _root, 6);
        this.closeButton = closeButton2;
        this.cardView = cardView2;
        this.checkInButton = checkInButton2;
        this.checkOutButton = checkOutButton2;
        this.rootLayout = rootLayout2;
        this.refreshButton = refreshButton2;
        this.leftImage = leftImage2;
        this.rightImage = rightImage2;
        this.scrollView = scrollView2;
        this.recyclerView = recyclerView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }
}
