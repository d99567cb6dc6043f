/*
 * Checks the profile screen's counter and achievement tabs, how an achievement is won and its next
 * level becomes pending as a counter reaches its goal, and the news screen with its list and link.
 * Won achievements are read from the configuration's '#'-separated id string, and pending ones
 * from the session list. Searches go through Main's search dialog so that each search is counted
 * as a user search.
 */
package top.selvizo.catecismo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLLogro;
import top.selvizo.catecismo.activity.fragmento.lista.FLNovedad;
import top.selvizo.catecismo.activity.fragmento.lista.FLPerfilContador;
import top.selvizo.catecismo.objeto.ObjLogro;

/** Profile counters and achievements, achievements won as counters grow, the news screen. */
public class PerfilTest extends PruebaBase {

    private static String mTexto(View vFila, int iId) {
        // Reads the text of a TextView inside a list row.
        return ((TextView) vFila.findViewById(iId)).getText().toString();
    }

    /** Id of the pending achievement of this type. */
    private static int mPendiente(int iTipo) {
        // Returns the first listed achievement whose type matches, or 0 when none of that type is
        // listed.
        for (ObjLogro oLogro : oSesion().getLstLogros()) {
            if (oLogro.getiIdLTi() == iTipo) return oLogro.getiId();
        }
        return 0;
    }

    private static boolean isGanado(int iLogro) {
        // The string is split on '#' and whole tokens are compared. For "101#102", checking 10 is
        // false even though both ids start with "10".
        return Arrays.asList(oConfiguracion().getsUsuLogros().split("#")).contains(String.valueOf(iLogro));
    }

    @Test
    public void perfilMuestraContadoresYLogrosPendientes() {
        Main oMain = mIniciarMain();
        // Tapping the user picture in the drawer header is what opens Perfil.
        oMain.nvNavegacion.getHeaderView(0).findViewById(R.id.imaUsuario).performClick();
        Intent oIntent = shadowOf(oMain).getNextStartedActivity();
        assertEquals(Perfil.class.getName(), oIntent.getComponent().getClassName());
        // Perfil is built from the captured intent so it receives whatever extras Main put in it.
        Perfil oPerfil = Robolectric.buildActivity(Perfil.class, oIntent).setup().get();
        mEsperar();
        assertEquals(oLenguaje().getsPerfil() + " " + oSesion().getoUsuario().getsNombre(),
                String.valueOf(oPerfil.tbHerramientas.getTitle()));
        assertEquals(2, oPerfil.tlPestanas.getTabCount());
        assertEquals(oLenguaje().getsContadores(), oPerfil.tlPestanas.getTabAt(0).getText());
        assertEquals(oLenguaje().getsLogros(), oPerfil.tlPestanas.getTabAt(1).getText());

        // Counters: the level row shows the points over the next level's threshold.
        Fragment flContador = oPerfil.adapter.getItem(0);
        assertTrue(flContador instanceof FLPerfilContador);
        int iPuntos = oConfiguracion().getiUsuPuntos();
        // The next threshold is the next multiple of 500 above the points, by integer division:
        // 730 shows "730/1000", and exactly 1000 shows "1000/1500".
        assertEquals(iPuntos + "/" + (iPuntos / 500 + 1) * 500,
                mTexto(mFila(flContador, oLenguaje().getsNivel()), R.id.lblDescripcion));
        assertEquals(String.valueOf(oConfiguracion().getiUsuMonedas()),
                mTexto(mFila(flContador, oLenguaje().getsMonedas()), R.id.lblDescripcion));

        // Achievements: one pending level for each of the 11 types; the first day already won
        // level 1 of "Fiel", so its level 2 shows the sessions against 10.
        Fragment flLogro = oPerfil.adapter.getItem(1);
        // Each of the 11 achievement types lists only its one pending level.
        assertEquals(11, ((FLLogro) flLogro).getiTamanio());
        View vFiel = mFila(flLogro, "Fiel");
        assertEquals(oLenguaje().getsFormatoNivel(2), mTexto(vFiel, R.id.lblNumero));
        assertEquals(oLenguaje().getsFormato(1, 10), mTexto(vFiel, R.id.lblProgreso));
    }

