/*
 * Builds and shows the app's AlertDialogs from any Context: plain messages, confirm prompts, a
 * location prompt, item menus, single and multi choice lists and a force update dialog built from
 * a bound layout. Most entry points create the dialog through AlertDialog.Builder, set whether it
 * can be cancelled, and attach an OnShowListener that recolours buttons once they exist, all
 * before calling show(), because the listener must be in place before the dialog appears. Many
 * short overloads only fill in a default title, button label or cancellable flag and delegate to a
 * fuller overload. Button callbacks receive a null View, except the multi choice confirm, which
 * receives the TextView it filled. Several entry points catch any exception while building or
 * showing and hand it to AppLogger instead of throwing. The @JvmStatic functions at the end
 * perform the same dismiss, callback and recolour steps as those lambdas, taking the dialog and
 * context as explicit parameters.
 */
package com.velnetia.kca.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.ButtonBarBinding
import com.velnetia.kca.R
import com.velnetia.kca.utils.logger.AppLogger
import listeners.DialogConfig

/**
 * Holds no state; every function works only on its arguments and the dialog it creates, so calls
 * need no particular order.
 */
object AlertUtils {
    /**
     * Widens the dialog window to full width with content height, centred, then gives it the app
     * background inset by margin pixels on every side so the visible card keeps a gap from the
     * screen edges. It returns the same instance for chaining; a null dialog, or one whose window
     * is null, comes back untouched.
     */
    fun setBackgroundAndMarginToDialog(context: Context, dialog: AlertDialog?): AlertDialog? {
        val value = 16f
        if (dialog != null) {
            dialog.window?.let {
                val windowAttributeLayoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
                // Starting from a copy of the current attributes keeps the flags and other fields
                // the window already has; only width, height and gravity are overwritten before
                // the copy is assigned back.
                windowAttributeLayoutParams.copyFrom(it.attributes)
                windowAttributeLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                windowAttributeLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                windowAttributeLayoutParams.gravity = Gravity.CENTER
                it.attributes = windowAttributeLayoutParams

                val drawable = ContextCompat.getDrawable(context, R.drawable.dialog_background)
                // 16f doubled gives 32, which InsetDrawable takes as raw pixels, so the gap does
                // not scale with screen density.
                val margin = (value * 2).toInt()
                val bgDrawable = InsetDrawable(drawable, margin)
                it.setBackgroundDrawable(bgDrawable)
            }
        }

        return dialog
    }

    /**
     * Shows a message dialog with one button that cannot be closed by the back key or an outside
     * touch; the button closes the dialog, then calls onPositiveClick with a null View. An empty
     * title is left unset, so only the message shows.
     */
    fun showAlertMessage(context: Context, title: String, message: String, positiveText: String, onPositiveClick: View.OnClickListener?) {
        try {
            AlertDialog.Builder(context)
                .let {
                    if (!TextUtils.isEmpty(title)) {
                        it.setTitle(title)
                    }
                    it.setMessage(message)
                    // Dismissal comes before the callback, so a callback that opens another dialog
                    // does so after this one is gone.
                    it.setPositiveButton(positiveText) { dialog, which ->
                        dialog.dismiss()
                        onPositiveClick?.onClick(null)
                    }
                    it.create()
                }.also {
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                    // Buttons exist only once the dialog is shown, so the colour is applied from
                    // the show listener rather than straight after create().
                    it.setOnShowListener { dialog ->
                        val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                        button.setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
                    }
                }.also {
                    it.show()
                }
        } catch (e: Exception) {
            // Any failure while building or showing is logged and swallowed; the caller gets no
            // signal that nothing appeared.
            AppLogger.instance.logCrash(e)
        }
    }

