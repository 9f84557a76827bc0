// The host's side of a steps file line: the user's touches, typing and keys, and the device's events. The README's
// "Start the app" section lists every step. A view is named @id/name, @edit/N (the N-th input field of the top
// window, from 1), @bind/field (the view the screen's data binding holds under that name) or by its text; VIEW#N is
// the N-th such view. Only the windows that a finger reaches are searched (the top one).
package stubs.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

final class Steps {
    private Steps() {}

    static void run(StartApp host, String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap": tap(find(host, arg)); break;
            case "type": {
                String[] target = arg.split("\\s+", 2);
                View view = find(host, target[0]);
                view.requestFocus();
                if (view.onCheckIsTextEditor()) host.app.getSystemService(InputMethodManager.class).showSoftInput(view, 0);
                ((TextView) view).setText(target.length > 1 ? target[1] : "");
                break;
            }
            case "back": back(host); break;
            case "wait": host.pass(Long.parseLong(arg)); break;
            case "scroll": scroll(host, arg); break;
            case "pull": pull(host, arg); break;
            case "slide": {
                View view = find(host, arg);
                drag(view, 0.02f, 0.5f, 0.98f, 0.5f);
                break;
            }
            case "date": case "time": picker(host, parts[0], arg); break;
            case "pick": pick(host, arg); break;
            case "web": web(host, arg); break;
            case "grant": answer(host, true); break;
            case "deny": answer(host, false); break;
            case "link": host.open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1); break;
            case "restart": closeAll(host); host.launch(); break;
            case "home": if (host.current() != null && !host.background) { host.topScreen().controller.pause().stop(); host.background = true; } break;
            case "reopen":
                if (host.current() == null) host.launch();
                else if (host.background) { host.background = false; host.topScreen().controller.restart().resume(); }
                break;
            case "notification": notification(host, arg); break;
            case "push": Push.deliver(host.app, arg); break;
            case "token": Push.newToken(host.app, arg.isEmpty() ? "token-" + System.currentTimeMillis() : arg); break;
            case "pubnub": Push.pubNub(arg); break;
            case "broadcast": host.app.sendBroadcast(new Intent(arg).setPackage(host.app.getPackageName())); break;
            case "location": {
                String[] latLng = arg.split("\\s+");
                Device.location(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                break;
            }
            case "network": Device.network(host.app, arg.equals("on")); break;
            case "gps": Device.gps(host.app, arg.equals("on")); break;
            case "work": Device.runDueWork(); break;
            case "alarm": Device.fireAlarm(host.app); break;
            case "reboot": closeAll(host); Device.reboot(host.app); break;
            case "as": Backend.as(arg); break;
            case "marker": com.google.android.gms.maps.StandInMapsModule.marker(host.windows(), arg); break;
            case "pan": { String[] to = arg.split("\\s+"); com.google.android.gms.maps.StandInMapsModule.pan(host.windows(), Double.parseDouble(to[0]), Double.parseDouble(to[1]), to.length > 2 ? Float.parseFloat(to[2]) : -1f); break; }
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** The back key: the permission dialog closes (denied), else the soft keyboard closes, else the top window gets it. */
    private static void back(StartApp host) {
        if (host.permissionDialog != null) { answer(host, false); return; }
        if (host.outside != null) { // the outside activity on top (chooser, settings) closes: no result
            // The cancelled caller gets an empty Intent as data here. On Android, an activity that
            // finishes without setting a result hands its caller null data.
            shadowOf(host.outsideCaller).receiveResult(host.outside, Activity.RESULT_CANCELED, new Intent());
            host.outside = null;
            return;
        }
        InputMethodManager imm = host.app.getSystemService(InputMethodManager.class);
        if (shadowOf(imm).isSoftInputVisible()) { imm.hideSoftInputFromWindow(null, 0); return; }
        List<View> roots = host.windows();
        if (roots.isEmpty()) return;
        View top = roots.get(roots.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A finger put down and lifted at the middle of the view's visible part, dispatched to its window. A view with
     *  no visible part (off the screen, or no size) is clicked directly, and the host says so: the click goes to the
     *  topmost clickable view at its middle, as a finger would reach it once scrolled there (none: the step fails). */
    private static void tap(View view) {
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View target = view; // no size: the view or its first clickable parent
            if (view.getWidth() > 0 && view.getHeight() > 0) target = clickableAt(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, null);
            else while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            if (target == null) throw new IllegalStateException("not on the screen, and nothing there takes a click (scroll to it first)");
            System.out.println("[host] not on the screen (" + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]
                    + "), clicked directly: " + target.getClass().getSimpleName());
            target.performClick();
            return;
        }
        touch(view.getRootView(), visible.exactCenterX(), visible.exactCenterY(), visible.exactCenterX(), visible.exactCenterY(), 0);
    }

    /** The topmost shown clickable view whose bounds (in window coordinates, scrolling and clipping aside) hold the point:
     *  the last one met in drawing order. */
    private static View clickableAt(View view, int x, int y, View found) {
        if (!view.isShown()) return found;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.isClickable() && x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight()) found = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found = clickableAt(group.getChildAt(i), x, y, found);
        }
        return found;
    }

    /** A finger drawn across the view, from and to points given as fractions of its size, dispatched to its window. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.getGlobalVisibleRect(new Rect())) throw new IllegalStateException("not on the screen (scroll to it first)");
        touch(view.getRootView(), at[0] + view.getWidth() * fromX, at[1] + view.getHeight() * fromY,
                at[0] + view.getWidth() * toX, at[1] + view.getHeight() * toY, 10);
    }

    private static void touch(View root, float fromX, float fromY, float toX, float toY, int moves) {
        long down = SystemClock.uptimeMillis();
        // Every event of the gesture is dispatched in one go. Their event times are 20 ms apart,
        // but no real or looper time passes between them, so work the views post during the
        // gesture runs only after the step. On a device, a finger's events arrive over time while
        // the main thread runs.
        for (int i = 0; i <= moves + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= moves ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float f = moves == 0 ? 1 : Math.min(1f, (float) i / moves);
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action, fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Scrolls the first view of the top window that can scroll down by most of its height, or until TARGET shows. */
    private static void scroll(StartApp host, String arg) {
        if (!arg.isEmpty()) {
            View view = find(host, arg);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (!view.getGlobalVisibleRect(new Rect())) throw new IllegalStateException(arg + " isn't shown");
            return;
        }
        View view = first(host, v -> v.canScrollVertically(1));
        if (view == null) throw new IllegalStateException("nothing on screen scrolls down");
        // The view jumps by scrollBy with no touch events. It gets no fling and none of the
        // dragging that a finger's swipe produces on a device.
        view.scrollBy(0, view.getHeight() * 4 / 5);
    }

    /** Pull-to-refresh: a finger drawn down the named list (or the first one that refreshes) from its top. */
    private static void pull(StartApp host, String arg) {
        View view = arg.isEmpty() ? first(host, v -> v instanceof SwipeRefreshLayout) : find(host, arg);
        while (view != null && !(view instanceof SwipeRefreshLayout) && view.getParent() instanceof View) view = (View) view.getParent();
        if (!(view instanceof SwipeRefreshLayout)) throw new IllegalStateException("nothing on screen refreshes by pulling");
        float height = view.getHeight(), reach = view.getRootView().getHeight() * 0.6f;
        drag(view, 0.5f, 0.05f, 0.5f, 0.05f + reach / height);
    }

    /** The open date picker set to YYYY-MM-DD, or time picker to HH:MM, and its OK pressed. */
    private static void picker(StartApp host, String kind, String value) {
        List<View> roots = touchable(host);
        Object dialog = roots.isEmpty() || !roots.get(0).getClass().getSimpleName().equals("DecorView") ? null
                : ((Window) ReflectionHelpers.getField(roots.get(0), "mWindow")).getCallback();
        String[] f = value.split("[-:]");
        if (kind.equals("date") && dialog instanceof DatePickerDialog) {
            LocalDate day = LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])); // a finger picks only within the picker's range
            LocalDate min = day(((DatePickerDialog) dialog).getDatePicker().getMinDate()), max = day(((DatePickerDialog) dialog).getDatePicker().getMaxDate());
            if (day.isBefore(min) || day.isAfter(max)) throw new IllegalArgumentException(value + " can't be picked: the picker allows " + min + " to " + max);
            ((DatePickerDialog) dialog).updateDate(Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1, Integer.parseInt(f[2]));
        } else if (kind.equals("time") && dialog instanceof TimePickerDialog) {
            ((TimePickerDialog) dialog).updateTime(Integer.parseInt(f[0]), Integer.parseInt(f[1]));
        } else throw new IllegalStateException("no " + kind + " picker open");
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static LocalDate day(long millis) { return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate(); }

    /** The chooser that the app opened for a result answered with FILE of this machine (a file: Uri, as a file
     *  manager gives), back to the screen that asked. */
    private static void pick(StartApp host, String path) {
        if (host.outside == null) throw new IllegalStateException("no chooser open");
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        Intent chooser = host.outside;
        host.outside = null;
        shadowOf(host.outsideCaller).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The shown web page goes to URL (a link in it, or its server's redirect): the WebView's client may take the
     *  navigation over, or the page loads, its start and finish told to the client. */
    private static void web(StartApp host, String url) {
        WebView view = (WebView) first(host, v -> v instanceof WebView);
        if (view == null) throw new IllegalStateException("no web page on screen");
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            // isRedirect and hasGesture are always false here, even when the step stands for a
            // server redirect or a tapped link. Android reports true for whichever of these
            // applies.
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        if (client != null && client.shouldOverrideUrlLoading(view, request)) return;
        if (!url.equals(shadowOf(view).getLastLoadedUrl())) view.loadUrl(url);
        // No page is actually fetched. onPageStarted gets a null favicon and onPageFinished
        // follows at once, while on a device the two come asynchronously as the page loads.
        if (client != null) { client.onPageStarted(view, url, null); client.onPageFinished(view, url); }
    }

    /** The system's permission dialog answered: its result goes back to the screen that asked, which then resumes. */
    private static void answer(StartApp host, boolean grant) {
        if (host.permissionDialog == null) throw new IllegalStateException("no permission dialog open");
        Intent dialog = host.permissionDialog;
        host.permissionDialog = null;
        String[] names = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) shadowOf(host.app).grantPermissions(names);
        else shadowOf(host.app).denyPermissions(names);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Activity activity = host.permissionAsker;
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        if (activity == host.current()) host.topScreen().controller.resume();
    }

    /** notification N taps the N-th notification printed; notification N TITLE taps its action button TITLE. */
    private static void notification(StartApp host, String arg) throws Exception {
        String[] parts = arg.split("\\s+", 2);
        StatusBarNotification[] all = host.notifications();
        StatusBarNotification sbn = all[Integer.parseInt(parts[0]) - 1];
        Notification note = sbn.getNotification();
        android.app.PendingIntent intent = note.contentIntent;
        if (parts.length > 1) {
            intent = null;
            for (Notification.Action action : note.actions) if (parts[1].equalsIgnoreCase(String.valueOf(action.title))) intent = action.actionIntent;
        }
        if (intent == null) throw new IllegalStateException("the notification has nothing to tap there");
        intent.send();
        if (parts.length == 1 && (note.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            host.app.getSystemService(android.app.NotificationManager.class).cancel(sbn.getTag(), sbn.getId());
        }
    }

    /** Every screen of the app closed (the task swiped away, or the device going down). */
    private static void closeAll(StartApp host) {
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            StartApp.Screen s = host.stack.remove(i);
            if (i == host.stack.size() && !host.background) s.controller.pause().stop();
            s.controller.destroy();
        }
        host.background = false;
    }

    /** The windows that a finger reaches, top first: the top one, and the one below only while the one above lets
     *  touches outside it through (a pop-up). None while the system's permission dialog covers the app. */
    static List<View> touchable(StartApp host) {
        if (host.permissionDialog != null) throw new IllegalStateException("the permission dialog is open (grant | deny | back)");
        List<View> roots = host.windows(), reach = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ViewGroup.LayoutParams lp = roots.get(i).getLayoutParams();
            int flags = lp instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) lp).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) reach.add(roots.get(i));
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) break;
        }
        return reach;
    }

    /** The top-most shown view with that id (@id/name), the N-th input field (@edit/N), the view its screen's data
     *  binding names (@bind/field) or that text; VIEW#N the N-th one of them. */
    static View find(StartApp host, String view) {
        List<View> roots = touchable(host);
        boolean numbered = view.matches(".+#\\d+");
        int nth = numbered ? Integer.parseInt(view.substring(view.lastIndexOf('#') + 1)) : 1;
        String what = numbered ? view.substring(0, view.lastIndexOf('#')) : view;
        if (what.startsWith("@edit/")) {
            List<View> edits = new ArrayList<>();
            if (!roots.isEmpty()) collect(roots.get(0), v -> v instanceof EditText, edits);
            int n = Integer.parseInt(what.substring(6));
            if (n < 1 || n > edits.size()) throw new IllegalStateException("the top window has " + edits.size() + " input fields");
            return edits.get(n - 1);
        }
        List<View> found = new ArrayList<>();
        if (what.startsWith("@bind/")) { // a view the screen's data binding names (layouts give many views no id)
            List<View> bound = new ArrayList<>();
            for (int i = 0; i < roots.size() && bound.isEmpty(); i++) collect(roots.get(i), v -> DataBindingUtil.getBinding(v) != null, bound);
            for (View v : bound) {
                try {
                    Object field = DataBindingUtil.getBinding(v).getClass().getField(what.substring(6)).get(DataBindingUtil.getBinding(v));
                    if (field instanceof View && ((View) field).isShown() && !found.contains(field)) found.add((View) field);
                } catch (ReflectiveOperationException ignored) { }
            }
        } else for (View root : roots) {
            int id = what.startsWith("@id/") ? root.getResources().getIdentifier(what.substring(4), "id", root.getContext().getPackageName()) : 0;
            collect(root, what.startsWith("@id/") ? v -> id != 0 && v.getId() == id
                    : v -> v instanceof TextView && what.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim()), found);
        }
        found.sort(java.util.Comparator.comparing(v -> !v.getGlobalVisibleRect(new Rect()))); // those on the screen first (not a pager's hidden page)
        if (nth >= 1 && found.size() >= nth) return found.get(nth - 1);
        throw new IllegalStateException(found.isEmpty() ? "nothing on screen matches " + what : found.size() + " views match " + what);
    }

    private static View first(StartApp host, java.util.function.Predicate<View> test) {
        List<View> roots = touchable(host), found = new ArrayList<>();
        for (int i = 0; i < roots.size() && found.isEmpty(); i++) collect(roots.get(i), test, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (!view.isShown() || !(view instanceof WebView) && view.isLaidOut() && (view.getWidth() == 0 || view.getHeight() == 0)) return; // nothing of it shows (a WebView is never given a size here)
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), test, found);
        }
    }
}
