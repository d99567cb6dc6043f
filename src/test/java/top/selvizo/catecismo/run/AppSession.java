/*
 * Starts Main once under Robolectric on a fixed 360×640 dp screen. It prints the view tree and
 * writes PNG screenshots of the main window and of any dialog on show. Native graphics mode makes
 * draw() paint real pixels into the bitmaps. RunApp runs this as a script rather than as an
 * assertion.
 */
package top.selvizo.catecismo.run;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.activity.Main;

/** The session RunApp drives: one "test" method that is really a script. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession extends PruebaBase {

    @Test
    public void run() throws IOException {
        // The output folder comes from the screens.dir property, with target/screens as the
        // default.
        File out = new File(System.getProperty("screens.dir", "target/screens"));
        out.mkdirs();
        Main activity = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        shoot(root, new File(out, "main.png"));
        // Every dialog fragment that has a dialog is dumped, but each one writes to the same
        // dialogo.png, so a later dialog replaces an earlier one.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                System.out.println("Dialog " + f.getTag() + ":");
                dump(v, "  ");
                shoot(v, new File(out, "dialogo.png"));
            }
        }
        System.out.println("web service records: " + oServidor);
        System.out.println("screenshots in " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Views without an id return a negative id, and asking for their resource name would fail,
        // so they are printed without one.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void shoot(View v, File file) throws IOException {
        // createBitmap rejects a zero width or height, so a view that was never laid out, such as
        // the empty ad banner, is drawn into a 1×1 image instead.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
