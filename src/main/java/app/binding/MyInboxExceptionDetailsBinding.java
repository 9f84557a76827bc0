package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

/**
 * Details screen for an inbox exception. recyclerViewFirst is typed LinearLayout, while the other
 * two lists are RecyclerViews.
 */
abstract public class MyInboxExceptionDetailsBinding extends ViewDataBinding {

    public final NeumorphButton firstButton;
    public final NeumorphButton secondButton;
    public final NeumorphButton thirdButton;
    public final NeumorphButton fourthButton;
    public final ConstraintLayout layout;
    public final CircleImageView avatarImage;
    public final HeaderLayoutBinding includedLayout;
    public final LinearLayout recyclerViewFirst;
    public final RecyclerView recyclerViewSecond;
    public final RecyclerView recyclerViewThird;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public MyInboxExceptionDetailsVM viewModel;

    /**
     * Sixteen positional arguments, many of the same type, are stored by position. Swapping two at
     * a call site compiles but binds the wrong views.
     */
    public MyInboxExceptionDetailsBinding(Object _bindingComponent, View _root, NeumorphButton firstButton,
                                        NeumorphButton secondButton, NeumorphButton thirdButton,
                                        NeumorphButton fourthButton, ConstraintLayout layout,
                                        CircleImageView avatarImage, HeaderLayoutBinding includedLayout,
                                        LinearLayout recyclerViewFirst, RecyclerView recyclerViewSecond,
                                        RecyclerView recyclerViewThird, TextView firstText,
                                        TextView secondText, TextView thirdText,
                                        TextView fourthText, TextView fifthText,
                                        TextView sixthText) {
        // Reserves eleven observed-field slots, numbered 0 to 10, for subclass registrations.
        super(_bindingComponent, _root, 11);
        
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.layout = layout;
        this.avatarImage = avatarImage;
        this.includedLayout = includedLayout;
        this.recyclerViewFirst = recyclerViewFirst;
        this.recyclerViewSecond = recyclerViewSecond;
        this.recyclerViewThird = recyclerViewThird;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    abstract public void setViewModel(MyInboxExceptionDetailsVM viewModel);
}
