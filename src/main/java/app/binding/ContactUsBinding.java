/*
 * Abstract binding for a contact layout that holds two nested SheetItemBinding rows, phone and
 * email, and a ContactUsFragmentVM set through the abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.more.ContactUsFragmentVM;

public abstract class ContactUsBinding extends ViewDataBinding {
    public final SheetItemBinding emailItem;
    public final SheetItemBinding phoneItem;
    public ContactUsFragmentVM mViewModel;

    public abstract void setViewModel(ContactUsFragmentVM contactUsFragmentVM);

    /**
     * Phone comes before email here, the reverse of the field order.
     */
    public ContactUsBinding(Object component, View root, SheetItemBinding phoneItem2, SheetItemBinding emailItem2) {
        super(component, root, 2);
        this.phoneItem = phoneItem2;
        this.emailItem = emailItem2;
    }
}
