/*
 * Starts a document upload for a form field. On click it records on the activity which field,
 * binding and list position the upload belongs to, then either requests camera and storage
 * permissions or, when storage permission is already granted, opens the document picker. The
 * target is kept in activity fields rather than passed along, so only the most recent tap's field,
 * binding and position are held at any time.
 */
package feedbackform;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.binding.RecyclerViewBinding2;

import com.velnetia.kca.model.form.FeedbackFormField;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.view.form.FeedbackFormActivity;
import com.velnetia.kca.view.leave.DocumentPickerFragment;

import app.leave.ui.DocumentAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFileClickListener implements View.OnClickListener {
    public final FeedbackFormActivity activity;
    public final DocumentAdapter adapter;
    public final RecyclerViewBinding2 uploadBinding;
    public final FeedbackFormField field;

    public UploadFileClickListener(FeedbackFormActivity feedbackFormActivity, DocumentAdapter documentAdapter, RecyclerViewBinding2 recyclerViewBinding2, FeedbackFormField feedbackFormField) {
        this.activity = feedbackFormActivity;
        this.adapter = documentAdapter;
        this.uploadBinding = recyclerViewBinding2;
        this.field = feedbackFormField;
    }

    @Override
    public final void onClick(View view) {
        FeedbackFormActivity feedbackFormActivity = this.activity;
        DocumentAdapter documentAdapter = this.adapter;
        RecyclerViewBinding2 recyclerViewBinding2 = this.uploadBinding;
        FeedbackFormField feedbackFormField = this.field;
        Intrinsics.checkNotNullParameter(feedbackFormActivity, "this$0");
        Intrinsics.checkNotNullParameter(documentAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(recyclerViewBinding2, "$uploadFileBinding");
        Intrinsics.checkNotNullParameter(feedbackFormField, "$dynamicFormField");
        // Last index of the current list, or 0 when it is empty: with 3 documents this stores 2,
        // with none it stores 0, so an empty list and a one-item list both give 0.
        feedbackFormActivity.documentPosition = documentAdapter.getItemCount() == 0 ? 0 : documentAdapter.getItemCount() - 1;
        feedbackFormActivity.documentBinding = recyclerViewBinding2;
        feedbackFormActivity.documentField = feedbackFormField;
        // When storage permission is missing, this tap only requests permissions and returns
        // without opening the picker.
        if (!Utils.INSTANCE.isStoragePermission(feedbackFormActivity)) {
            // From API 33 the request uses READ_MEDIA_IMAGES instead of the external-storage
            // permissions, which no longer grant media access there; both sets include CAMERA and
            // use request code 1.
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(feedbackFormActivity, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"}, 1);
                return;
            } else {
                ActivityCompat.requestPermissions(feedbackFormActivity, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return;
            }
        }
        DocumentPickerFragment documentPickerFragment = new DocumentPickerFragment();
        // The tag lets the fragment manager look this picker up again by name.
        documentPickerFragment.show(feedbackFormActivity.getSupportFragmentManager(), "DocumentPickerFragment");
    }
}
