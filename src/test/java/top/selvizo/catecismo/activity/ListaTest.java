/*
 * Tests lists: adding the selection to a new or an existing list, opening a list that came from
 * the server, and editing, deleting and saving lists in EdicionLista. The static helpers mTocar
 * and mArticulo are also used by CompartirTest. Dialogs are found by title with mDialogo and
 * answered with mPulsar or mElegir, and each helper that acts calls mEsperar so background work
 * settles before checks. Saved results are read back through ModLista, the session and the calls
 * recorded by oServidor.
 */
package top.selvizo.catecismo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticulo;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.catecismo.activity.fragmento.lista.FLContenido;
import top.selvizo.catecismo.activity.fragmento.lista.FLEdicion;
import top.selvizo.catecismo.activity.fragmento.lista.FLLista;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.ObjOpinion;

/** Lists: the selection added to a list, the list detail, a list made or edited. */
public class ListaTest extends PruebaBase {

    /** Taps the rows of the screen's page of class cPagina. */
    static void mTocar(App oActivity, Class<? extends Fragment> cPagina, int... iFilas) {
        // findViewHolderForAdapterPosition returns only rows that have been laid out. A row that
        // isn't on screen gives null here, and the test fails with NullPointerException.
        RecyclerView rvLista = mLista(mFragmento(oActivity, cPagina));
        for (int iFila : iFilas) {
            rvLista.findViewHolderForAdapterPosition(iFila).itemView.performClick();
        }
        // A single wait after all the taps, so multi-row selections settle together.
        mEsperar();
    }

    /** Main, content 20 and its first article: the article's paragraphs in DetalleArticulo. */
    static DetalleArticulo mArticulo() {
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        // Row 0 of the Contenido tab is taken as content 20, and row 0 of its article tab as
        // article 1.
        mTocar(oMain, FLContenido.class, 0);
        Detalle oDetalle = mAbrir(oMain, Detalle.class);
        mTocar(oDetalle, FLArticulo.class, 0);
        return mAbrir(oDetalle, DetalleArticulo.class);
    }

    /** Picks the row of a dialog's list (single or multiple choice). */
    private static void mElegir(DialogFragment oDialogo, int... iFilas) {
        ListView lvLista = ((AlertDialog) oDialogo.getDialog()).getListView();
        for (int iFila : iFilas) {
            // A row view is built from the adapter and passed with its position, which also serves
            // as the id. For multiple choice, each listed row is toggled in order.
            lvLista.performItemClick(lvLista.getAdapter().getView(iFila, null, lvLista), iFila, iFila);
        }
        mEsperar();
    }

    private static void mMenu(App oActivity, int iItem) {
        shadowOf(oActivity).clickMenuItem(iItem);
        mEsperar();
    }

    /** Saves the list being edited with the name (FDGuardarLista). */
    private static void mGuardar(EdicionLista oEdicion, String sNombre) {
        mMenu(oEdicion, R.id.itmGuardar);
        DialogFragment dGuardar = mDialogo(oEdicion, oLenguaje().getsGuardar());
        // With null the name field is left as it is, so the list keeps its current name; "" clears
        // the name and makes the save fail.
        if (sNombre != null) ((TextView) dGuardar.getDialog().findViewById(R.id.txtGuardarNombre)).setText(sNombre);
        mPulsar(dGuardar, DialogInterface.BUTTON_POSITIVE);
    }

    private static ArrayList<ObjLista> mListasPropias() {
        // The lists created on the device in these tests are read back under owner 1. The newest
        // one comes first, as listaAbiertaGuardadaDosVeces shows.
        return ModLista.getInstance().mConsultarListasPorPropietario(1);
    }

    private static String mReferencias(ArrayList<ObjArticulo> lstArticulos, int... iFilas) {
        StringBuilder sb = new StringBuilder();
        // Joins the references with '#' and puts none in front. For rows 0 and 2 the result is
        // "ref0#ref2".
        for (int iFila : iFilas) sb.append(sb.length() == 0 ? "" : "#").append(lstArticulos.get(iFila).getsReferencia());
        return sb.toString();
    }

