package top.selvizo.catecismo;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import top.selvizo.catecismo.activity.Main;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjLenguaje;
import top.selvizo.catecismo.objeto.ObjSesion;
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

    protected static ObjSesion oSesion() {
        return ObjSesion.getInstance();
    }

    protected static ObjLenguaje oLenguaje() {
        return oSesion().getoLenguaje();
    }

    protected static ObjConfiguracion oConfiguracion() {
        return oSesion().getoConfiguracion();
    }

    protected static Main mIniciarMain() {
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        return oMain;
    }

    /** Starts the screen of this class that oActivity opened (other screens it opened are passed over). */
    protected static <T extends Activity> T mAbrir(Activity oActivity, Class<T> oClase) {
        Intent oIntent;
        do {
            oIntent = shadowOf(oActivity).getNextStartedActivity();
            assertNotNull(oClase.getSimpleName() + " was not opened", oIntent);
        } while (!oIntent.getComponent().getClassName().equals(oClase.getName()));
        T oAbierta = Robolectric.buildActivity(oClase, oIntent).setup().get();
        mEsperar();
        return oAbierta;
    }

    /** The page of this class among the screen's fragments. */
    protected static <F extends Fragment> F mFragmento(AppCompatActivity oActivity, Class<F> oClase) {
        for (Fragment oFragmento : oActivity.getSupportFragmentManager().getFragments()) {
            if (oClase.isInstance(oFragmento)) return oClase.cast(oFragmento);
        }
        throw new AssertionError("no page " + oClase.getSimpleName());
    }

    /** The page under the tab with this title, shown (null when there is no such tab). */
    protected static Fragment mPagina(Activity oActivity, String sTitulo) {
        TabLayout tlPestanas = oActivity.findViewById(R.id.tlPestanas);
        ViewPager vpPagina = oActivity.findViewById(R.id.vpPagina);
        for (int i = 0; i < tlPestanas.getTabCount(); i++) {
            if (sTitulo.equals(String.valueOf(tlPestanas.getTabAt(i).getText()))) {
                vpPagina.setCurrentItem(i);
                mEsperar();
                return ((FragmentPagerAdapter) vpPagina.getAdapter()).getItem(i);
            }
        }
        return null;
    }

    /** The page's list, laid out tall enough to hold every row. */
    protected static RecyclerView mLista(Fragment oPagina) {
        RecyclerView rvLista = (RecyclerView) oPagina.getView();
        rvLista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        rvLista.layout(0, 0, 1000, 50000);
        return rvLista;
    }

    protected static View mFila(Fragment oPagina, int iPosicion) {
        return mLista(oPagina).findViewHolderForAdapterPosition(iPosicion).itemView;
    }

    /** The row of the page whose name is sNombre (null when there is none). */
    protected static View mFila(Fragment oPagina, String sNombre) {
        RecyclerView rvLista = mLista(oPagina);
        for (int i = 0; i < rvLista.getChildCount(); i++) {
            TextView lblNombre = rvLista.getChildAt(i).findViewById(R.id.lblNombre);
            if (lblNombre != null && sNombre.equals(lblNombre.getText().toString())) return rvLista.getChildAt(i);
        }
        return null;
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
