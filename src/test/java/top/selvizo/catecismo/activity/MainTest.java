/*
 * Drives the Main activity under Robolectric and checks both the screen and what is stored:
 * start-up tabs, footer and the once-a-day reward, searching and filtering contents, the font-size
 * setting, the help panel, every drawer option, the back key, and the about dialog after rotation.
 * mIniciarMain holds the two background tasks started during setup, so a test can choose whether
 * the local query or the daily sync finishes first. The tests act through clicks, menu items and
 * dialog buttons. They then read the results from the session and configuration objects that the
 * inherited helpers return.
 */
package top.selvizo.catecismo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLContenido;
import top.selvizo.catecismo.libreria.log.Log;

/** Main: start, search, filter, font size, help and the drawer. */
public class MainTest extends PruebaBase {

    /**
     * Starts Main with its two tasks (the local query, then the daily sync) held, and lets them end
     * in the order given: the query first, as on a device, or the sync first.
     */
    private static Main mIniciarMain(boolean bConsultaPrimero) {
        List<Runnable> lstTareas = new ArrayList<>();
        // While this executor is in place, each AsyncTask started during setup is queued in
        // lstTareas instead of running, so the order in which they end can be chosen below.
        ShadowPausedAsyncTask.overrideExecutor(lstTareas::add);
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        // Direct execution is restored before the held tasks run, so any task they start later in
        // the test runs inline rather than being queued and never run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Setup must have queued exactly the query and the sync; any other count means the start
        // sequence changed and the reordering below would be meaningless.
        assertEquals(2, lstTareas.size());
        // Reversing the two-element list puts the sync first; otherwise they run in the order they
        // were queued, query then sync.
        if (!bConsultaPrimero) Collections.reverse(lstTareas);
        for (Runnable oTarea : lstTareas) {
            oTarea.run();
            // mEsperar runs after each task so the first task is handled before the second starts,
            // which is what makes the chosen order observable.
            mEsperar();
        }
        return oMain;
    }

    @Test
    public void inicioMuestraPestanasPieYRecompensaUnaVezPorFecha() {
        Main oMain = mIniciarMain(true);
        assertEquals(2, oMain.tlPestanas.getTabCount());
        assertEquals(oLenguaje().getsContenido(), oMain.tlPestanas.getTabAt(0).getText());
        assertEquals(oLenguaje().getsLista(), oMain.tlPestanas.getTabAt(1).getText());
        // The footer shows the number of contents in the session as plain text.
        assertEquals(String.valueOf(oSesion().getLstContenidos().size()), oMain.lblPiePagina.getText().toString());
        assertEquals("Catecismo", oSesion().getLstContenidos().get(0).getsNombre());
        assertNotNull(mDialogo(oMain, oLenguaje().getsRecompensa()));
        int iMonedas = oConfiguracion().getiUsuMonedas();
        int iPuntos = oConfiguracion().getiUsuPuntos();
        assertTrue(iMonedas >= 1);
        // Each reward coin comes with its points on top of a 500-point base: with 1 coin the total
        // must be at least 510, with 3 at least 530.
        assertTrue(iPuntos >= 500 + 10 * iMonedas);

        // One reward a date: the sync that ends after the query gives none, nor does a second
        // start whose sync ends first.
        assertEquals(1, oSesion().getoContador().getiSesion());
        mIniciarMain(false);
        assertEquals(1, oSesion().getoContador().getiSesion());
        assertEquals(iMonedas, oConfiguracion().getiUsuMonedas());
        assertEquals(iPuntos, oConfiguracion().getiUsuPuntos());
    }

    @Test
    public void buscarGuardaHistoricoCuentaYQuitaElFiltro() {
        Main oMain = mIniciarMain();
        // A non-zero filter is set first so the assertion below can show that a search resets it
        // to 0.
        oConfiguracion().setiFiltro(2);
        int iBuscados = oSesion().getoContador().getiBuscados();
        oMain.btnFlotante.performClick();
        DialogFragment dBuscar = mDialogo(oMain, oLenguaje().getsBuscar());
        ((TextView) dBuscar.getDialog().findViewById(R.id.txtBuscar)).setText("pasos");
        mPulsar(dBuscar, DialogInterface.BUTTON_POSITIVE);

        assertEquals("pasos", oSesion().getsBuscar());
        assertTrue(oConfiguracion().mLstBusquedas().contains("pasos"));
        assertEquals(iBuscados + 1, oSesion().getoContador().getiBuscados());
        assertEquals(0, oConfiguracion().getiFiltro());
        assertEquals(1, oSesion().getLstListas().size());
        // "pasos" matches one list and no content, so the content list empties.
        assertEquals(0, oSesion().getLstContenidos().size());

        // Contents are searched by name and description.
        oSesion().setsBuscar("resumen");
        // Calling mBuscar directly skips the dialog, so history and the search counter are not
        // touched here; only the result lists change.
        oMain.mBuscar();
        assertEquals(0, oSesion().getLstListas().size());
        // "resumen" matches no name, so Compendio is found through its description.
        assertEquals(1, oSesion().getLstContenidos().size());
        assertEquals("Compendio", oSesion().getLstContenidos().get(0).getsNombre());
    }