    /** A new list of the article's first paragraph (itmAgregar, then the new-list button): the editor. */
    private static EdicionLista mNuevaLista(DetalleArticulo oArticulo) {
        mTocar(oArticulo, FLArticuloDetalle.class, 0);
        mMenu(oArticulo, R.id.itmAgregar);
        // In the add-to-list dialog, the neutral button makes a new list and opens the editor.
        mPulsar(mDialogo(oArticulo, oLenguaje().getsLista()), DialogInterface.BUTTON_NEUTRAL);
        return mAbrir(oArticulo, EdicionLista.class);
    }

    @Test
    public void seleccionVaAUnaListaNuevaOAUnaExistente() {
        DetalleArticulo oArticulo = mArticulo();
        ArrayList<ObjArticulo> lstParrafos = oSesion().getLstArticuloDetalles();
        mMenu(oArticulo, R.id.itmAgregar);
        assertEquals(oLenguaje().getsNoSeleccion(), ShadowToast.getTextOfLatestToast());

        // New list: the editor opens with the selected paragraph.
        EdicionLista oEdicion = mNuevaLista(oArticulo);
        // A new list starts with the create-list label as its name until it is saved with a real
        // one.
        assertEquals(oLenguaje().getsCrearLista(), oSesion().getoLista().getsNombre());
        assertEquals(1, mLista(mFragmento(oEdicion, FLEdicion.class)).getAdapter().getItemCount());
        mGuardar(oEdicion, "Mi lista");
        assertEquals(mReferencias(lstParrafos, 0), mListasPropias().get(0).getsContenido());

        // Existing list: the second paragraph is appended to the saved one.
        mTocar(oArticulo, FLArticuloDetalle.class, 0, 1);
        mMenu(oArticulo, R.id.itmAgregar);
        // Row 0 of the list dialog is the list saved just above. Choosing it appends to that list
        // and shows the update toast.
        mElegir(mDialogo(oArticulo, oLenguaje().getsLista()), 0);
        assertEquals(oLenguaje().getsActualizarExito(), ShadowToast.getTextOfLatestToast());
        assertEquals(mReferencias(lstParrafos, 0, 1), mListasPropias().get(0).getsContenido());
    }

    @Test
    public void listaDelServidorMuestraArticulosFavoritaYOpinionSinEditarNiBorrar() {
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        // The daily sync gave the device a web user: HiloEnviaOpinion keeps only a user's opinions.
        int iUsuario = oConfiguracion().getiUsuId();
        // A user id above 0 shows the startup sync has finished; the backup test at the end of
        // this method depends on it.
        assertTrue(iUsuario > 0);
        mTocar(oMain, FLLista.class, 0);
        DetalleLista oDetalle = mAbrir(oMain, DetalleLista.class);
        assertEquals("Primeros pasos", oSesion().getoLista().getsNombre());
        assertEquals(3, mLista(mFragmento(oDetalle, FLArticuloDetalle.class)).getAdapter().getItemCount());
        Menu oMenu = oDetalle.tbHerramientas.getMenu();
        // A list from the server is read-only here: edit and delete are hidden, and rating stays
        // available.
        assertFalse(oMenu.findItem(R.id.itmEditar).isVisible());
        assertFalse(oMenu.findItem(R.id.itmEliminar).isVisible());
        assertTrue(oMenu.findItem(R.id.itmOpinar).isVisible());

        // The floating button marks the list as a favourite, as the reread after the rating shows.
        oDetalle.btnFlotante.performClick();
        mMenu(oDetalle, R.id.itmOpinar);
        DialogFragment dOpinion = mDialogo(oDetalle, oLenguaje().getsOpinion());
        ((TextView) dOpinion.getDialog().findViewById(R.id.txtComentarios)).setText("Muy útil para empezar");
        ((RatingBar) dOpinion.getDialog().findViewById(R.id.barEstrella)).setProgress(4);
        mPulsar(dOpinion, DialogInterface.BUTTON_POSITIVE);

        // Reloads the session's lists from storage so the favourite flag and the rating are the
        // stored values.
        ModLista.getInstance().mConsultar("");
        ObjOpinion oGuardada = oSesion().getLstListas().get(0).getoOpinion();
        assertEquals(1, oGuardada.getiFavorito());
        assertEquals("Muy útil para empezar", oGuardada.getsComentarios());
        assertEquals(4, oGuardada.getiEstrellas());

        // The next backup sends it with the user's id.
        ModOpinion.getInstance().mGuardarRespaldoWS();
        Map<String, String> mapEnviada = null;
        // The scan keeps the last recorded opinion with this comment, so an earlier send of the
        // same text doesn't hide the latest one.
        for (Map<String, String> m : oServidor.mRegistros("ws_opinion_guardar")) {
            if ("Muy útil para empezar".equals(m.get("Comentarios"))) mapEnviada = m;
        }
        assertEquals(String.valueOf(iUsuario), mapEnviada.get("IdUsu"));
    }

