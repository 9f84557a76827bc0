// The host's side of a steps file line: the user's touches, typing and keys, and the device's events. The README's
// "Start the app" section lists every step. A view is named @id/name, @edit/N (the N-th input field of the top
// window, from 1) or by its text.
package stubs.host;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

final class Steps {
    private static final Set<ShadowActivity.PermissionsRequest> ANSWERED = Collections.newSetFromMap(new IdentityHashMap<>());

    private Steps() {}

    static void run(StartApp host, String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap": click(find(host, arg)); break;
            case "type": {
                String[] target = arg.split("\\s+", 2);
                View view = find(host, target[0]);
                view.requestFocus();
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
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private static void back(StartApp host) {
        List<View> roots = host.windows();
        if (roots.isEmpty()) return;
        View top = roots.get(roots.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void click(View view) {
        View target = view;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target != null && target.isClickable() ? target : view).performClick();
    }

    /** A finger drawn across the view, from and to points given as fractions of its size, dispatched to its window. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            float x = at[0] + view.getWidth() * (fromX + (toX - fromX) * i / 10), y = at[1] + view.getHeight() * (fromY + (toY - fromY) * i / 10);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            if (i == 10) {
                event = MotionEvent.obtain(down, down + i * 20L, MotionEvent.ACTION_UP, x, y, 0);
                root.dispatchTouchEvent(event);
                event.recycle();
            }
        }
    }

    /** Scrolls the named view, or the first one of the top window that can scroll down, by most of its height. */
    private static void scroll(StartApp host, String arg) {
        View view = arg.isEmpty() ? first(host, v -> v.canScrollVertically(1)) : find(host, arg);
        while (view != null && !view.canScrollVertically(1) && view.getParent() instanceof View) view = (View) view.getParent();
        if (view == null) throw new IllegalStateException("nothing on screen scrolls down");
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

    /** The open permission request of the top screen answered as the user does in the system dialog. */
    private static void answer(StartApp host, boolean grant) {
        Activity activity = host.current();
        ShadowActivity.PermissionsRequest request = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered(request)) throw new IllegalStateException("no permission dialog open");
        ANSWERED.add(request);
        if (grant) shadowOf(host.app).grantPermissions(request.requestedPermissions);
        else shadowOf(host.app).denyPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static boolean answered(ShadowActivity.PermissionsRequest request) { return ANSWERED.contains(request); }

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

    /** The top-most shown view with that id (@id/name), the N-th input field (@edit/N) or that text. */
    static View find(StartApp host, String what) {
        List<View> roots = host.windows();
        if (what.startsWith("@edit/")) {
            List<View> edits = new ArrayList<>();
            if (!roots.isEmpty()) collect(roots.get(roots.size() - 1), v -> v instanceof EditText, edits);
            int n = Integer.parseInt(what.substring(6));
            if (n < 1 || n > edits.size()) throw new IllegalStateException("the top window has " + edits.size() + " input fields");
            return edits.get(n - 1);
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int id = what.startsWith("@id/") ? root.getResources().getIdentifier(what.substring(4), "id", root.getContext().getPackageName()) : 0;
            List<View> found = new ArrayList<>();
            collect(root, what.startsWith("@id/") ? v -> id != 0 && v.getId() == id
                    : v -> v instanceof TextView && what.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim()), found);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new IllegalStateException("nothing on screen matches " + what);
    }

    private static View first(StartApp host, java.util.function.Predicate<View> test) {
        List<View> roots = host.windows(), found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) collect(roots.get(i), test, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (!view.isShown()) return;
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), test, found);
        }
    }
}
