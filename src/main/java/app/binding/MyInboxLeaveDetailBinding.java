/*
 * Declares view references for a leave request detail screen in an inbox. These include approve,
 * reject and withdraw buttons, a remarks input, an avatar, many text views, an item list inside a
 * container, a scroll container and an included header binding. The concrete subclass implements
 * setVm. The constructor reserves 23 observable slots and only stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM;

public abstract class MyInboxLeaveDetailBinding extends ViewDataBinding {

    public final NeumorphButton approveButton;
    public final CircleImageView avatarImage;
    public final TextView commentText;
    public final TextView dateText;
    public final TextView daysText;

    /**
     * Binding of the included header, passed in as layoutHeader; this class does not call
     * setContainedBinding on it.
     */
    public final ImageTextHeaderBinding headerBinding;

    public final RecyclerView itemsList;
    public final LinearLayout itemsContainer;
    public final TextInputEditText remarksInput;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView toText;
    /**
     * Nothing here assigns vm, so it stays null until a subclass stores one.
     */
    public MyInboxLeaveDetailVM vm;
    public final TextView totalText;
    public final NeumorphButton rejectButton;
    public final TextView reasonText;
    public final NestedScrollView scrollContainer;
    public final NeumorphButton withdrawButton;
    public final TextView typeText;
    public final TextView fromText;

    /**
     * Parameter order differs from field declaration order; each argument goes to the field named
     * after it, with layoutHeader stored as headerBinding.
     */
    public MyInboxLeaveDetailBinding(Object bindingComponent, View view, NeumorphButton approveButton, NeumorphButton rejectButton, NeumorphButton withdrawButton, TextInputEditText remarksInput, TextView statusText, CircleImageView avatarImage, TextView nameText, ImageTextHeaderBinding layoutHeader, TextView dateText, TextView typeText, TextView daysText, LinearLayout itemsContainer, RecyclerView itemsList, NestedScrollView scrollContainer, TextView reasonText, TextView commentText, TextView fromText, TextView toText, TextView totalText) {
        super(bindingComponent, view, 23);
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
        this.withdrawButton = withdrawButton;
        this.remarksInput = remarksInput;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.headerBinding = layoutHeader;
        this.dateText = dateText;
        this.typeText = typeText;
        this.daysText = daysText;
        this.itemsContainer = itemsContainer;
        this.itemsList = itemsList;
        this.scrollContainer = scrollContainer;
        this.reasonText = reasonText;
        this.commentText = commentText;
        this.fromText = fromText;
        this.toText = toText;
        this.totalText = totalText;

    }

    public abstract void setVm(MyInboxLeaveDetailVM vm);
}
