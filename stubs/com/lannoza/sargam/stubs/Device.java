// Stand-in for an Android tablet: boots the app under Robolectric at sw600dp, grants
// READ_MEDIA_AUDIO, fills the MediaStore stand-in, starts the catalogue server stand-in and points
// the app's setting at it, registers every song with ShadowMediaPlayer, launches MainActivity,
// then reads commands from standard input and prints what the screen shows. Run by the README's
// start command (exec:java); not a test.
package com.lannoza.sargam.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lannoza.sargam.MainActivity;
import com.lannoza.sargam.library.MusicLibrary;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.web.Catalogue;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w600dp-h960dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private CatalogueServer server;

    /** Boots the app as a person's device would, up to its main screen. */
    public void boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MediaStoreProvider.install(app).fill("stubs/data/library.tsv");
        for (Song song : MusicLibrary.songs(app)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.location),
                    new ShadowMediaPlayer.MediaInfo(song.duration, 0));
        }
        server = CatalogueServer.start();
        server.registerMedia();
        Catalogue.setBaseUrl(app, server.baseUrl());
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle(200);
    }

    /** Closes the screens, so that none still follows the player, and stops the server. */
    public void shutdown() {
        screens.pop().pause().stop().destroy();
        while (!screens.isEmpty()) {
            screens.pop().destroy();
        }
        server.stop();
    }

    @Test
    public void run() throws Exception {
        boot();
        System.out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                System.out.println(command(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.flush();
        }
        shutdown();
    }

    /** Carries out one command and answers what it did or what the screen shows. */
    public String command(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String answer;
        switch (words[0]) {
            case "screen":
                return screen();
            case "tap":
                answer = tap(rest);
                break;
            case "type":
                answer = type(rest);
                break;
            case "menu":
                answer = menu(rest);
                break;
            case "drag":
                answer = drag(rest.split(" "));
                break;
            case "back":
                back();
                answer = "ok";
                break;
            case "wait":
                settle(Long.parseLong(rest));
                return "ok";
            case "shot":
                return shot(rest);
            default:
                return "error: unknown command " + words[0];
        }
        settle(300);
        return answer;
    }

    /** Back closes an open dialog or popup menu first, as on a device. */
    private void back() {
        if (dialog() != null) {
            dialog().cancel();
        } else if (popup() != null) {
            popup().dismiss();
        } else {
            top().onBackPressed();
        }
    }

    private Activity top() {
        return screens.peek().get();
    }

    /** Runs the clock and the main looper, giving background work real time, then follows the screens. */
    private void settle(long millis) throws Exception {
        for (long done = 0; done <= millis; done += 50) {
            // Each pass moves the main looper's clock 50 ms but sleeps only 10 ms, so background
            // threads get a fifth of the real time they would get on a device. wait 1000 runs 21
            // passes, for done = 0, 50, …, 1000.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Activities are stacked here rather than by the system. Only activities started by
            // the top screen are followed, and the last remaining screen is never popped even if
            // it is finishing, unlike on a device.
            Intent started = shadowOf(top()).getNextStartedActivity();
            if (started != null) {
                screens.peek().pause().stop();
                screens.push(Robolectric.buildActivity(activityClass(started), started).setup());
            } else if (top().isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private PopupMenu popup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    /** The views a person sees: the open dialog's, or the screen's, then an open popup's items. */
    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private String screen() {
        StringBuilder out = new StringBuilder(dialog() != null ? "dialog:\n" : "screen " + top().getClass().getSimpleName() + ":\n");
        List<View> shown = new ArrayList<>();
        views(root(), shown);
        for (View view : shown) {
            describe(view, out);
        }
        PopupMenu popup = popup();
        if (popup != null) {
            out.append("popup menu:");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                if (item.isVisible()) {
                    out.append(" [").append(item.getTitle()).append(']');
                }
            }
            out.append('\n');
        }
        return out.append("end").toString();
    }

    private void describe(View view, StringBuilder out) {
        String line = "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = "\"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            line = "[" + view.getContentDescription() + "]";
        } else if (view instanceof EditText) {
            line = "\"\"";
        }
        if (view instanceof CompoundButton) {
            line += ((CompoundButton) view).isChecked() ? " checked" : " unchecked";
        }
        if (!line.isEmpty() || (view.getId() != View.NO_ID && !(view instanceof ViewGroup))) {
            if (!view.isEnabled()) {
                line += " (disabled)";
            }
            CharSequence error = view instanceof TextView ? ((TextView) view).getError() : null;
            out.append(id(view)).append(' ')
                    .append(view.getClass().getSimpleName()).append(' ').append(line)
                    .append(error != null ? " error: " + error : "").append('\n');
        }
    }

    private static String id(View view) {
        try {
            return view.getId() == View.NO_ID ? "-" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    /** The shown views under this one, this one first, in drawing order. */
    private void views(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The n-th shown view with that id (#name), or the first holding that text. */
    public View find(String target) {
        List<View> all = new ArrayList<>();
        views(root(), all);
        String[] parts = target.split(" ");
        int wanted = target.startsWith("#") && parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        for (View view : all) {
            boolean match = target.startsWith("#")
                    ? id(view).equals(parts[0])
                    : view instanceof TextView && ((TextView) view).getText().toString().equals(target)
                            || target.equals(String.valueOf(view.getContentDescription()));
            if (match && --wanted == 0) {
                return view;
            }
        }
        throw new IllegalArgumentException("not found: " + target);
    }

    private String tap(String target) {
        View view = find(target);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick sends no touch events, so touch listeners and pressed states don't see a
        // tap, as they would see a finger on a device.
        view.performClick();
        return "ok";
    }

    /** Types into a text field, or picks the entry with that text in a spinner. */
    private String type(String rest) {
        String[] parts = rest.split(" ", 2);
        String text = parts.length > 1 ? parts[1] : "";
        View view = find(parts[0]);
        if (view instanceof AdapterView) {
            AdapterView<?> choices = (AdapterView<?>) view;
            for (int i = 0; i < choices.getCount(); i++) {
                if (text.equals(String.valueOf(choices.getItemAtPosition(i)))) {
                    choices.setSelection(i);
                    return "ok";
                }
            }
            return "error: no entry " + text;
        }
        ((TextView) view).setText(text);
        return "ok";
    }

    /** Clicks an item of the open popup menu, or else of the screen's options menu. */
    private String menu(String title) {
        PopupMenu popup = popup();
        // The options menu is built fresh for each command by calling onCreateOptionsMenu and
        // onPrepareOptionsMenu on a new menu, not read from the one the screen shows.
        Menu menu = popup != null ? popup.getMenu() : new PopupMenu(top(), root()).getMenu();
        if (popup == null) {
            top().onCreateOptionsMenu(menu);
            top().onPrepareOptionsMenu(menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                if (popup != null) {
                    popup.dismiss();
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                } else {
                    top().onOptionsItemSelected(item);
                }
                return "ok";
            }
        }
        return "error: no menu item " + title;
    }

    /** Drags the handle of row FROM to the place of row TO (rows counted from 1) with touch events. */
    private String drag(String[] args) throws Exception {
        int[] from = centre(find(args[0] + " " + args[1]));
        View row = find(args[0] + " " + args[2]);
        int[] to = centre(row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View window = top().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float y = from[1] + (to[1] - from[1]) * i / (float) steps;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from[0], y, 0));
            settle(50);
        }
        // The dragged row takes the target's place once it passes the target's far edge; past the
        // list's edge the list would scroll while held, so the finger lifts right there.
        float last = to[1] + Integer.signum(to[1] - from[1]) * row.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from[0], last, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, from[0], last, 0));
        settle(600);
        return "ok";
    }

    private static int[] centre(View view) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        return new int[] {place[0] + view.getWidth() / 2, place[1] + view.getHeight() / 2};
    }

    private String shot(String file) throws Exception {
        View view = root();
        // Only one window is drawn: an open dialog without the screen behind it, or the screen
        // alone. A popup menu, which sits in its own window, never appears in the picture, though
        // a device would show them together.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "saved " + file;
    }
}
