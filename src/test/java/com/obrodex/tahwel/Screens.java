package com.obrodex.tahwel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodex.tahwel.Registration.RegistrationAcceptedActivity;
import com.obrodex.tahwel.Registration.RegistrationAskNumberActivity;
import com.obrodex.tahwel.Registration.RegistrationAskSmsActivity;
import com.obrodex.tahwel.Registration.RegistrationSplashActivity;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens as a person does, and runs the web service's stand-in (stubs/RcService).
 */
public class Screens {

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the keys of a keypad, one tag a character, or the whole tag given. */
    public static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) tap(activity, String.valueOf(key));
    }

    /** Types the keys, then taps the keypad's "tx" key, which submits. */
    public static void submit(Activity activity, String keys) {
        type(activity, keys);
        tap(activity, "tx");
    }

    public static void tap(Activity activity, String tag) {
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    /** Taps the view that shows the text. */
    public static void press(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main thread until done holds, up to 20 s, the time a server has to answer. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean() && i < 400; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next screen that the activity opened, waiting for a server's answer. */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        return next[0];
    }

    public static <T extends Activity> T follow(Activity activity, Class<T> expected) throws InterruptedException {
        Intent next = next(activity);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** Registers the number from the launcher through the stand-in and returns the main screen. */
    public static MainActivity register(StandIn standIn, String number) throws Exception {
        RegistrationSplashActivity splash = follow(open(MainActivity.class, null), RegistrationSplashActivity.class);
        press(splash, R.string.start);
        RegistrationAskNumberActivity askNumber = follow(splash, RegistrationAskNumberActivity.class);
        submit(askNumber, number);
        RegistrationAskSmsActivity askSms = follow(askNumber, RegistrationAskSmsActivity.class);
        submit(askSms, standIn.sms(number));
        RegistrationAcceptedActivity accepted = follow(askSms, RegistrationAcceptedActivity.class);
        press(accepted, R.string.start);
        return follow(accepted, MainActivity.class);
    }

    public static class StandIn {
        final Process process;
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        public StandIn(String... options) throws Exception {
            String[] command = new String[options.length + 2];
            command[0] = System.getProperty("java.home") + "/bin/java";
            command[1] = "stubs/RcService.java";
            System.arraycopy(options, 0, command, 2, options.length);
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            expect("ready");
        }

        /** Waits for the stand-in's next line and checks that it starts with the given text. */
        public String expect(String start) throws InterruptedException {
            String line = lines.poll(30, TimeUnit.SECONDS);
            assertNotNull("the stand-in said nothing", line);
            if (!line.startsWith(start)) throw new AssertionError("stand-in: " + line);
            return line;
        }

        /** The code that the stand-in would send to the number by SMS. */
        public String sms(String number) throws InterruptedException {
            return expect("SMS to " + number + ": ").substring(("SMS to " + number + ": ").length());
        }

        public void stop() throws InterruptedException {
            process.destroy();
            process.waitFor();
        }
    }
}
