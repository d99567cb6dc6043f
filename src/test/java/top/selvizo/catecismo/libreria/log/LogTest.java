/*
 * Covers the log screen and the log itself: listing its entries, opening one, clearing it after
 * confirmation, surviving a rotation with the delete dialog open, and the fields, order and
 * 50-entry cap of entries written through LibLog. Main is started first in each test so the log
 * already holds the sync's entry and the configuration is set up. Entries are read back from
 * ObjConfiguracion's list, newest at index 0.
 */
package top.selvizo.catecismo.libreria.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.Main;

/** The log screen and the log's entry format and cap. */
public class LogTest extends PruebaBase {

    @Test
    public void pantallaListaMuestraUnaEntradaYBorraTrasConfirmar() {
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        // The log screen is reached through the drawer's log item, and its intent is captured
        // below.
        oMain.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                oMain.findViewById(R.id.nvNavegacion)).getMenu().findItem(R.id.nav_log));
        Intent oIntent = shadowOf(oMain).getNextStartedActivity();
        Log oLog = Robolectric.buildActivity(Log.class, oIntent).setup().get();
        mEsperar();
        ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(oLog);
        ArrayList<ObjLog> lstLog = oConfiguracion.getLstLog();
        // The app's start logged its sync; the newest entry comes first.
        assertTrue(lstLog.size() > 0);

        RecyclerView rvLista = oLog.findViewById(R.id.rvLista);
        // The RecyclerView has no child views until it is measured and laid out, so without these
        // calls getChildAt(0) would return null.
        rvLista.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rvLista.layout(0, 0, 720, 1280);
        assertEquals(lstLog.size(), rvLista.getAdapter().getItemCount());
        // Tapping a row opens a dialog titled with the log text.
        rvLista.getChildAt(0).performClick();
        assertNotNull(mDialogo(oLog, oConfiguracion.getsLog()));

        oLog.findViewById(R.id.btnFlotante).performClick();
        // The delete confirmation has an empty title, and accepting it clears the stored list and
        // the adapter.
        mPulsar(mDialogo(oLog, ""), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, oConfiguracion.getLstLog().size());
        assertEquals(0, rvLista.getAdapter().getItemCount());
    }

    @Test
    public void borrarConfirmadoTrasGirarLaPantalla() {
        Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        ActivityController<Log> oControlador = Robolectric.buildActivity(Log.class).setup();
        oControlador.get().findViewById(R.id.btnFlotante).performClick();
        mEsperar();
        // The activity is rebuilt while the delete dialog is open. The restored dialog must keep
        // its message, and accepting it must still clear the stored list and the list on the
        // rebuilt screen.
        oControlador.recreate();
        mEsperar();
        Log oLog = oControlador.get();
        DialogFragment dBorrar = mDialogo(oLog, "");
        assertEquals("¿Borrar Log?", ((TextView) dBorrar.getDialog().findViewById(android.R.id.message)).getText().toString());
        mPulsar(dBorrar, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ObjConfiguracion.getInstance(oLog).getLstLog().size());
        assertEquals(0, ((RecyclerView) oLog.findViewById(R.id.rvLista)).getAdapter().getItemCount());
    }

    @Test
    public void entradaConCamposYLimiteDeCincuenta() {
        Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        LibLog oLibLog = LibLog.getInstance(null);
        for (int i = 0; i < 60; i++) {
            // 60 entries are written, ten more than the cap.
            oLibLog.mLog("Clase", "metodo " + i, "mensaje " + i);
        }
        ArrayList<ObjLog> lstLog = ObjConfiguracion.getInstance(null).getLstLog();
        assertEquals(50, lstLog.size());
        ObjLog oUltima = lstLog.get(0);
        // The comment field holds the write time as digit groups, date then time.
        assertTrue(oUltima.getsComentario().matches("\\d+-\\d+-\\d+ \\d+:\\d+:\\d+"));
        assertEquals("Clase", oUltima.getsNombre());
        assertEquals("metodo 59", oUltima.getsDescripcion());
        assertEquals("mensaje 59", oUltima.getsContenido());
        // The 50 kept are the newest: index 0 holds entry 59, and index 49 holds 59 - 49 = 10.
        // Entries 0 to 9 and anything logged earlier are dropped.
        assertEquals("metodo 10", lstLog.get(49).getsDescripcion());
    }
}
