package com.alnelin.xintuoweisi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alnelin.ui.widget.PullToRefreshXGridView;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * Starts the app as its host does (MyApplication, then MainActivity) against the replacement API
 * server, and leaves a picture of the first screen (screen.png) and the texts it shows (screen.txt)
 * in the folder the system property apphost.dir names. Run by `mvn -B -Pstart test`, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("API server on " + System.getProperty("xintuoweisi.api.host") + " (port "
                + TestApp.server().getPort() + ")");
        MainActivity main = TestApp.start();
        // The home screen asks for its goods 500 ms after it is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final PullToRefreshXGridView goods = (PullToRefreshXGridView) main.findViewById(R.id.main_gridview);
        TestApp.waitFor("the home goods", () -> !goods.isRefreshing()
                && ((WrapperListAdapter) goods.getRefreshableView().getAdapter()).getWrappedAdapter().getCount() > 0);
        TestApp.settle();

        View screen = main.getWindow().getDecorView();
        File dir = new File(System.getProperty("apphost.dir", "target"));
        dir.mkdirs();
        File png = new File(dir, "screen.png");
        File txt = new File(dir, "screen.txt");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            writeTexts(screen, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Texts:  " + txt.getAbsolutePath());
    }

    /** The texts of the TextViews shown on the screen, top to bottom as the views nest. */
    private static void writeTexts(View view, PrintWriter out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.println(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), out);
            }
        }
    }
}
