/*
 * Holds the views of one team member's card and the EmployeeCardViewModel it shows. The concrete
 * subclass passes the inflated views into the constructor and implements setViewModel. The view
 * fields are final and fixed for the life of the binding. mViewModel is the only mutable state and
 * holds the model currently bound to the card.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attendance3.EmployeeCardViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding of item_my_team_list (one team member's card), with the fields
 * ItemMyTeamListBindingImpl hands over and MyTeamListAdapter reads.
 */
public abstract class ItemMyTeamListBinding extends ViewDataBinding {
    public final ImageView attendanceStatusIconView;
    public final NeumorphImageButton dialButton;
    public final NeumorphImageButton whatsAppButton;
    public final CircleImageView profileImage;
    public final LinearLayout cardView;
    public final LinearLayout lastLocationLayout;
    public final TextView lastLocationTextView;
    public final TextView attendanceStatusTextView;
    public final TextView designationTextView;
    public final TextView employeeCodeTextView;
    public final TextView employeeNameTextView;

    /**
     * The model currently bound; it stays null until setViewModel stores one.
     */
    public EmployeeCardViewModel mViewModel;

    protected ItemMyTeamListBinding(Object bindingComponent, View root, ImageView attendanceStatusIconView,
                                    NeumorphImageButton dialButton, NeumorphImageButton whatsAppButton,
                                    CircleImageView profileImage, LinearLayout cardView,
                                    LinearLayout lastLocationLayout, TextView lastLocationTextView,
                                    TextView attendanceStatusTextView, TextView designationTextView,
                                    TextView employeeCodeTextView, TextView employeeNameTextView) {
        // 5 is the count of observable fields this binding can register, which sizes
        // ViewDataBinding's listener slots.
        super(bindingComponent, root, 5);
        this.attendanceStatusIconView = attendanceStatusIconView;
        this.dialButton = dialButton;
        this.whatsAppButton = whatsAppButton;
        this.profileImage = profileImage;
        this.cardView = cardView;
        this.lastLocationLayout = lastLocationLayout;
        this.lastLocationTextView = lastLocationTextView;
        this.attendanceStatusTextView = attendanceStatusTextView;
        this.designationTextView = designationTextView;
        this.employeeCodeTextView = employeeCodeTextView;
        this.employeeNameTextView = employeeNameTextView;
    }

    public abstract void setViewModel(EmployeeCardViewModel viewModel);
}