    /**
     * Same locked single-button dialog as showAlertMessage, but an empty message is also skipped,
     * and the dialog is returned so the caller can dismiss it later. A null or empty okButtonText
     * falls back to the platform OK string.
     */
    fun showAlertMessageWithDialog(context: Context, title: String = "", message: String, okButtonText: String? = "", onPositiveClick: View.OnClickListener?): AlertDialog? {
        var dialog: AlertDialog? = null
        try {
            // The variable is assigned only after the whole chain, show() included, has finished,
            // so if show() throws the method returns null even though a dialog was created.
            dialog = AlertDialog.Builder(context).let {
                if (!TextUtils.isEmpty(title)) {
                    it.setTitle(title)
                }
                if (!TextUtils.isEmpty(message)) {
                    it.setMessage(message)
                }
                it.setPositiveButton(if (okButtonText.isNullOrEmpty()) context.getString(android.R.string.ok) else okButtonText) { dialog, which ->
                    dialog.dismiss()
                    onPositiveClick?.onClick(null)
                }

                it.create()
            }.also {
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                it.setOnShowListener { dialog ->
                    val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                    button.setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
                }
            }.also {
                it.show()
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        return dialog
    }

    /**
     * Two-button location prompt themed with AlertDialogTheme and given the inset background; it
     * is returned already showing and is not wrapped in try, so failures reach the caller. The
     * message defaults to the GPS high accuracy string.
     */
    fun showLocationAlert(context: Context, message: String = context.getString(R.string.msg_gps_high_accuracy), positiveClickListener: View.OnClickListener, negativeClickListener: View.OnClickListener): AlertDialog {
        // create() runs first, and the title, message and buttons are set on the dialog itself
        // rather than on the builder; they still take effect because show() runs afterwards.
        return AlertDialog.Builder(context, R.style.AlertDialogTheme).create()
        .also {
            it.setTitle(context.getString(R.string.location_alert))
            it.setCancelable(false)
            it.setMessage(message)
            // These listeners do not dismiss; AlertDialog closes itself after a button added
            // through setButton is pressed, and the callback gets a null View.
            it.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, which ->
                positiveClickListener.onClick(null)
            }
            it.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { dialog, which ->
                negativeClickListener.onClick(null)
            }
            // Applied before show() so the full-width window and inset background are in place
            // when the dialog first draws.
            setBackgroundAndMarginToDialog(context, it)
        }.also { it.show() }
    }

    /**
     * Two-button confirm; cancellable controls back-key and outside-touch cancelling together.
     * Each button dismisses, then calls its nullable callback with a null View, and on show the
     * positive label turns dark sky blue and the negative grey.
     */
    fun showAlert(context: Context, title: String, message: String, positiveText: String, negativeText: String, onPositiveClick: View.OnClickListener?, onNegativeClick: View.OnClickListener?, cancellable: Boolean) {
        try {
            val dialog = AlertDialog.Builder(context)
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title)
            }
            dialog.setMessage(message)
            dialog.setPositiveButton( positiveText){ dialog, _ ->
                dialog.dismiss()
                onPositiveClick?.onClick(null)
            }
            dialog.setNegativeButton(negativeText){ dialog, which ->
                dialog.dismiss()
                onNegativeClick?.onClick(null)
            }
            // apply returns the created dialog, so the following also blocks act on that same
            // AlertDialog.
            dialog.create().apply {
                setCancelable(cancellable)
                setCanceledOnTouchOutside(cancellable)
            }.also {
                it.setOnShowListener { dialog ->
                    (dialog as AlertDialog).apply {
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                    }
                }
            }.also{
                it.show()
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
    }

    /**
     * Fixes cancellable to false, so the user must answer with one of the two buttons.
     */
    fun showAlert(context: Context, title: String, message: String, positiveText: String, negativeText: String, onPositiveClick: View.OnClickListener, onNegativeClick: View.OnClickListener?) {
        showAlert(context, title, message, positiveText, negativeText, onPositiveClick, onNegativeClick, false)
    }

    /**
     * Single OK dialog that cannot be cancelled. If onPositiveClick is null the context is
     * finished as an Activity, so a caller passing no listener must pass an Activity context or
     * the cast throws.
     */
    fun showAlertDialog(context: Context, title: String, message: String, onPositiveClick: View.OnClickListener? = null) {
        AlertDialog.Builder(context)
            .create()
            .also {
                it.setTitle(title)
                it.setMessage(message)
                it.setCancelable(false)
                it.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    // onClick returns Unit, so the safe call yields null only when the listener is
                    // null; finish() therefore runs only in that case and never after a listener
                    // has run.
                    onPositiveClick?.onClick(null) ?: (context as Activity).finish()
                }
            }.also { it.show() }
    }

    fun showErrorAlert(context: Context, error: String) {
        context.run {
            // The title is a fixed English string rather than a resource, while the OK label comes
            // from the platform.
            showAlertMessage(this, "Error!", error, getString(android.R.string.ok), null)
        }
    }

