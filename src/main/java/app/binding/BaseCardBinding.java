/*
 * Abstract data-binding holder for a card layout that keeps its image button, card view, content
 * layout and title text, and passes the root view to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class BaseCardBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the local field count, so a value of 0 means no observable
     * fields are tracked.
     */
    public static final int DEFAULT_FLAGS = 0;
    public final NeumorphImageButton imageButton;
    public final NeumorphCardView cardView;
    public final LinearLayout contentLayout;
    public final TextView titleView;

    public BaseCardBinding(Object obj, View view, NeumorphImageButton imageButton, NeumorphCardView cardView, LinearLayout contentLayout, TextView textView) {
        super(obj, view, DEFAULT_FLAGS);
        this.imageButton = imageButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleView = textView;
    }
}
