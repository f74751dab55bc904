/*
 * Resolves the launcher activity from the package manager and builds it by class name through
 * Robolectric. When a login property is given, it fills the form and clicks log in. It then waits
 * for that activity to finish and builds the one it started. Finally it walks the decor view
 * printing visible texts or bracketed hints, and draws the view into a bitmap saved as PNG.
 */
package com.welrinia.bhagwan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): launches the manifest's launcher activity with the app's
 * Application, optionally logs in (-Dlogin=email:password), prints the texts of the screen that
 * shows and writes a PNG of it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName with asSubclass fails at once if the launcher class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            ((EditText) activity.findViewById(R.id.edt_Email)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) activity.findViewById(R.id.edt_Password)).setText(login.substring(login.indexOf(':') + 1));
            activity.findViewById(R.id.butLogin).performClick();
            Activity first = activity;
            // A failed login never finishes the screen, so Wait.until times out after 15 seconds.
            Wait.until(first::isFinishing);
            Intent next = shadowOf(first).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Runs the looper for -Dsettle milliseconds (3000 by default) so the next screen's
            // requests can fill it.
            long end = System.currentTimeMillis() + Long.getLong("settle", 3000);
            Wait.until(() -> System.currentTimeMillis() > end);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        // The bitmap takes the decor view's laid-out size; drawing real pixels needs the NATIVE
        // graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: target/screen.png");
    }

    private static void print(View view) {
        // A hidden view ends the walk, so nothing inside it prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text with a hint prints as "[hint]"; with neither, the view prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "" + (text.getHint() == null ? "" : "[" + text.getHint() + "]");
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
