// Stand-in for the device that hosts the app: starts the stand-in backend, lets Robolectric create the
// Application from the manifest, creates the manifest's content providers and the maps module as the device would,
// launches the launcher activity on a phone-sized screen and follows an optional steps file, printing after each
// step the top screen's visible text (its dialogs included, and the address each web view loads), the toasts,
// notifications, permission requests, the soft keyboard and what opens outside the app, and writing a PNG of the
// screen to target/screens/. Views draw their frames as the device's screen does, so their animations run.
// Run: mvn -B test -Dtest=StartApp [-Dsteps=path/to/steps.txt]
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.gms.maps.StandInMapsModule;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: 1080 x 1920 px
public class StartApp {
    /** One activity of the task: how it was started, and by whom when for a result. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller) {
            this.controller = controller; this.intent = intent; this.caller = caller;
        }
    }

    final List<Screen> stack = new ArrayList<>();
    Application app;
    boolean background;
    private int screen, toastsShown;
    private String notificationsShown = "";
    /** The system's permission dialog, open over the screen that asked until a grant, deny or back step. */
    Intent permissionDialog;
    Activity permissionAsker;
    /** An activity outside the app (a document or gallery chooser) started for a result, and the screen that asked. */
    Intent outside;
    Activity outsideCaller;
    /** The screen whose input the soft keyboard serves while it shows. */
    private Activity keyboardOwner;
    /**
     * The soft keyboard's height is fixed at 840 px here, while on a device it depends on the
     * input method and its layout.
     */
    static final int KEYBOARD_HEIGHT = 840; // px, 280 dp