    /**
     * Searches "fe" through the dialog, as a user would, so the search counter and any achievement
     * tied to it advance.
     */
    private static void mBuscar(Main oMain) {
        oMain.btnFlotante.performClick();
        DialogFragment dBuscar = mDialogo(oMain, oLenguaje().getsBuscar());
        ((TextView) dBuscar.getDialog().findViewById(R.id.txtBuscar)).setText("fe");
        mPulsar(dBuscar, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void logroSeGanaAlAlcanzarSuObjetivoYPasaAlSiguienteNivel() {
        Main oMain = mIniciarMain();
        int iPuntos = oConfiguracion().getiUsuPuntos();
        // Before any search, the pending achievement of type 1 is 101.
        assertEquals(101, mPendiente(1));

        // The first search reaches the objective 1 of "Buscador" level 1 (50 points).
        mBuscar(oMain);
        assertEquals(oLenguaje().getsLogros() + ": Buscador", ShadowToast.getTextOfLatestToast());
        // Winning level 1 adds its 50 points.
        assertEquals(iPuntos + 50, oConfiguracion().getiUsuPuntos());
        assertTrue(isGanado(101));
        assertEquals(102, mPendiente(1));

        // Level 2 asks for 10 searches: 9 give nothing, the tenth gives its 100 points.
        oSesion().getoContador().setiBuscados(8);
        mBuscar(oMain);
        // The 9th search leaves points and the pending level unchanged.
        assertEquals(iPuntos + 50, oConfiguracion().getiUsuPuntos());
        assertEquals(102, mPendiente(1));
        mBuscar(oMain);
        // The 10th search wins level 2: 50 + 100 = 150 points over the start, and 103 becomes
        // pending.
        assertEquals(iPuntos + 150, oConfiguracion().getiUsuPuntos());
        assertTrue(isGanado(102));
        assertEquals(103, mPendiente(1));
    }

    @Test
    public void novedadesMuestraLasActivasYAbreSuEnlace() {
        mIniciarMain();
        // mIniciarMain runs first so the session and configuration the news screen reads are
        // loaded.
        Novedad oNovedad = Robolectric.buildActivity(Novedad.class).setup().get();
        mEsperar();
        assertEquals(oLenguaje().getsMas(), String.valueOf(oNovedad.tbHerramientas.getTitle()));
        assertEquals(1, oNovedad.tlPestanas.getTabCount());
        assertEquals(oLenguaje().getsNovedades(), oNovedad.tlPestanas.getTabAt(0).getText());

        // Active news only, newest first, each with its picture.
        Fragment flNovedad = oNovedad.adapter.getItem(0);
        // Only the two active news items are listed; row 0 is the newest.
        assertEquals(2, ((FLNovedad) flNovedad).getiTamanio());
        assertEquals("Nueva tienda", mTexto(mFila(flNovedad, 1), R.id.lblNombre));
        View vFila = mFila(flNovedad, 0);
        assertEquals("Logros", mTexto(vFila, R.id.lblNombre));
        // The cast to BitmapDrawable and the non-null bitmap show the row's picture was actually
        // loaded.
        assertNotNull(((BitmapDrawable) ((ImageView) vFila.findViewById(R.id.imaObjeto)).getDrawable()).getBitmap());

        // The row's download label opens the app's market link with ACTION_VIEW.
        vFila.findViewById(R.id.lblDescargar).performClick();
        Intent oIntent = shadowOf(oNovedad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, oIntent.getAction());
        assertEquals("market://details?id=top.selvizo.catecismo", oIntent.getDataString());
    }
}
