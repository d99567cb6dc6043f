package top.selvizo.catecismo.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.Detalle;
import top.selvizo.catecismo.activity.Main;
import top.selvizo.catecismo.modelo.dato.Datos;
import top.selvizo.catecismo.libreria.log.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjArticulo;

/** The web service: daily sync, re-download and backups, against the stand-in. */
public class ServicioWSTest extends PruebaBase {

    /**
     * Counts the records the server has stored for an endpoint. Download and update calls get a
     * new key on every request, so for them this is the number of requests.
     */
    private static int mPeticiones(String sEndpoint) {
        return oServidor.mRegistros(sEndpoint).size();
    }

    private static String mLog() {
        return ObjConfiguracion.getInstance(null).getsLog();
    }

    @Test
    public void sincronizacionDiariaDescargaElContenidoUnaVezAlDia() {
        int iDescargas = mPeticiones("ws_descargar_contenido");
        int iActualizaciones = mPeticiones("ws_actualizar_app");
        mIniciarMain();
        assertEquals(iDescargas + 1, mPeticiones("ws_descargar_contenido"));
        // Records come back oldest first, so the previous count is the index of the request this
        // start made. With 3 earlier downloads, the new one is at index 3.
        assertEquals("20", oServidor.mRegistros("ws_descargar_contenido").get(iDescargas).get("IdCon"));
        assertTrue(ModArticulo.getInstance().mConsultar(20).size() > 0);
        // After the download, the stored date of the last update must be today.
        assertEquals(oConfiguracion().mFechaActual(), oConfiguracion().getsFechaActualizado());

        // A second start the same day neither asks for updates nor downloads.
        mIniciarMain();
        // Across both starts only one update request was added, so it came from the first start.
        assertEquals(iActualizaciones + 1, mPeticiones("ws_actualizar_app"));
        assertEquals(iDescargas + 1, mPeticiones("ws_descargar_contenido"));
        assertTrue(mLog().contains(oLenguaje().getsActualizarAlDia()));
    }

    @Test
    public void otroDiaNoDescargaSiYaHayArticulos() {
        mIniciarMain();
        int iDescargas = mPeticiones("ws_descargar_contenido");
        // Moving the last update date into the past makes the next start count as a new day.
        oConfiguracion().setsFechaActualizado("2019-01-01");
        mIniciarMain();
        assertEquals(iDescargas, mPeticiones("ws_descargar_contenido"));
        // That start logs the number of articles it found instead of downloading.
        assertTrue(mLog().contains(oLenguaje().getsArticulos() + ": "));

        // With no database version recorded, the database already on the device is kept.
        oConfiguracion().setiVersionBD(0);
        new Datos();
        assertTrue(ModArticulo.getInstance().mConsultar(20).size() > 0);
    }

    @Test
    public void sinInternetNoDescargaYQuedaEnElLog() {
        Context oContexto = RuntimeEnvironment.getApplication();
        // With no active network, the start must not reach the server at all.
        shadowOf((ConnectivityManager) oContexto.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        int iDescargas = mPeticiones("ws_descargar_contenido");
        mIniciarMain();
        assertEquals(iDescargas, mPeticiones("ws_descargar_contenido"));
        assertEquals(0, ModArticulo.getInstance().mConsultar(20).size());
        assertTrue(mLog().contains(oLenguaje().getsSinInternet()));
    }

    /**
     * Collects the paragraph texts in the order mConsultar gives them. The list is compared as a
     * whole, so both the order and the count matter.
     */
    private static List<String> mTextos() {
        List<String> lstTextos = new ArrayList<>();
        for (ObjArticulo oArticulo : ModArticulo.getInstance().mConsultar(20)) lstTextos.add(oArticulo.getsContenido());
        return lstTextos;
    }

    @Test
    public void detalleVuelveADescargarYReparaElContenido() {
        Main oMain = mIniciarMain();
        mFila(mPagina(oMain, oLenguaje().getsContenido()), "Catecismo").performClick();
        Detalle oDetalle = mAbrir(oMain, Detalle.class);
        List<String> lstOriginal = mTextos();
        // A paragraph damaged and another one lost in the app's database.
        try (SQLiteDatabase oBase = SQLiteDatabase.openDatabase(oDetalle.getDatabasePath("basedatos").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE)) {
            oBase.execSQL("UPDATE Articulo SET Art_Contenido = 'x' WHERE Id_Con = 20 AND Id_Art = '1' AND Art_Parrafo = 1");
            oBase.execSQL("DELETE FROM Articulo WHERE Id_Con = 20 AND Id_Art = '2' AND Art_Parrafo = 2");
        }
        // One row fewer shows that the model reads the damaged table.
        assertEquals(lstOriginal.size() - 1, mTextos().size());
        int iDescargas = mPeticiones("ws_descargar_contenido");
        shadowOf(oDetalle).clickMenuItem(R.id.itmActualizar);
        mPulsar(mDialogo(oDetalle, oLenguaje().getsActualizar()), DialogInterface.BUTTON_POSITIVE);
        assertEquals(iDescargas + 1, mPeticiones("ws_descargar_contenido"));
        assertEquals("20", oServidor.mRegistros("ws_descargar_contenido").get(iDescargas).get("IdCon"));
        // An equal list means the download restored the changed text and the deleted row, in their
        // original order.
        assertEquals(lstOriginal, mTextos());
    }

    @Test
    public void respaldosDePerfilYOpinionesLleganAlServidor() {
        Main oMain = mIniciarMain();
        // A purchase backs up the profile: buy content 21 (150 coins).
        oConfiguracion().setiUsuMonedas(200);
        mFila(mPagina(oMain, oLenguaje().getsContenido()), "Compendio").performClick();
        mPulsar(mDialogo(oMain, oLenguaje().getsDescargar()), DialogInterface.BUTTON_POSITIVE);
        List<Map<String, String>> lstPerfiles = oServidor.mRegistros("ws_perfil_guardar");
        assertEquals("50", lstPerfiles.get(lstPerfiles.size() - 1).get("Monedas"));
        assertTrue(lstPerfiles.get(lstPerfiles.size() - 1).get("Tienda").contains("9021"));

        // Opening a content records an opinion; the next day's sync sends it.
        mFila(mPagina(oMain, oLenguaje().getsContenido()), "Catecismo").performClick();
        mAbrir(oMain, Detalle.class);
        int iOpiniones = mPeticiones("ws_opinion_guardar");
        // The date is moved back so that the next start runs the sync that sends stored opinions.
        oConfiguracion().setsFechaActualizado("2019-01-01");
        mIniciarMain();
        assertTrue(mPeticiones("ws_opinion_guardar") > iOpiniones);
        assertTrue(mLog().contains("Mensaje"));
    }
}