    @Test
    public void filtroDejaSoloLosContenidosQueCumplen() {
        Main oMain = mIniciarMain();
        FLContenido flContenido = mFragmento(oMain, FLContenido.class);
        // The count before filtering is the baseline, so the check below does not depend on how
        // many contents the store has.
        int iTodos = flContenido.getiTamanio();
        oMain.findViewById(R.id.btnFlotante2).performClick();
        DialogFragment dFiltro = mDialogo(oMain, oLenguaje().getsFiltro());
        ((Spinner) dFiltro.getDialog().findViewById(R.id.cbxFiltro)).setSelection(1);
        mPulsar(dFiltro, DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, oConfiguracion().getiFiltro());
        // Catecismo, the one content owned, is no favourite yet: only the store's contents stay.
        assertEquals(iTodos - 1, flContenido.getiTamanio());
    }

    @Test
    public void tamanioDeLetraReiniciaSoloSiCambia() {
        Main oMain = mIniciarMain();
        shadowOf(oMain).clickMenuItem(R.id.itmAjustes);
        DialogFragment dAjustes = mDialogo(oMain, oLenguaje().getsAjustes());
        // Accepting with the font size unchanged must not restart the activity.
        mPulsar(dAjustes, DialogInterface.BUTTON_POSITIVE);
        assertFalse(oMain.isFinishing());

        shadowOf(oMain).clickMenuItem(R.id.itmAjustes);
        dAjustes = mDialogo(oMain, oLenguaje().getsAjustes());
        Spinner cbxLetra = dAjustes.getDialog().findViewById(R.id.cbxLetra);
        // The last size in the spinner is chosen; the test relies on it being different from the
        // current one, so accepting restarts Main.
        cbxLetra.setSelection(cbxLetra.getCount() - 1);
        mPulsar(dAjustes, DialogInterface.BUTTON_POSITIVE);
        assertTrue(oMain.isFinishing());
        // The restart is a new start of Main, and the chosen size is saved as an integer parsed
        // from the spinner text.
        assertEquals(Main.class.getName(), shadowOf(oMain).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.parseInt(cbxLetra.getSelectedItem().toString()), oConfiguracion().getiLetra());
    }

    @Test
    public void ayudaSeMuestraYSeOculta() {
        Main oMain = mIniciarMain();
        int iAntes = oMain.llAyuda.getVisibility();
        shadowOf(oMain).clickMenuItem(R.id.itmAyuda);
        // The first tap flips the panel whichever state it starts in, and the second tap brings it
        // back.
        assertEquals(iAntes == View.VISIBLE ? View.GONE : View.VISIBLE, oMain.llAyuda.getVisibility());
        shadowOf(oMain).clickMenuItem(R.id.itmAyuda);
        assertEquals(iAntes, oMain.llAyuda.getVisibility());
    }

    /**
     * Calls the drawer handler directly and returns the next intent Main started, or null if none.
     * Robolectric removes an intent once it is returned, so each call sees only what this tap
     * started.
     */
    private Intent mNavegar(Main oMain, int iItem) {
        oMain.onNavigationItemSelected(oMain.nvNavegacion.getMenu().findItem(iItem));
        mEsperar();
        return shadowOf(oMain).getNextStartedActivity();
    }

    @Test
    public void cajonAbreCadaOpcion() {
        Main oMain = mIniciarMain();
        for (int i = 0; i < 7; i++) {
            // Each of the first seven taps on "about" starts no activity.
            assertEquals(null, mNavegar(oMain, R.id.nav_acerca));
        }
        assertNotNull(mDialogo(oMain, oLenguaje().getsAcerca()));
        // The eighth tap on "about" opens the log.
        assertEquals(Log.class.getName(), mNavegar(oMain, R.id.nav_acerca).getComponent().getClassName());

        // Share goes through a chooser, contact through ACTION_SENDTO, and the link options
        // through ACTION_VIEW.
        assertEquals(Intent.ACTION_CHOOSER, mNavegar(oMain, R.id.nav_compartir).getAction());
        assertEquals(Intent.ACTION_SENDTO, mNavegar(oMain, R.id.nav_contacto).getAction());
        assertEquals(Intent.ACTION_VIEW, mNavegar(oMain, R.id.nav_mas).getAction());
        assertEquals(Intent.ACTION_VIEW, mNavegar(oMain, R.id.nav_valorar).getAction());
        assertEquals(Intent.ACTION_VIEW, mNavegar(oMain, R.id.nav_politica).getAction());

        mNavegar(oMain, R.id.nav_salir);
        // Exiting only finishes Main once the exit dialog is confirmed.
        mPulsar(mDialogo(oMain, oLenguaje().getsSalir()), DialogInterface.BUTTON_POSITIVE);
        assertTrue(oMain.isFinishing());
    }

    @Test
    public void atrasPreguntaAntesDeSalirYLasDemasTeclasSiguen() {
        Main oMain = mIniciarMain();
        // Back is consumed (true) and opens the exit dialog instead of finishing Main.
        assertTrue(oMain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(oMain.isFinishing());
        assertNotNull(mDialogo(oMain, oLenguaje().getsSalir()));
        // Volume and the other keys go on to their default handling.
        assertFalse(oMain.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void acercaDeConservaSuTextoAlGirar() {
        // The controller is kept so that recreate can run the rotation path: the activity is
        // destroyed and rebuilt, and its fragments are restored.
        ActivityController<Main> oControlador = Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        mNavegar(oControlador.get(), R.id.nav_acerca);
        oControlador.recreate();
        DialogFragment dAcerca = mDialogo(oControlador.get(), oLenguaje().getsAcerca());
        // The restored about dialog must still show the about text after the activity is rebuilt.
        assertEquals(oLenguaje().getsTextoAcerca(),
                ((TextView) dAcerca.getDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