    @Test
    public void start() throws Exception {
        Object backend = Backend.start();
        try {
            app = RuntimeEnvironment.getApplication();
            ShadowView.setUseRealDrawTraversals(true); // frames drawn as on the device: view animations advance
            Device.start(app);
            Device.createProviders(app);
            StandInMapsModule.install(app);
            launch();
            show("start");
            String steps = System.getProperty("steps", "");
            if (!steps.isEmpty()) {
                for (String line : Files.readAllLines(new File(steps).toPath())) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    try {
                        Steps.run(this, line);
                        pass(300);
                    } catch (Exception | AssertionError e) {
                        System.out.println("[host] step failed: " + line + ": " + e);
                    }
                    show(line);
                }
            } else {
                pass(2000);
                show("after 2 s");
            }
        } finally {
            if (app != null) Device.network(app, true);
            Backend.stop(backend);
        }
    }

    // ---- the host's part: activities started, finished and resumed in Android's order ----

    /** The launcher icon tapped. */
    void launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    void open(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) { // the system's dialog over the screen
            permissionDialog = intent;
            permissionAsker = current();
            if (!stack.isEmpty()) topScreen().controller.pause();
            return;
        }
        Class<? extends Activity> cls = resolve(intent);
        if (cls == null) {
            System.out.println("[host] opens outside the app: " + describe(intent) + (requestCode >= 0 ? " (for a result: pick FILE | back)" : ""));
            // The calling screen stays resumed here until a pick or back step answers. On Android,
            // starting an outside activity would pause the caller and then stop it.
            if (requestCode >= 0) { outside = intent; outsideCaller = current(); }
            return;
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Only singleTop (by flag or by the manifest's launch mode) and FLAG_ACTIVITY_CLEAR_TASK
        // are honoured here. Android also applies FLAG_ACTIVITY_CLEAR_TOP, singleTask and
        // singleInstance, which this host treats as a plain new screen on top.
        if (below != null && !background && below.controller.get().getClass() == cls && singleTop(intent, cls)) {
            below.controller.pause().newIntent(intent).resume();
            return;
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (below != null && !background) below.controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        visual(controller.get());
        controller.setup();
        List<Screen> old = new ArrayList<>(stack);
        stack.add(new Screen(controller, intent, requestCode >= 0 && below != null ? below.controller.get() : null));
        if (below != null && !background) below.controller.stop();
        background = false;
        if (clearTask) for (Screen s : old) { stack.remove(s); s.controller.destroy(); }
    }

    private boolean singleTop(Intent intent, Class<? extends Activity> cls) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) return true;
        ResolveInfo info = app.getPackageManager().resolveActivity(new Intent(app, cls), 0);
        return info != null && info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    }

    /** Robolectric gives an activity a plain base context; Android's is an activity context, which has a display. */
    private static void visual(Activity activity) {
        Context context = activity.getBaseContext();
        while (context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        ReflectionHelpers.setField(context, "mContextType", 2);
    }

    /** Action, whole data, type and extras (Intent.toString masks the data); an intent inside one is described too. */
    static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getDataString() != null) text.append(' ').append(intent.getDataString());
        if (intent.getType() != null) text.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) text.append(" to ").append(intent.getComponent().flattenToShortString());
        else if (intent.getPackage() != null) text.append(" to ").append(intent.getPackage());
        if (intent.getExtras() != null) for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            text.append(' ').append(key).append('=').append(value instanceof Intent ? "{" + describe((Intent) value) + "}"
                    : value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        try {
            if (intent.getComponent() != null) {
                if (!intent.getComponent().getPackageName().equals(app.getPackageName())) return null;
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            }
        } catch (ClassNotFoundException e) {
            System.out.println("[host] " + e);
        }
        return null;
    }

    /** Hands on what the app asked of the device since the last look: started services, started and finished activities. */
    boolean transitions() throws Exception {
        Device.runServices();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(
                    Shadow.extract(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
            open(next, started != null ? started.requestCode : -1);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.controller.get().isFinishing()) continue;
            stack.remove(i);
            if (i < stack.size() || background) { s.controller.destroy(); return true; }
            // The top one finishes: it pauses, the one below comes back (with the result it asked for), then it goes.
            s.controller.pause();
            if (!stack.isEmpty()) {
                Screen below = stack.get(stack.size() - 1);
                below.controller.restart();
                if (s.caller == below.controller.get()) {
                    ShadowActivity finished = shadowOf(s.controller.get());
                    // When the finishing screen set no result data, its caller gets an empty
                    // Intent here. On Android, onActivityResult then receives null data.
                    shadowOf(s.caller).receiveResult(s.intent, finished.getResultCode(),
                            finished.getResultIntent() == null ? new Intent() : finished.getResultIntent());
                }
                below.controller.resume();
            }
            s.controller.stop().destroy();
            return true;
        }
        return false;
    }

    /** Lets MS of real time pass while the main looper runs (the app's own threads work meanwhile), handing on transitions. */
    void pass(long ms) throws Exception {
        long start = System.nanoTime(), done = 0;
        while (true) {
            long now = Math.min(ms, (System.nanoTime() - start) / 1_000_000);
            if (now > done) { idle(now - done); done = now; } else idle(0);
            if (keyboard()) idle(0);
            while (transitions()) idle(0);
            if (done >= ms) return;
            Thread.sleep(10);
        }
    }

    Screen topScreen() { return stack.isEmpty() ? null : stack.get(stack.size() - 1); }

    Activity current() { return stack.isEmpty() ? null : topScreen().controller.get(); }

    void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** The soft keyboard follows the input method's shown state: while it shows, the display's visible height (the
     *  window's visible frame) ends above it, and the windows lay out again. It serves only the focused input of the
     *  top window, and closes when another screen comes up. True when it opened or closed. */
    boolean keyboard() {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        List<View> roots = windows();
        View focus = roots.isEmpty() ? null : roots.get(roots.size() - 1).findFocus();
        if (keyboardOwner != null && keyboardOwner != current() || focus == null || !focus.onCheckIsTextEditor()) imm.hideSoftInputFromWindow(null, 0);
        boolean shown = shadowOf(imm).isSoftInputVisible();
        if (shown == (keyboardOwner != null)) return false;
        keyboardOwner = shown ? current() : null;
        android.view.Display display = ShadowDisplay.getDefaultDisplay();
        android.view.DisplayInfo info = new android.view.DisplayInfo();
        display.getDisplayInfo(info);
        shadowOf(display).setHeight(info.appHeight + (shown ? -KEYBOARD_HEIGHT : KEYBOARD_HEIGHT));
        for (View root : roots) root.requestLayout();
        return true;
    }

    /** The windows of the activity on top: its own first, then its dialogs, sheets and pop-ups. */
    List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = current();
        if (top == null || background) return roots;
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root == null || !root.isShown()) continue;
            if (root == top.getWindow().getDecorView()) { roots.add(0, root); continue; }
            Context context = root.getContext(); // a dialog's or pop-up's: the activity's, wrapped
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (context == top) roots.add(root);
        }
        return roots;
    }

    // ---- output: visible text, toasts, notifications, a permission request, and a PNG of each screen ----

    void show(String step) throws Exception {
        screen++;
        Activity activity = current();
        System.out.println("=== screen " + screen + " after: " + step + " — "
                + (activity == null ? "(no activity)" : background ? "(home screen; the app in the background)" : activity.getClass().getSimpleName()));
        List<View> roots = windows();
        for (View root : roots) printText(root, "  ");
        com.google.android.gms.maps.StandInMapsModule.print(roots);
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            String text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("  [toast] " + text);
        }
        printNotifications();
        if (outside != null && (outsideCaller == null || outsideCaller.isDestroyed())) outside = null;
        if (permissionDialog != null && (permissionAsker == null || permissionAsker.isFinishing() || permissionAsker.isDestroyed())) permissionDialog = null;
        if (keyboardOwner != null) System.out.println("  [keyboard] open");
        if (permissionDialog != null) {
            System.out.println("  [permission dialog] allow " + String.join(", ",
                    permissionDialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "? (grant | deny)");
        }
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int x = 0, y = 0;
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
                int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                x = (w - root.getWidth()) / 2;
                y = vertical == Gravity.BOTTOM ? h - root.getHeight() : vertical == Gravity.TOP ? 0 : (h - root.getHeight()) / 2;
                if (lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL || lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL) {
                    int[] at = new int[2];
                    root.getLocationOnScreen(at);
                    x = at[0]; y = at[1];
                }
            }
            canvas.save();
            canvas.translate(Math.max(0, x), Math.max(0, y));
            root.draw(canvas);
            canvas.restore();
        }
        android.graphics.Paint keys = new android.graphics.Paint();
        keys.setColor(Color.GRAY);
        // The keyboard shows in the PNG as a plain gray block over the bottom 840 px, not as keys
        // as on a device.
        if (keyboardOwner != null) canvas.drawRect(0, h - KEYBOARD_HEIGHT, w, h, keys); // the soft keyboard
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, String.format("%02d.png", screen));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  [png] " + out.getPath() + (roots.size() > 1 ? " (with dialog)" : ""));
    }

    /** The app's notifications, numbered for the notification step, whenever they changed. */
    private void printNotifications() {
        StringBuilder all = new StringBuilder();
        int n = 0;
        for (StatusBarNotification sbn : notifications()) {
            Notification note = sbn.getNotification();
            all.append("  [notification ").append(++n).append("] ").append(note.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(note.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (note.actions != null) for (Notification.Action action : note.actions) all.append(" [").append(action.title).append("]");
            all.append('\n');
        }
        String text = all.length() == 0 && !notificationsShown.isEmpty() ? "  [notifications] none\n" : all.toString();
        if (!all.toString().equals(notificationsShown)) System.out.print(text);
        notificationsShown = all.toString();
    }

    StatusBarNotification[] notifications() {
        return app.getSystemService(NotificationManager.class).getActiveNotifications();
    }

    private void printText(View view, String indent) {
        if (!view.isShown() || !(view instanceof WebView) && view.isLaidOut() && (view.getWidth() == 0 || view.getHeight() == 0)) return; // nothing of it shows (a WebView is never given a size here)
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText();
            if (value != null && value.length() > 0) System.out.println(indent + value);
            else if (text.getHint() != null) System.out.println(indent + "[" + text.getHint() + "]");
        }
        if (view instanceof WebView) System.out.println(indent + "[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i), indent);
        }
    }
}