    /**
     * A call with exactly three arguments resolves to this overload rather than the one with a
     * defaulted listener, because Kotlin prefers the candidate that needs no default value. Its
     * button only dismisses, and the dialog is returned already showing.
     */
    fun showAlertDialog(context: Context, title: String, message: String): AlertDialog {
        return AlertDialog.Builder(context)
            .create()
            .also {
                it.setTitle(title)
                it.setMessage(message)
                it.setCancelable(false)
                it.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.also { it.show() }
    }

    /**
     * A null context makes this a no-op; otherwise it delegates with the platform OK and Cancel
     * labels and with cancelling turned off.
     */
    fun showAlert(context: Context?, title: String, message: String, onPositiveClick: View.OnClickListener, onNegativeClick: View.OnClickListener) {
        context?.run {
            showAlert(
                this,
                title, message,
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                onPositiveClick,
                onNegativeClick,
                false
            )
        }
    }

    /**
     * Passes an empty second label, which makes the full overload build only two rows.
     */
    fun showMenuOption(context: Context, menu1Text: String, menu1DrawableRes: Int, menu3Text: String, menu3DrawableRes: Int, onMenu1Click: View.OnClickListener, onMenu3Click: View.OnClickListener, onCancelClick: View.OnClickListener) {
        showMenuOption(context, menu1Text, menu1DrawableRes, "", -1, menu3Text, menu3DrawableRes, onMenu1Click, null, onMenu3Click, onCancelClick)
    }

    /**
     * Plain list dialog with a Cancel button that does nothing beyond closing. Tapping a row
     * closes the list and runs the matching callback with a null View.
     */
    fun showMenuOption(context: Context, menu1Text: String, menu1DrawableRes: Int, menu2Text: String, menu2DrawableRes: Int, menu3Text: String, menu3DrawableRes: Int, onMenu1Click: View.OnClickListener, onMenu2Click: View.OnClickListener?, onMenu3Click: View.OnClickListener, onCancelClick: View.OnClickListener) {
        val menuArray: Array<CharSequence?>
        // Example: the labels "Camera", "" and "Gallery" give two rows, so row 1 is Gallery; with
        // a middle label "Files" there are three rows and row 1 is Files.
        if (!TextUtils.isEmpty(menu2Text)) {
            menuArray = arrayOf(menu1Text, menu2Text, menu3Text)
        } else {
            menuArray = arrayOf(menu1Text, menu3Text)
        }

        val builder = AlertDialog.Builder(context)
        // The empty handler still closes the dialog, since AlertDialog closes after any of its
        // buttons is pressed.
        builder.setNegativeButton(context.getString(android.R.string.cancel)) { dialog: DialogInterface?, which: Int -> }
        builder.setItems(menuArray) { dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> onMenu1Click.onClick(null)
                // Row 1 is the middle item only when a second label exists; otherwise it is the
                // last item. A non-empty menu2Text therefore needs a non-null onMenu2Click, or the
                // !! throws.
                1 -> if (!TextUtils.isEmpty(menu2Text))
                    onMenu2Click!!.onClick(null)
                else
                    onMenu3Click.onClick(null)
                2 -> onMenu3Click.onClick(null)
                else -> {}
            }
        }
        val dialog = builder.create()
        // The listener reads the button through the outer dialog reference, which is the same
        // object it receives as dialog1.
        dialog.setOnShowListener { dialog1 ->
            val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            button.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        dialog.show()
    }
    /**
     * menu1Text becomes the dialog title instead of a row, so the list holds two rows: row 0 runs
     * onMenu2Click and row 1 runs onMenu3Click. Cancel only closes, and its label is turned grey
     * on show.
     */
    fun showMenuOptionWithSmallTitle(context: Context, menu1Text: String, menu1DrawableRes: Int, menu2Text: String, menu2DrawableRes: Int, menu3Text: String, menu3DrawableRes: Int, onMenu1Click: View.OnClickListener, onMenu2Click: View.OnClickListener, onMenu3Click: View.OnClickListener, onCancelClick: View.OnClickListener) {
        val menuArray: Array<CharSequence?> = arrayOf(menu2Text, menu3Text)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(menu1Text)
        builder.setNegativeButton(context.getString(android.R.string.cancel)) { dialog: DialogInterface?, which: Int -> }
        builder.setItems(menuArray) { dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> onMenu2Click.onClick(null)
                1 -> onMenu3Click.onClick(null)
                2 -> onMenu3Click.onClick(null)
                else -> {}
            }
        }
        builder.create().also { dialog ->
            dialog.setOnShowListener { dialog1 ->
                val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                button.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
            }
        }.also {
            it.show()
        }
    }

