package com.lanratra.musicservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (left out of `mvn test`): `mvn -q test -Dtest=StartApp` runs the server
 * replacement, launches the manifest's launcher Activity under Robolectric, lets the first screen
 * load, prints the texts it shows and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanratra.musicservice");
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        final android.app.Activity activity = (android.app.Activity) Robolectric
                .buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Let the first screen load what it asks the server for.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        System.out.println("Launched " + launcher.getName() + "; the screen shows:");
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("user.dir"), "target/start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } catch (Throwable e) {
            System.out.println("No screenshot here (native graphics): " + e);
        }
    }
}
