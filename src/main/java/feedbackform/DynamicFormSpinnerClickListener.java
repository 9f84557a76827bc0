package feedbackform;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.binding.RecyclerListBinding;
import app.binding.TwoTextBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.form.FeedbackFormField;
import com.velnetia.kca.model.form.FeedbackFormFieldData;
import com.velnetia.kca.utils.AlertUtils;
import com.velnetia.kca.view.form.FeedbackFormActivity;

import java.util.Collection;

/**
 * Opens a dialog that lists the field's option values, so the user can pick one for this spinner
 * field.
 */
public final class DynamicFormSpinnerClickListener implements View.OnClickListener {
    public final FeedbackFormActivity activity;
    public final FeedbackFormField field;
    public final TwoTextBinding spinnerBinding;

    public DynamicFormSpinnerClickListener(FeedbackFormActivity feedbackFormActivity, FeedbackFormField feedbackFormField, TwoTextBinding twoTextBinding) {
        this.activity = feedbackFormActivity;
        this.field = feedbackFormField;
        this.spinnerBinding = twoTextBinding;
    }

    @Override
    public final void onClick(View view) {
        FeedbackFormActivity feedbackFormActivity = this.activity;
        FeedbackFormField feedbackFormField = this.field;
        TwoTextBinding twoTextBinding = this.spinnerBinding;
        FeedbackFormActivity.Companion companion = FeedbackFormActivity.Companion;
        m3.a.l(feedbackFormActivity, "this$0");
        m3.a.l(feedbackFormField, "$dynamicFormField");
        m3.a.l(twoTextBinding, "$spinnerBinding");
        SpinnerSelectionListener selectionListener = new SpinnerSelectionListener(twoTextBinding, feedbackFormField, feedbackFormActivity);
        // Dismiss any dialog the activity already holds, so only one is open at a time before the
        // field is replaced.
        androidx.appcompat.app.t_2 previousDialog = feedbackFormActivity.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        DataBinderMapperImpl mapper = androidx.databinding.e_2.a;
        RecyclerListBinding recyclerListBinding = (RecyclerListBinding) ViewDataBinding.q(feedbackFormActivity.getInflater(), R.layout.custom_alert_dynamic_form_spinner, null, null);
        m3.a.k(recyclerListBinding, "inflate(mLayoutInflater)");
        // The field label is written into the view bound as emptyView.
        recyclerListBinding.emptyView.setText(feedbackFormField.getLabel());
        SpinnerOptionAdapter spinnerOptionAdapter = new SpinnerOptionAdapter(selectionListener);
        FeedbackFormFieldData data = feedbackFormField.getData();
        // A field with no data or no values gives an empty list, and the dialog still opens.
        Collection values = data != null ? data.getValues() : null;
        // The adapter is new, so clearing it first only matters if the constructor fills items.
        spinnerOptionAdapter.items.clear();
        if (!(values == null || values.isEmpty())) {
            spinnerOptionAdapter.items.addAll(values);
        }
        spinnerOptionAdapter.notifyDataSetChanged();
        recyclerListBinding.recyclerView.setAdapter(spinnerOptionAdapter);
        recyclerListBinding.recyclerView.setHasFixedSize(true);
        androidx.appcompat.app.j_2.a builder = new androidx.appcompat.app.j_2.a(feedbackFormActivity, R.style.AlertDialogTheme);
        View root = recyclerListBinding.s;
        builder.a.p = root;
        // The dialog is stored on the activity before it is styled and shown, so the next click
        // can dismiss it.
        androidx.appcompat.app.j_2 alertDialog = feedbackFormActivity.dialog = builder.a();
        AlertUtils.INSTANCE.setBackgroundAndMarginToDialog(feedbackFormActivity, alertDialog);
        Dialog shownDialog = feedbackFormActivity.dialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
    }
}
