/*
 * Declares an abstract data-binding holder for a visit-view screen. It holds two sliding buttons,
 * two frames, two neumorphic image buttons, two cards, two labels, a list layout with a
 * RecyclerView, and a nested ToolbarBinding3 header. A concrete subclass supplies every view
 * through the constructor and implements setViewModel for the ViewVisitVM kept in viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM;
import com.velnetia.kca.widget.SlidingButton;

/**
 * Abstract binding class for ViewVisit.
 * Manages:
 * - Direct header binding properties (<include> tag)
 * - One ViewModel
 */
public abstract class ViewVisitBinding extends ViewDataBinding {

    public final LinearLayout listLayout;

    public final SlidingButton slideButtonFirst, slideButtonSecond;
    public final FrameLayout frameOne, frameTwo;
    public final NeumorphImageButton firstImageButton, secondImageButton;
    public final NeumorphCardView firstCard, secondCard;
    public final TextView firstLabel, secondLabel;

    // ============================================================
    // INCLUDE BINDINGS (NESTED)
    // ============================================================

    public final ToolbarBinding3 headerBinding;

    // ============================================================

    public final RecyclerView recyclerView;

    // ============================================================
    // VIEW MODEL
    // ============================================================

    /** Bound ViewModel instance */
    public ViewVisitVM viewModel;


    // ============================================================
    // CONSTRUCTOR
    // ============================================================

    public ViewVisitBinding(Object _d, View _view, SlidingButton slideButtonFirst, SlidingButton slideButtonSecond,
                            FrameLayout frameOne, ToolbarBinding3 headerBinding,
                            NeumorphImageButton firstImageButton, NeumorphImageButton secondImageButton,
                            NeumorphCardView firstCard, FrameLayout frameTwo,
                            NeumorphCardView secondCard, LinearLayout listLayout, RecyclerView recyclerView,
                            TextView firstTextView, TextView secondTextView) {
        // Reserves 11 local observable-field slots, the upper bound on ids a subclass may pass to
        // updateRegistration.
        super(_d, _view, 11);

        // Parameter order differs from field order: frameTwo arrives between firstCard and
        // secondCard, and listLayout comes near the end. A subclass must follow this signature
        // exactly, because swapping two arguments of the same type, such as the two frames or the
        // two cards, still compiles but binds the wrong views.
        this.listLayout = listLayout;
        this.slideButtonFirst = slideButtonFirst;
        this.slideButtonSecond = slideButtonSecond;
        this.frameOne = frameOne;
        this.headerBinding = headerBinding;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.firstCard = firstCard;
        this.frameTwo = frameTwo;
        this.secondCard = secondCard;
        this.recyclerView = recyclerView;
        // firstTextView and secondTextView become firstLabel and secondLabel.
        this.firstLabel = firstTextView;
        this.secondLabel = secondTextView;

    }

    // ============================================================
    // SETTER (GENERATED)
    // ============================================================

    public abstract void setViewModel(ViewVisitVM viewModel);
}
