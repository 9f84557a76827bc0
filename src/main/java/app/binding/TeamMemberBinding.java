/*
 * Declares the views of a team-member item, namely a circular avatar and name, designation, email,
 * phone and location texts, plus the Employee variable that a concrete subclass receives through
 * setEmployee.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.team.MyTeamMapResponse;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TeamMemberBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public MyTeamMapResponse.Employee employee;

    public TeamMemberBinding(Object _bindingComponent, View _root, CircleImageView avatarImage, TextView nameText, TextView designationText, TextView emailText, TextView phoneText, TextView locationText) {
        // Zero observable slots, so only setEmployee, not changes inside the employee, can drive a
        // rebind.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.designationText = designationText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.locationText = locationText;
    }

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final TextView designationText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView locationText;

    public abstract void setEmployee(MyTeamMapResponse.Employee newEmployee);
}