    @Test
    public void listaPropiaSeEditaYSeBorraTrasConfirmar() {
        // The list is made first and a new Main is built afterwards, so the list tab shows the new
        // own list at row 0.
        mGuardar(mNuevaLista(mArticulo()), "Mi lista");
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        mTocar(oMain, FLLista.class, 0);
        DetalleLista oDetalle = mAbrir(oMain, DetalleLista.class);
        assertEquals("Mi lista", oSesion().getoLista().getsNombre());
        assertTrue(oDetalle.tbHerramientas.getMenu().findItem(R.id.itmEliminar).isVisible());

        mMenu(oDetalle, R.id.itmEditar);
        // Editing asks for confirmation in the dialog tagged "dConfirmar", and only then starts
        // EdicionLista.
        mPulsar(mDialogo(oDetalle, "dConfirmar"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(EdicionLista.class.getName(), shadowOf(oDetalle).getNextStartedActivity().getComponent().getClassName());

        // The id is captured before deletion, because afterwards the list can no longer be read.
        int iId = oSesion().getoLista().getiId();
        mMenu(oDetalle, R.id.itmEliminar);
        mPulsar(mDialogo(oDetalle, oLenguaje().getsBorrar()), DialogInterface.BUTTON_POSITIVE);
        assertEquals(oLenguaje().getsEliminadoExito(), ShadowToast.getTextOfLatestToast());
        assertTrue(oDetalle.isFinishing());
        assertTrue(mListasPropias().isEmpty());
        List<Map<String, String>> lstBorradas = oServidor.mRegistros("ws_lista_eliminar");
        // The last ws_lista_eliminar call carries the deleted list's id as a string.
        assertEquals(String.valueOf(iId), lstBorradas.get(lstBorradas.size() - 1).get("Id"));
    }

    @Test
    public void listaAbiertaGuardadaDosVecesNoTocaOtraLista() {
        // Two lists are saved, each from its own editor. The second editor stays open for the rest
        // of the test.
        mGuardar(mNuevaLista(mArticulo()), "Misericordia");
        EdicionLista oEdicion = mNuevaLista(mArticulo());
        mGuardar(oEdicion, "Esperanza y silencio");
        ArrayList<ObjLista> lstAntes = mListasPropias();
        assertEquals("Esperanza y silencio", lstAntes.get(0).getsNombre());
        assertEquals("Misericordia", lstAntes.get(1).getsNombre());

        mMenu(oEdicion, R.id.itmAbrir);
        mElegir(mDialogo(oEdicion, oLenguaje().getsAbrir()), 1);
        // Choosing row 1 ("Misericordia") makes the older list the session list, so the two saves
        // below apply to it and not to the list the editor last created.
        assertEquals(lstAntes.get(1).getiId(), oSesion().getoLista().getiId());
        mGuardar(oEdicion, null);
        mGuardar(oEdicion, null);

        ArrayList<ObjLista> lstDespues = mListasPropias();
        // After both saves there are still two lists, and each keeps its id, name and references:
        // the saves overwrote neither list nor made a copy.
        assertEquals(2, lstDespues.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(lstAntes.get(i).getiId(), lstDespues.get(i).getiId());
            assertEquals(lstAntes.get(i).getsNombre(), lstDespues.get(i).getsNombre());
            assertEquals(lstAntes.get(i).getsContenido(), lstDespues.get(i).getsContenido());
        }
        // The stand-in keeps "Esperanza y silencio" under its own id too.
        String sIdEsperanza = String.valueOf(lstAntes.get(0).getiId());
        // Every ws_lista_guardar record with the newer list's id still carries its own name, so
        // the saves of the opened list never sent that id with another name.
        for (Map<String, String> m : oServidor.mRegistros("ws_lista_guardar")) {
            if (sIdEsperanza.equals(m.get("Id"))) assertEquals("Esperanza y silencio", m.get("Nombre"));
        }
    }

    @Test
    public void edicionAgregaSinRepetidosYGuardaSoloConNombreYContenido() {
        EdicionLista oEdicion = mNuevaLista(mArticulo());
        ObjLista oLista = oSesion().getoLista();

        // An empty name is refused with the required-field toast, and nothing is stored.
        mGuardar(oEdicion, "");
        assertEquals(oLenguaje().getsCampoObligatorio() + ": " + oLenguaje().getsNombre(), ShadowToast.getTextOfLatestToast());
        assertTrue(mListasPropias().isEmpty());

        // Content 20's first paragraph is already in the list: it is counted and left out.
        oEdicion.btnFlotante.performClick();
        ArrayList<ObjArticulo> lstContenido = oSesion().getoContenido().getLstArticulos();
        assertEquals(oLista.getLstArticulos().get(0).getsReferencia(), lstContenido.get(0).getsReferencia());
        DialogFragment dAgregar = mDialogo(oEdicion, oLenguaje().getsAgregar());
        // Rows 0 and 2 are chosen, and row 0 is already in the list. The toast counts 1 repeat,
        // and the editor goes from 1 row to 2.
        mElegir(dAgregar, 0, 2);
        mPulsar(dAgregar, DialogInterface.BUTTON_POSITIVE);
        assertEquals(oLenguaje().getsContenidoRepetido() + ": 1", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mLista(mFragmento(oEdicion, FLEdicion.class)).getAdapter().getItemCount());

        // Saved with its references joined by '#'; one more list made and its achievement.
        mGuardar(oEdicion, "Mi lista");
        assertEquals(oLenguaje().getsGuardarExito(), ShadowToast.getTextOfLatestToast());
        assertEquals(mReferencias(lstContenido, 0, 2), mListasPropias().get(0).getsContenido());
        // The first saved list sets the lists-made count to 1 and adds id 501 to the
        // configuration's '#'-joined ids.
        assertEquals(1, oSesion().getoContador().getiCrearListas());
        assertTrue(Arrays.asList(oSesion().getoConfiguracion().getsUsuLogros().split("#")).contains("501"));
        // The save is backed up on the web service.
        List<Map<String, String>> lstRespaldo = oServidor.mRegistros("ws_lista_guardar");
        assertEquals("Mi lista", lstRespaldo.get(lstRespaldo.size() - 1).get("Nombre"));

        // With no article left (the editor's lists always start with some), saving is refused.
        oLista.getLstArticulos().clear();
        mGuardar(oEdicion, null);
        assertEquals(oLenguaje().getsCampoObligatorio() + ": " + oLenguaje().getsContenido(), ShadowToast.getTextOfLatestToast());

        // Opening the saved list brings its articles back from the references.
        mMenu(oEdicion, R.id.itmAbrir);
        // Reopening the saved list rebuilds its two articles from the stored references, undoing
        // the in-memory clear.
        mElegir(mDialogo(oEdicion, oLenguaje().getsAbrir()), 0);
        assertEquals("Mi lista", oSesion().getoLista().getsNombre());
        assertEquals(2, mLista(mFragmento(oEdicion, FLEdicion.class)).getAdapter().getItemCount());
    }
}
