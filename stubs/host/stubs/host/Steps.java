// The host's side of a steps file line: the user's taps, typing and back, and the device's events.
//   tap @id/name | tap Some text     type @id/name text     back     wait MS
//   push key=value;key=value         broadcast ACTION     location LAT LNG     work (run due WorkManager work)
package stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;

final class Steps {
    private Steps() {}

    static void run(StartApp host, String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap": click(find(host, arg)); break;
            case "type": {
                String[] target = arg.split("\\s+", 2);
                View view = find(host, target[0]);
                ((TextView) view).setText(target.length > 1 ? target[1] : "");
                break;
            }
            case "back": back(host); break;
            case "wait": host.idle(Long.parseLong(arg)); break;
            case "push": Push.deliver(host, arg); break;
            case "broadcast": host.current().sendBroadcast(new Intent(arg).setPackage(host.current().getPackageName())); break;
            case "location": {
                String[] latLng = arg.split("\\s+");
                Device.location(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                break;
            }
            case "work": Device.runDueWork(); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private static void back(StartApp host) {
        List<View> roots = host.windows();
        Activity activity = host.current();
        if (roots.size() > 1) {
            roots.get(roots.size() - 1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            roots.get(roots.size() - 1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static void click(View view) {
        View target = view;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target != null && target.isClickable() ? target : view).performClick();
    }

    /** The top-most shown view with that id (@id/name) or text. */
    static View find(StartApp host, String what) {
        List<View> roots = host.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = what.startsWith("@id/")
                    ? byId(roots.get(i), roots.get(i).getResources().getIdentifier(what.substring(4), "id", roots.get(i).getContext().getPackageName()))
                    : byText(roots.get(i), what);
            if (found != null) return found;
        }
        throw new IllegalStateException("nothing on screen matches " + what);
    }

    private static View byId(View view, int id) {
        if (!view.isShown() || id == 0) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byId(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View byText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
