/*
 * Abstract binding for a profile layout with a circular avatar, a details LinearLayout, a
 * ProgressBar, and name, email and status texts. A concrete subclass binds an AlvaRioItemViewModel
 * through setProfile.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import app.ui.checkin.AlvaRioItemViewModel;

public abstract class ProfileBinding extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public final LinearLayout detailsLayout;
    public final ProgressBar progressBar;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView statusText;

    public AlvaRioItemViewModel profile;

    public ProfileBinding(Object component, View root, CircleImageView imageView, LinearLayout detailsLayout,
                             ProgressBar progressBar, TextView tvName, TextView tvEmail, TextView tvStatus) {
        // Reserves four local observable slots for the subclass's registrations.
        super(component, root, 4);
        this.avatarImage = imageView;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.nameText = tvName;
        this.emailText = tvEmail;
        this.statusText = tvStatus;
    }

    public abstract void setProfile(AlvaRioItemViewModel profile);
}