    /**
     * Multi choice list whose ticks are written into checkedItems as the user toggles them, so the
     * caller's array changes even if the dialog is then cancelled. OK joins the ticked labels into
     * textView and passes that view to onConfirmClick.
     */
    fun showMultiChoiceDialog(context: Context, title: String, strings: Array<String>, checkedItems: BooleanArray?, textView: TextView, onConfirmClick: View.OnClickListener?) {
        // The spread copies strings into a new array for the builder; when OK is pressed, the
        // labels are still read from strings itself.
        val menuArray = arrayOf(
            *strings
        )

        AlertDialog.Builder(context).let {
            val dialogList = DialogInterface.OnMultiChoiceClickListener { dialog, which, isChecked ->
                checkedItems?.apply {
                    this[which] = isChecked
                }
            }

            it.setMultiChoiceItems(menuArray, checkedItems, dialogList)
            it.setCancelable(true)
            it.setTitle(title)
            // OK needs a non-null checkedItems that is no longer than strings. Example: strings A,
            // B, C with ticks true, false, true give "A, C"; with no ticks the text is empty.
            it.setPositiveButton(context.getString(android.R.string.ok)) { dialog: DialogInterface?, which: Int -> run {
                var items = ""
                textView.text = ""
                for (index in checkedItems!!.indices) {
                    if (checkedItems[index]) {
                        if (!TextUtils.isEmpty(items)) {
                            items += ", "
                        }
                        items += strings[index]
                    }
                }
                textView.text = items
                onConfirmClick?.onClick(textView)
            } }
            // Cancel adds nothing; the dialog closes on its own, and the toggles already made stay
            // in checkedItems.
            it.setNegativeButton(context.getString(android.R.string.cancel)) { dialog: DialogInterface?, which: Int -> run {

            } }
            it.create()
        }.also {
            it.show()
        }
    }

    /**
     * Plain list with an optional title; tapping a row reports its index to onSelect, then closes
     * the dialog.
     */
    fun showSingleChoiceDialog(context: Context, title: String, opsChars: Array<CharSequence>, onSelect: DialogConfig){
        try {
            AlertDialog.Builder(context).let {
                if(!TextUtils.isEmpty(title)) {
                    it.setTitle(title)
                }
                it.setItems(opsChars) { dialog, which ->
                    onSelect.onItemSelected(which)
                    dialog.dismiss()
                }
                // Back closes the dialog; returning false leaves the key unconsumed, so the
                // dialog's own back handling still runs.
                it.setOnKeyListener { dialog, keyCode, event ->
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> dialog.dismiss()
                    }
                    return@setOnKeyListener false
                }
                it.create()
            }.also {
                it.show()
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
    }

    /**
     * Radio list that starts with row 0 selected and cannot be cancelled. The choice is reported
     * only when the positive button is pressed; the negative button only closes.
     */
    fun showSingleChoiceWithActionButtonsDialog(context: Context, title: String, positiveBtn: String, negativeBtn: String,opsChars: Array<CharSequence>, onSelect: DialogConfig){
        try {
            AlertDialog.Builder(context).let {
                it.setTitle(title)
                it.setCancelable(false)
                // The null listeners are replaced on show, because the Button views exist only
                // from then on.
                it.setPositiveButton(positiveBtn, null)
                it.setNegativeButton(negativeBtn, null)
                // The empty listener is enough: the ListView tracks the checked row itself, and it
                // is read later through checkedItemPosition.
                it.setSingleChoiceItems(opsChars,0) { dialog, which ->
                }
                it.create()
            }.also { dialog ->
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                    // Button listeners are replaced here so the dialog is dismissed explicitly.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setOnClickListener {
                            dialog.dismiss()
                            // Example: with three options and the third tapped,
                            // checkedItemPosition is 2; if the user never changes the selection it
                            // stays 0.
                            onSelect.onItemSelected(dialog.listView.checkedItemPosition)
                        }
                    }

                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                        setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }
            }.also {
                it.show()
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
    }

    /**
     * Fills in the platform OK label and keeps the caller's title and callback.
     */
    fun showAlertMessage(context: Context, title: String, message: String, onPositiveClick: View.OnClickListener) {
        context.run {
            showAlertMessage(this, title, message, getString(android.R.string.ok), onPositiveClick)
        }
    }

    fun showAlertMessage(context: Context, title: String, message: String) {
        context.run {
            showAlertMessage(this, title, message, getString(android.R.string.ok), null)
        }
    }

    fun showAlertMessageWithDialog(context: Context, message: String, onPositiveClick: View.OnClickListener?): AlertDialog? {
        // Uses the app's own ok string rather than the platform one, and an empty title that the
        // full overload leaves unset.
        return showAlertMessageWithDialog(context, message = message, okButtonText = context.getString(R.string.ok), onPositiveClick = onPositiveClick)
    }

