package top.selvizo.catecismo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import top.selvizo.catecismo.servidor.ServidorWS;

/**
 * Base of the tests: one web-service stand-in for the run, pointed at by the catecismo.servidor
 * setting; every app singleton dropped before each test, so each test starts the app anew; the
 * app's background tasks run at once on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class PruebaBase {
    protected static final ServidorWS oServidor = ServidorWS.iniciar();

    static {
        System.setProperty("catecismo.servidor", oServidor.getsUrlBase());
    }

    @Before
    public void mReiniciar() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (Stream<Path> lstClases = Files.walk(new File("target/classes/top/selvizo/catecismo").toPath())) {
            for (Path oRuta : (Iterable<Path>) lstClases::iterator) {
                String sRuta = oRuta.toString();
                if (!sRuta.endsWith(".class") || sRuta.contains("$")) continue;
                String sClase = sRuta.substring(sRuta.indexOf("top/selvizo")).replace('/', '.').replace(".class", "");
                Class<?> oClase = Class.forName(sClase, false, getClass().getClassLoader());
                for (Field oCampo : oClase.getDeclaredFields()) {
                    if (Modifier.isStatic(oCampo.getModifiers()) && !Modifier.isFinal(oCampo.getModifiers())
                            && oCampo.getType() == oClase) {
                        oCampo.setAccessible(true);
                        oCampo.set(null, null);
                    }
                }
            }
        }
    }

    /** The dialog shown with this tag. */
    protected static DialogFragment mDialogo(AppCompatActivity oActivity, String sTag) {
        mEsperar();
        return (DialogFragment) oActivity.getSupportFragmentManager().findFragmentByTag(sTag);
    }

    /** Presses the dialog's button (DialogInterface.BUTTON_POSITIVE, ...). */
    protected static void mPulsar(DialogFragment oDialogo, int iBoton) {
        ((AlertDialog) oDialogo.getDialog()).getButton(iBoton).performClick();
        mEsperar();
    }

    /** Runs what the main thread has pending. */
    protected static void mEsperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
