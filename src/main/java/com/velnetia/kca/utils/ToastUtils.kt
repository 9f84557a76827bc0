/*
 * Shows toasts from anywhere while keeping at most one of its own on screen: every variant checks
 * the context and the text, hands the work to ThreadUtil.onMainThread, cancels the previous toast
 * and stores the new one in mCurrentToast. Two messages are filtered by comparing their text with
 * string resources. The no-internet text is dropped when the user's profile permits offline
 * attendance, and that profile is first loaded from preferences into UserSession if it is missing.
 * The something-went-wrong text is never shown. The showToast overloads are the short variants
 * under another name.
 */
package com.velnetia.kca.utils

import android.content.Context
import android.widget.Toast
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession

object ToastUtils {
    /**
     * Holds the most recent toast made by this object and is kept after that toast times out;
     * cancelToast reaches only this one, since each earlier toast was cancelled when it was
     * replaced.
     */
    private var mCurrentToast: Toast? = null

    /**
     * Same as showToastShort with the same arguments.
     */
    fun showToast(mContext: Context?, message: String?) {
        showToastShort(mContext, message)

    }

    //To Show Long Message Toast
    fun showToastLong(mContext: Context?, message: String?) {
        // A null context makes the call do nothing; the message is checked later, inside the
        // runnable, so an empty or null message also shows nothing.
        if (mContext != null) {
            ThreadUtil.onMainThread(Runnable {
                if (!message.isNullOrEmpty()) {
                    // Matching is exact text equality against the resource in the context's
                    // current locale, so a message with other wording or extra text is shown
                    // normally.
                    if (message == mContext.getString(R.string.no_internet)) {
                        // When the session has no profile, it is first filled from the stored profile so the
                        // offline flags below can be read.
                        if (UserSession.profile == null) {
                            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                        }
                        // No "no internet" message when offline attendance is allowed
                        var allowed = false
                        // The top-level flag is checked first, then the check-in policy's flag,
                        // and a null flag counts as false. Example: isOfflineAttendanceAllowed
                        // null and mobileCheckInPolicy.isOfflineAttendanceAllowed true gives
                        // allowed true, so the toast is skipped; both null or false, or no stored
                        // profile at all, lets it show.
                        UserSession.profile?.let { profileResponse ->
                            if (profileResponse.isOfflineAttendanceAllowed == true) {
                                allowed = true
                            } else if (profileResponse.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true) {
                                allowed = true
                            }
                        }

                        if (allowed) return@Runnable
                    }

                    // This is filtered regardless of the profile, so none of the four methods ever
                    // displays this generic error text.
                    if (message == mContext.getString(R.string.something_went_wrong)) return@Runnable

                    // Cancelling first means a message shown right after another one replaces it
                    // instead of waiting behind it.
                    cancelToast()
                    // LENGTH_LONG is the only difference from the string path of showToastShort.
                    mCurrentToast = Toast.makeText(mContext, message, Toast.LENGTH_LONG)
                    mCurrentToast?.show()
                }
            })
        }
    }

    fun showToast(mContext: Context?, messageId: Int) {
        showToastShort(mContext, messageId)
    }

    /*To Show Long Message Toast with Resource msg*/
    fun showToastLong(mContext: Context?, messageId: Int) {
        if (mContext != null) {
            ThreadUtil.onMainThread(Runnable {
                // The id is resolved inside the runnable, so an unknown id throws
                // Resources.NotFoundException there rather than at the call site; the resolved
                // text then passes the same filters as the string variant.
                mContext.resources.getString(messageId).let {
                    if (it.isNotEmpty()) {
                        if (it == mContext.getString(R.string.no_internet)) {
                            if (UserSession.profile == null) {
                                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                            }
                            // No "no internet" message when offline attendance is allowed
                            var allowed = false
                            UserSession.profile?.let { profileResponse ->
                                if (profileResponse.isOfflineAttendanceAllowed == true) {
                                    allowed = true
                                } else if (profileResponse.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true) {
                                    allowed = true
                                }
                            }

                            if (allowed) return@Runnable
                        }

                        if (it == mContext.getString(R.string.something_went_wrong)) return@Runnable

                        cancelToast()
                        mCurrentToast = Toast.makeText(mContext, it, Toast.LENGTH_LONG)
                        mCurrentToast?.show()
                    }
                }
            })
        }
    }

    //To Show Short Message Toast
    fun showToastShort(mContext: Context?, message: String?) {
        if (mContext != null) {
            ThreadUtil.onMainThread(Runnable {
                if (!message.isNullOrEmpty()) {
                    if (message == mContext.getString(R.string.no_internet)) {
                        if (UserSession.profile == null) {
                            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                        }
                        // No "no internet" message when offline attendance is allowed
                        var allowed = false
                        UserSession.profile?.let { profileResponse ->
                            if (profileResponse.isOfflineAttendanceAllowed == true) {
                                allowed = true
                            } else if (profileResponse.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true) {
                                allowed = true
                            }
                        }

                        if (allowed) return@Runnable
                    }

                    if (message == mContext.getString(R.string.something_went_wrong)) return@Runnable

                    cancelToast()
                    mCurrentToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
                    mCurrentToast?.show()
                }
            })
        }
    }

    /*To Show Short Message Toast with Resource msg*/
    fun showToastShort(mContext: Context?, messageId: Int) {
        if (mContext != null) {
            ThreadUtil.onMainThread(Runnable {
                // Mirrors showToastLong(Context?, Int) except that it uses LENGTH_SHORT.
                mContext.resources.getString(messageId).let {
                    if (it.isNotEmpty()) {
                        if (it == mContext.getString(R.string.no_internet)) {
                            if (UserSession.profile == null) {
                                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                            }
                            // No "no internet" message when offline attendance is allowed
                            var allowed = false
                            UserSession.profile?.let { profileResponse ->
                                if (profileResponse.isOfflineAttendanceAllowed == true) {
                                    allowed = true
                                } else if (profileResponse.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true) {
                                    allowed = true
                                }
                            }

                            if (allowed) return@Runnable
                        }

                        if (it == mContext.getString(R.string.something_went_wrong)) return@Runnable

                        cancelToast()
                        mCurrentToast = Toast.makeText(mContext, it, Toast.LENGTH_SHORT)
                        mCurrentToast?.show()
                    }
                }
            })
        }
    }

    /**
     * To cancel the existing toast message
     */
    fun cancelToast() {
        // Does nothing when no toast has been made yet, and leaves mCurrentToast set after
        // cancelling.
        mCurrentToast?.cancel()
    }
}