    /**
     * An empty title is passed, so showAlertMessage shows only the message.
     */
    fun showAlertMessage(context: Context, message: String, onPositiveClick: View.OnClickListener) {
        context.run {
            showAlertMessage(this, "", message, getString(android.R.string.ok), onPositiveClick)
        }
    }

    fun showAlertMessage(context: Context, message: String) {
        context.run {
            showAlertMessage(this, "", message, getString(android.R.string.ok), null)
        }
    }

    /**
     * Force update dialog inflated from app_update_dlg through data binding; with a null context
     * it returns null and shows nothing. The secondary button calls Utils.appUpdateFromPlayStore
     * and leaves the dialog open, while the primary button only dismisses. With hidePrimaryButton
     * true the dialog cannot be cancelled and has no button here that closes it.
     */
    fun showForceUpdateDialog(context: Context?, hidePrimaryButton: Boolean = false): AlertDialog? {
        context?.let { context ->
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)

            // The dialog is created before the binding so the primary button's listener can
            // capture it for dismiss().
            val dialog = builder.create()
            val inflater = LayoutInflater.from(context)
            val binding: ButtonBarBinding = DataBindingUtil.inflate(inflater, R.layout.app_update_dlg, null, false)
            binding.primaryButton.visibility = if (hidePrimaryButton) View.GONE else View.VISIBLE
            binding.secondaryButton.setOnClickListener {
                Utils.appUpdateFromPlayStore(context)
            }
            binding.primaryButton.setOnClickListener {
                dialog.dismiss()
            }

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // setView has to run before show(), which builds the dialog content from it.
            dialog.setView(binding.root)
            setBackgroundAndMarginToDialog(context, dialog)
            dialog.show()
            return dialog
        }
        return null
    }

    // The dialog lambdas above under the names the shared Java listeners call them by
    // (DialogClickDispatcher, AlertClickListener, AlertDialogShowListener, AlertDialogConfigListener,
    // EmployeeClickListener).

    /** A positive button: the dialog closes, then the caller's listener runs. */
    @JvmStatic
    fun onPositiveClick(listener: View.OnClickListener?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The listener gets a null View, as in the builder lambdas above.
        listener?.onClick(null)
    }

    /** A negative button: the dialog closes, then the caller's listener runs. */
    @JvmStatic
    fun onNegativeClick(listener: View.OnClickListener?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener?.onClick(null)
    }

    /** The location alert's buttons: the listener runs and the dialog closes by itself. */
    @JvmStatic
    fun onNeutralClick(listener: View.OnClickListener?, dialog: DialogInterface, which: Int) {
        // Unlike the positive and negative helpers there is no dismiss() call; a null listener
        // makes the click do nothing.
        listener?.onClick(null)
    }

    /**
     * Ignores the clicked view and only closes the given dialog, so it fits a View click callback
     * on a custom layout button.
     */
    @JvmStatic
    fun dismissOnClick(dialog: AlertDialog, view: View?) {
        dialog.dismiss()
    }

    @JvmStatic
    fun dismissDialogOnClick(dialog: AlertDialog, view: View?) {
        dialog.dismiss()
    }

    /** showAlertMessage's show listener: the positive button in the app colour. */
    @JvmStatic
    fun onDialogShow(dialog: AlertDialog, context: Context, shown: DialogInterface) {
        // The safe call makes this do nothing when the dialog has no positive button, instead of
        // throwing as the lambda's direct call would.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
    }

    /** showAlert's show listener: positive in the app colour, negative grey. */
    @JvmStatic
    fun onConfirmDialogShow(dialog: AlertDialog, context: Context, shown: DialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
    }

    /** showMenuOption's show listener: the cancel button in the accent colour. */
    @JvmStatic
    fun onInfoDialogShow(dialog: AlertDialog, context: Context, shown: DialogInterface) {
        // Uses the accent colour, unlike the grey that onErrorDialogShow gives the same button.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    /** showMenuOptionWithSmallTitle's show listener: the cancel button grey. */
    @JvmStatic
    fun onErrorDialogShow(dialog: AlertDialog, context: Context, shown: DialogInterface) {
        // Uses the same grey that onConfirmDialogShow gives the negative button.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
    }

    /** showSingleChoiceWithActionButtonsDialog's positive button: close, then report the pick. */
    @JvmStatic
    fun handleSingleChoicePositive(dialog: AlertDialog, onSelect: DialogConfig, view: View?) {
        dialog.dismiss()
        // The index is the ListView's checked row, 0 unless the user picked another, because the
        // dialog preselects row 0.
        onSelect.onItemSelected(dialog.listView.checkedItemPosition)
    }
}
