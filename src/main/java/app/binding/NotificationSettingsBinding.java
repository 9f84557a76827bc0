package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM;

/**
 * Abstract binding class for NotificationSettings.
 * Manages:
 * - Direct header binding properties (<include> tag)
 * - One ViewModel
 */
public abstract class NotificationSettingsBinding extends ViewDataBinding {

    /**
     * Root container of the layout; the header is bound through the nested headerBinding.
     */
    public final ConstraintLayout rootLayout;

    // ============================================================
    // INCLUDE BINDINGS (NESTED)
    // ============================================================

    /** Nested binding for XML <include> (header layout) */
    public final ImageTextHeaderBinding headerBinding;

    // ============================================================
    // VIEW MODEL
    // ============================================================

    /** Bound ViewModel instance */
    public NotificationSettingsVM viewModel;

    // ============================================================
    // CONSTRUCTOR
    // ============================================================

    public NotificationSettingsBinding(Object _d, View _view, ConstraintLayout rootLayout, ImageTextHeaderBinding headerBinding) {
        // Four observable-field listener slots are reserved; local field ids used by a subclass
        // must stay in 0..3.
        super(_d, _view, 4);

        // Fields are assigned after super returns; both are final and set once.
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
    }

    // ============================================================
    // SETTER (GENERATED)
    // ============================================================

    public abstract void setViewModel(NotificationSettingsVM viewModel);
}
