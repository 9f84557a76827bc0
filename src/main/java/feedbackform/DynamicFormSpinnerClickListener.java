/*
 * Opens a pick-one dialog for a dynamic form field when its spinner row is tapped. Each click
 * builds a SpinnerItemClickListener from the same binding, field and activity, dismisses any
 * dialog the activity still holds, inflates a list layout, fills a fresh SpinnerOptionAdapter with
 * the field's values and shows the result as an AlertDialog. The activity's dialog slot is the
 * shared state: the new dialog is stored there before it is shown, so the next click on any of
 * these listeners dismisses it first, and at most one option list from them is open at a time.
 */
package feedbackform;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.binding.RecyclerListBinding;
import app.binding.TwoTextBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.form.FeedbackFormField;
import com.velnetia.kca.model.form.FeedbackFormFieldData;
import com.velnetia.kca.utils.AlertUtils;
import com.velnetia.kca.view.form.FeedbackFormActivity;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(feedbackFormActivity, "this$0");
        Intrinsics.checkNotNullParameter(feedbackFormField, "$dynamicFormField");
        Intrinsics.checkNotNullParameter(twoTextBinding, "$spinnerBinding");
        // The selection listener gets the spinner binding, field and activity, so the adapter's
        // callback can reach all three.
        SpinnerItemClickListener selectionListener = new SpinnerItemClickListener(twoTextBinding, feedbackFormField, feedbackFormActivity);
        // Dismisses a dialog left from an earlier tap so two option lists never stack; setDialog
        // below then replaces the stored reference.
        AlertDialog previousDialog = feedbackFormActivity.getDialog();
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        // Inflated with a null parent and attachToParent false because the view is handed to the
        // dialog builder, which supplies its own container.
        RecyclerListBinding recyclerListBinding = DataBindingUtil.inflate(feedbackFormActivity.getLayoutInflater(), R.layout.custom_alert_dynamic_form_spinner, null, false);
        Intrinsics.checkNotNullExpressionValue(recyclerListBinding, "inflate(mLayoutInflater)");
        recyclerListBinding.emptyTextView.setText(feedbackFormField.getLabel());
        SpinnerOptionAdapter spinnerOptionAdapter = new SpinnerOptionAdapter(selectionListener);
        FeedbackFormFieldData data = feedbackFormField.getData();
        // Null when the field has no data object; both null and an empty collection leave the
        // adapter empty, giving a dialog that shows the label and no options.
        Collection values = data != null ? data.getValues() : null;
        spinnerOptionAdapter.items.clear();
        if (!(values == null || values.isEmpty())) {
            spinnerOptionAdapter.items.addAll(values);
        }
        spinnerOptionAdapter.notifyDataSetChanged();
        recyclerListBinding.recyclerView.setAdapter(spinnerOptionAdapter);
        // Tells RecyclerView that adapter changes will not alter its own size, so it can skip
        // relaying out the list container.
        recyclerListBinding.recyclerView.setHasFixedSize(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(feedbackFormActivity, R.style.AlertDialogTheme);
        View root = recyclerListBinding.getRoot();
        builder.setView(root);
        AlertDialog alertDialog = builder.create();
        // Stored on the activity before showing, so a later tap finds and dismisses it in the
        // check above.
        feedbackFormActivity.setDialog(alertDialog);
        AlertUtils.INSTANCE.setBackgroundAndMarginToDialog(feedbackFormActivity, alertDialog);
        // Read back through the activity getter, and shown only if that getter returns a non-null
        // dialog.
        Dialog shownDialog = feedbackFormActivity.getDialog();
        if (shownDialog != null) {
            shownDialog.show();
        }
    }
}
