/*
 * Resolves the launcher activity through the package manager, builds it with Robolectric and runs
 * it through setup, then walks the window's view tree twice: once to print the texts, once to
 * render it into a 480 by 800 bitmap. The latest dialog, if still showing, is printed too and
 * drawn over a dimmed screen. NATIVE graphics mode lets the views paint real pixels into the
 * bitmap.
 */
package com.br.fenroto.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the activity that the manifest's MAIN/LAUNCHER intent
 * names, prints the texts on screen and writes target/start-screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        // resolveActivity answers null when no activity of this package has the MAIN/LAUNCHER
        // filter, and the next line then throws NullPointerException.
        ResolveInfo info = ctx.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(ctx, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        // The latest dialog may be null or already dismissed, hence both checks before printing or
        // drawing it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The screen is measured exactly 480 by 800; the dialog at most 440 by 800, so it wraps
        // its content and is centred with a margin, e.g. a 440 by 300 dialog is drawn from (20,
        // 250).
        draw(screen, canvas, 480, View.MeasureSpec.EXACTLY);
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), canvas, 440, View.MeasureSpec.AT_MOST);
        }
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /** Lays the view out within the screen, and draws it in the middle of it. */
    private static void draw(View view, Canvas canvas, int width, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode),
                View.MeasureSpec.makeMeasureSpec(800, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // save and restore keep the centring translation from reaching the next view drawn on the
        // same canvas.
        canvas.save();
        canvas.translate((480 - view.getWidth()) / 2f, (800 - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, since its children are never
        // visited; texts print depth-first in child order.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
