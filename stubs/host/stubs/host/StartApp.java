// Stand-in for the device that hosts the app: starts the stand-in backend, lets Robolectric create the
// Application from the manifest, launches the launcher activity and follows an optional steps file,
// printing each screen's visible text and writing a PNG of it to target/screens/.
// Run: mvn -B -o test -Dtest=StartApp [-Dsteps=path/to/steps.txt]
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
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
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private int screen;

    @Test
    public void start() throws Exception {
        Object backend = Backend.start();
        try {
            app = RuntimeEnvironment.getApplication();
            Device.start(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch);
            show("start");
            String steps = System.getProperty("steps", "");
            if (!steps.isEmpty()) {
                for (String line : Files.readAllLines(new File(steps).toPath())) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    Steps.run(this, line);
                    settle();
                    show(line);
                }
            } else {
                idle(2000);
                settle();
                show("after 2 s");
            }
        } finally {
            Backend.stop(backend);
        }
    }

    // ---- the host's part: activities started, finished and resumed as Android would ----

    void open(Intent intent) {
        Class<? extends Activity> cls = resolve(intent);
        if (cls == null) { System.out.println("[host] no activity for " + intent); return; }
        if (!stack.isEmpty()) top().pause().stop();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        idle(50);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        try {
            if (intent.getComponent() != null) {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null) return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            System.out.println("[host] " + e);
        }
        return null;
    }

    void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            idle(100);
            Device.runServices();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) { open(next); continue; }
            if (!stack.isEmpty() && top().get().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) top().restart().resume();
                continue;
            }
            return;
        }
    }

    ActivityController<? extends Activity> top() { return stack.get(stack.size() - 1); }

    Activity current() { return stack.isEmpty() ? null : top().get(); }

    void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** Every window on screen, the activity's first, dialogs and sheets after it. */
    List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) roots.add(root);
        }
        return roots;
    }

    // ---- output: visible text and a PNG of each screen ----

    void show(String step) throws Exception {
        screen++;
        Activity activity = current();
        System.out.println("=== screen " + screen + " after: " + step + " — "
                + (activity == null ? "(no activity)" : activity.getClass().getSimpleName()));
        List<View> roots = windows();
        for (View root : roots) printText(root, "  ");
        if (roots.isEmpty()) return;
        View top = roots.get(roots.size() - 1);
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], root == base ? 0 : Math.max(0, h - root.getHeight()));
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, String.format("%02d.png", screen));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  [png] " + out.getPath() + (top != base ? " (with dialog)" : ""));
    }

    private void printText(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText();
            if (value != null && value.length() > 0) System.out.println(indent + value);
            else if (text.getHint() != null) System.out.println(indent + "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i), indent);
        }
    }
}
