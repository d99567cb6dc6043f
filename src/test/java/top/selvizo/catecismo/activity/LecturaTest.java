/*
 * Tests reading content 20. The content is opened from Main's Contenido tab into Detalle, whose
 * tabs and levels lead to articles in DetalleArticulo, and searching leads to Busqueda.
 * mAbrirContenido builds Main and stores it in oMain, and mTocarContenido reuses that Main, so the
 * second can run only after the first. Effects are checked by rereading storage through the model
 * singletons (mGuardado, ModArticulo) and the session counters, not only the widgets. mComprados
 * overwrites the owned store items before Main is built, and the last test uses it to show what
 * each screen does when a feature isn't owned.
 */
package top.selvizo.catecismo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticulo;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloBusqueda;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.catecismo.activity.fragmento.lista.FLCapitulo;
import top.selvizo.catecismo.activity.fragmento.lista.FLContenido;
import top.selvizo.catecismo.activity.fragmento.lista.FLLibro;
import top.selvizo.catecismo.activity.fragmento.lista.FLParte;
import top.selvizo.catecismo.activity.fragmento.lista.FLSeccion;
import top.selvizo.catecismo.activity.fragmento.lista.FLTitulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModContenido;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjContenido;

/** Reading a content: Detalle, DetalleArticulo and Busqueda. */
public class LecturaTest extends PruebaBase {
    /**
     * Set by mAbrirContenido so a later mTocarContenido can tap the content row again on the same
     * Main.
     */
    private Main oMain;

    /** Main, then a tap on the row of content 20 (downloaded at the start) in the Contenido tab. */
    private Detalle mAbrirContenido() {
        oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        return mTocarContenido();
    }

    private Detalle mTocarContenido() {
        int iFila = 0;
        while (oSesion().getLstContenidos().get(iFila).getiId() != 20) iFila++;
        mFila(mFragmento(oMain, FLContenido.class), iFila).performClick();
        return mAbrir(oMain, Detalle.class);
    }

    /** A tap on this row of Detalle's article tab. */
    private DetalleArticulo mLeerArticulo(Detalle oDetalle, int iFila) {
        mFila(mFragmento(oDetalle, FLArticulo.class), iFila).performClick();
        return mAbrir(oDetalle, DetalleArticulo.class);
    }

    /** Content 20 as stored now. */
    private static ObjContenido mGuardado() {
        // mConsultar("") reloads the session's contents from storage, so getoContenido(20) then
        // reflects what was saved.
        ModContenido.getInstance().mConsultar("");
        return oSesion().getoContenido(20);
    }

    /** Owned store items before the start: the features not listed are not owned. */
    private static void mComprados(String sTienda) {
        // Writes the owned ids straight into the configuration singleton. It is called before
        // mAbrirContenido so the screens are built with it.
        ObjConfiguracion.getInstance(RuntimeEnvironment.getApplication()).setsUsuTienda(sTienda);
    }

    private static String mSubtitulo(DetalleArticulo oLectura) {
        // getSubtitle returns a CharSequence, hence toString for the string comparisons.
        return oLectura.tbHerramientas.getSubtitle().toString();
    }

    @Test
    public void abrirContenidoMuestraSusNivelesYRegistraLaVista() {
        Detalle oDetalle = mAbrirContenido();
        assertEquals(20, oSesion().getoContenido().getiId());
        assertEquals("Catecismo", oDetalle.tbHerramientas.getTitle());
        // Article tab first, then every level from chapter up to book (7014 owned by default).
        String[] arPestanas = {"Artículo", "Capítulo", "Título", "Sección", "Parte", "Libro"};
        // Six tabs when every level feature is owned. Compare the single tab in
        // funcionesNoAdquiridasPidenAdquirirlas.
        assertEquals(arPestanas.length, oDetalle.tlPestanas.getTabCount());
        for (int i = 0; i < arPestanas.length; i++) {
            assertEquals(arPestanas[i], oDetalle.tlPestanas.getTabAt(i).getText());
        }
        // The article tab lists the 12 articles of content 20; the next/previous test walks
        // through exactly these 12.
        assertEquals(12, mFragmento(oDetalle, FLArticulo.class).getiTamanio());
        // Opening once marks the content as viewed and downloaded once and adds one to the global
        // view count.
        assertEquals(1, mGuardado().getoOpinion().getiVisto());
        assertEquals(1, mGuardado().getoOpinion().getiDescargado());
        assertEquals(1, oSesion().getoContador().getiVistos());

        // Opened again: the view count grows.
        mTocarContenido();
        // Only mGuardado's fresh read shows the second view, which is recorded when the row is
        // tapped again.
        assertEquals(2, mGuardado().getoOpinion().getiVisto());
    }

    @Test
    public void cadaNivelAbreSusArticulos() {
        Detalle oDetalle = mAbrirContenido();
        Class<?>[] arNiveles = {FLCapitulo.class, FLTitulo.class, FLSeccion.class, FLParte.class, FLLibro.class};
        // Rows (a title and 3 paragraphs per article) of the first chapter, title, ..., book.
        int[] arFilas = {12, 20, 20, 20, 32};
        for (int i = 0; i < arNiveles.length; i++) {
            // Page i + 1 because page 0 is the article tab. mEsperar gives the pager time to
            // create the page's fragment before it is looked up.
            oDetalle.vpPagina.setCurrentItem(i + 1);
            mEsperar();
            // asSubclass turns the Class<?> from the array into the Fragment class type that
            // mFragmento takes.
            mFila(mFragmento(oDetalle, arNiveles[i].asSubclass(Fragment.class)), 0).performClick();
            DetalleArticulo oLectura = mAbrir(oDetalle, DetalleArticulo.class);
            // The reader's subtitle is the tab's label followed by " 1", the first item of that
            // level.
            assertEquals(oDetalle.tlPestanas.getTabAt(i + 1).getText() + " 1", mSubtitulo(oLectura));
            assertEquals(arFilas[i], mFragmento(oLectura, FLArticuloDetalle.class).getiTamanio());
        }
    }

    @Test
    public void favoritoSeAlternaYSeGuarda() {
        Detalle oDetalle = mAbrirContenido();
        View btnFavorito = oDetalle.findViewById(R.id.btnFlotante2);
        // The floating button toggles the favourite flag, and each click is stored at once, as the
        // reread after each click shows.
        btnFavorito.performClick();
        assertTrue(mGuardado().isFavorito());
        btnFavorito.performClick();
        assertFalse(mGuardado().isFavorito());
    }

    @Test
    public void opinionSeGuarda() {
        Detalle oDetalle = mAbrirContenido();
        // Read beforehand so the check is relative: the save adds exactly one to the rating count.
        int iOpinados = oSesion().getoContador().getiOpinados();
        shadowOf(oDetalle).clickMenuItem(R.id.itmOpinar);
        DialogFragment dOpinion = mDialogo(oDetalle, oLenguaje().getsOpinion());
        ((CheckBox) dOpinion.getDialog().findViewById(R.id.chkMeGusta)).setChecked(true);
        ((RatingBar) dOpinion.getDialog().findViewById(R.id.barEstrella)).setProgress(4);
        ((TextView) dOpinion.getDialog().findViewById(R.id.txtComentarios)).setText("Muy claro");
        mPulsar(dOpinion, DialogInterface.BUTTON_POSITIVE);

        ObjContenido oGuardado = mGuardado();
        assertEquals(1, oGuardado.getoOpinion().getiMeGusta());
        assertEquals(4, oGuardado.getoOpinion().getiEstrellas());
        assertEquals("Muy claro", oGuardado.getoOpinion().getsComentarios());
        assertEquals(iOpinados + 1, oSesion().getoContador().getiOpinados());
    }

    /**
     * The search dialog must already be open (floating button in Detalle, itmBuscar in the
     * reader); this only fills in the text and confirms it.
     */
    private static void mBuscar(App oActivity, String sTexto) {
        DialogFragment dBuscar = mDialogo(oActivity, oLenguaje().getsBuscar());
        ((TextView) dBuscar.getDialog().findViewById(R.id.txtBuscar)).setText(sTexto);
        mPulsar(dBuscar, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void buscarEnElContenidoAbreBusqueda() {
        Detalle oDetalle = mAbrirContenido();
        oDetalle.btnFlotante.performClick();
        mBuscar(oDetalle, "esperanza");
        Busqueda oBusqueda = mAbrir(oDetalle, Busqueda.class);
        assertEquals("esperanza", oBusqueda.getSupportActionBar().getTitle());
        // "esperanza" appears in 6 rows of content 20. The search adds one to the search count and
        // stores the term in the configuration's search history.
        assertEquals(6, mFragmento(oBusqueda, FLArticuloBusqueda.class).getiTamanio());
        assertEquals(1, oSesion().getoContador().getiBuscados());
        assertTrue(oSesion().getoConfiguracion().mLstBusquedas().contains("esperanza"));

        // "Ver más" of the first result (a paragraph of article 3) opens the whole article.
        mFila(mFragmento(oBusqueda, FLArticuloBusqueda.class), 0).findViewById(R.id.lblVerMas).performClick();
        DetalleArticulo oLectura = mAbrir(oBusqueda, DetalleArticulo.class);
        assertEquals("Artículo 3", mSubtitulo(oLectura));
        // "Ver más" opens the whole article 3: its title row and 3 paragraphs.
        assertEquals(4, mFragmento(oLectura, FLArticuloDetalle.class).getiTamanio());
    }

    @Test
    public void buscarPideTresLetrasYQueCoincidanTodosLosTerminos() {
        Detalle oDetalle = mAbrirContenido();
        oDetalle.btnFlotante.performClick();
        // "fe" has two letters, under the minimum of three. The result is a toast, no started
        // activity and an unchanged search count.
        mBuscar(oDetalle, "fe");
        assertEquals(oLenguaje().getsBuscarError(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(oDetalle).getNextStartedActivity());
        assertEquals(0, oSesion().getoContador().getiBuscados());

        // "misericordia" is in 7 rows, "dios" in 21, both (any case or accent) in 3.
        oDetalle.btnFlotante.performClick();
        mBuscar(oDetalle, "Misericordia DÍOS");
        mAbrir(oDetalle, Busqueda.class);
        ArrayList<String> lstIds = new ArrayList<>();
        for (ObjArticulo oArticulo : oSesion().getLstArticuloDetalles()) lstIds.add(oArticulo.getsId());
        // Only three rows hold both terms, two of them in article 4 and one in article 10; a term
        // found alone doesn't count.
        assertEquals(Arrays.asList("4", "4", "10"), lstIds);
    }

    @Test
    public void leerArticuloConSiguienteYAnterior() {
        // Row 1 of the article tab is article 2.
        DetalleArticulo oLectura = mLeerArticulo(mAbrirContenido(), 1);
        assertEquals("Artículo 2", mSubtitulo(oLectura));
        // The title row and the 3 paragraphs of article 2.
        assertEquals(4, mFragmento(oLectura, FLArticuloDetalle.class).getiTamanio());
        assertEquals(View.VISIBLE, oLectura.btnFlotante.getVisibility());
        assertEquals(View.VISIBLE, oLectura.findViewById(R.id.btnFlotante2).getVisibility());

        // btnFlotante moves to the next article and btnFlotante2 to the previous one. Each move
        // reloads the session's paragraph list, whose first item then carries the new article id.
        oLectura.btnFlotante.performClick();
        assertEquals("Artículo 3", mSubtitulo(oLectura));
        assertEquals("3", oSesion().getLstArticuloDetalles().get(0).getsId());
        oLectura.findViewById(R.id.btnFlotante2).performClick();
        assertEquals("Artículo 2", mSubtitulo(oLectura));
        assertEquals("2", oSesion().getLstArticuloDetalles().get(0).getsId());
    }

    @Test
    public void siguienteYAnteriorSeDetienenEnLosLimites() {
        DetalleArticulo oLectura = mLeerArticulo(mAbrirContenido(), 0);
        View btnAnterior = oLectura.findViewById(R.id.btnFlotante2);
        // At article 1, "previous" shows the limit toast, stays on article 1 and hides its own
        // button.
        btnAnterior.performClick();
        assertEquals(oLenguaje().getsLimite(), ShadowToast.getTextOfLatestToast());
        assertEquals("Artículo 1", mSubtitulo(oLectura));
        assertEquals(View.GONE, btnAnterior.getVisibility());
        assertEquals(View.VISIBLE, oLectura.btnFlotante.getVisibility());

        // Cleared so that the null check below only sees toasts from the 11 "next" clicks.
        ShadowToast.reset();
        // Eleven clicks go from article 1 to article 12. Reaching the last article hides "next"
        // with no toast, and one more click gives the limit toast.
        for (int i = 1; i < 12; i++) oLectura.btnFlotante.performClick();
        assertEquals("Artículo 12", mSubtitulo(oLectura));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, oLectura.btnFlotante.getVisibility());
        assertEquals(View.VISIBLE, btnAnterior.getVisibility());
        oLectura.btnFlotante.performClick();
        assertEquals(oLenguaje().getsLimite(), ShadowToast.getTextOfLatestToast());
        assertEquals("Artículo 12", mSubtitulo(oLectura));
    }

    @Test
    public void parrafoSeSeleccionaMarcaComentaYMuestraSuJerarquia() {
        DetalleArticulo oLectura = mLeerArticulo(mAbrirContenido(), 0);
        FLArticuloDetalle flParrafos = mFragmento(oLectura, FLArticuloDetalle.class);
        ObjArticulo oParrafo = oSesion().getLstArticuloDetalles().get(0);
        View vFila = mFila(flParrafos, 0);

        // A tap selects the paragraph, and a long press shows its row of action buttons.
        vFila.performClick();
        assertTrue(oParrafo.isbSeleccionado());
        vFila.performLongClick();
        assertEquals(View.VISIBLE, vFila.findViewById(R.id.llBotones).getVisibility());

        vFila.findViewById(R.id.imaLeido).performClick();
        // The read mark is checked by querying the paragraph back through ModArticulo, so it must
        // have been stored.
        assertEquals(1, ModArticulo.getInstance().mConsultarPorObjeto(oParrafo).get(0).getoOpinion().getiVisto());

        vFila.findViewById(R.id.imaGuardar).performClick();
        DialogFragment dComentario = mDialogo(oLectura, oLenguaje().getsMiComentarioSobre());
        ((TextView) dComentario.getDialog().findViewById(R.id.txtComentarios)).setText("Para releer");
        mPulsar(dComentario, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Para releer", ModArticulo.getInstance().mConsultarPorObjeto(oParrafo).get(0).getoOpinion().getsComentarios());

        // The row is fetched again after the comment dialog before its reference label is clicked.
        // The dialog that opens shows the paragraph's place in the hierarchy: the content name and
        // the chapter title.
        mFila(flParrafos, 0).findViewById(R.id.lblReferencia).performClick();
        DialogFragment dLupa = mDialogo(oLectura, oLenguaje().getsContenido());
        assertEquals("Catecismo", ((TextView) dLupa.getDialog().findViewById(R.id.lblContenido)).getText().toString());
        assertEquals("Dios se da a conocer", ((TextView) dLupa.getDialog().findViewById(R.id.lblCapitulo)).getText().toString());
    }

    @Test
    public void leerEnVozAltaTodoTrasConfirmarOSoloLoSeleccionado() {
        DetalleArticulo oLectura = mLeerArticulo(mAbrirContenido(), 0);
        // With nothing selected, the audio item first asks for confirmation in a dialog under the
        // share title; confirming reads the whole article.
        shadowOf(oLectura).clickMenuItem(R.id.itmAudio);
        mPulsar(mDialogo(oLectura, oLenguaje().getsCompartir()), DialogInterface.BUTTON_POSITIVE);
        String sTodo = shadowOf(oLectura.ttsAudio).getLastSpokenText();
        // The spoken text holds both the article's title words and its last paragraph's ending.
        assertTrue(sTodo, sTodo.contains("deseo de Dios") && sTodo.contains("con sinceridad."));

        // Selecting row 1 makes audio read only that paragraph, without the confirmation dialog.
        mFila(mFragmento(oLectura, FLArticuloDetalle.class), 1).performClick();
        shadowOf(oLectura).clickMenuItem(R.id.itmAudio);
        String sSeleccion = shadowOf(oLectura.ttsAudio).getLastSpokenText();
        // The whole paragraph is spoken, without its number ("1 Todo ser humano...").
        assertTrue(sSeleccion, sSeleccion.startsWith(" Todo ser humano lleva") && !sSeleccion.contains("sinceridad"));
    }

    /**
     * Collects the text under each ForegroundColorSpan in the row's lblNombre, with a '|' after
     * each run. For example, "esperanza|" means exactly one coloured run, "esperanza".
     */
    private static String mResaltado(View vFila) {
        Spanned sTexto = (Spanned) ((TextView) vFila.findViewById(R.id.lblNombre)).getText();
        ForegroundColorSpan[] arColor = sTexto.getSpans(0, sTexto.length(), ForegroundColorSpan.class);
        StringBuilder sResaltado = new StringBuilder();
        for (ForegroundColorSpan oColor : arColor) {
            sResaltado.append(sTexto.subSequence(sTexto.getSpanStart(oColor), sTexto.getSpanEnd(oColor))).append('|');
        }
        return sResaltado.toString();
    }

    @Test
    public void terminosBuscadosSeResaltan() {
        Detalle oDetalle = mAbrirContenido();
        oDetalle.btnFlotante.performClick();
        mBuscar(oDetalle, "esperanza");
        Busqueda oBusqueda = mAbrir(oDetalle, Busqueda.class);
        assertEquals("esperanza|", mResaltado(mFila(mFragmento(oBusqueda, FLArticuloBusqueda.class), 0)));

        // Leaving Busqueda clears the search; a search inside the article colours its own terms.
        shadowOf(oBusqueda).clickMenuItem(android.R.id.home);
        DetalleArticulo oLectura = mLeerArticulo(oDetalle, 0);
        shadowOf(oLectura).clickMenuItem(R.id.itmBuscar);
        mBuscar(oLectura, "dios");
        // The reader's footer shows the search label and the term, formatted by oLenguaje.
        assertEquals(oLenguaje().getsFormatoDosPuntos(oLenguaje().getsBuscar(), "dios"), oLectura.lblPiePagina.getText().toString());
        // The match ignores case: searching "dios" colours "Dios" in the title row.
        assertEquals("Dios|", mResaltado(mFila(mFragmento(oLectura, FLArticuloDetalle.class), 0)));
    }

    @Test
    public void funcionesNoAdquiridasPidenAdquirirlas() {
        // Only 7001 is owned, so each feature the test touches is missing.
        mComprados("7001");
        Detalle oDetalle = mAbrirContenido();
        // 7014: only the article tab.
        assertEquals(1, oDetalle.tlPestanas.getTabCount());

        DetalleArticulo oLectura = mLeerArticulo(oDetalle, 0);
        // 7010: no next/previous.
        assertEquals(View.GONE, oLectura.btnFlotante.getVisibility());
        assertEquals(View.GONE, oLectura.findViewById(R.id.btnFlotante2).getVisibility());
        // 7015, 7011: the acquire dialog instead.
        for (int iItem : new int[]{R.id.itmAudio, R.id.itmBuscar}) {
            shadowOf(oLectura).clickMenuItem(iItem);
            DialogFragment dAdquirir = mDialogo(oLectura, oLenguaje().getsAdquirirFuncionalidad());
            assertNotNull(dAdquirir);
            // The negative button closes each acquire dialog, so the next menu item can open its
            // own.
            mPulsar(dAdquirir, DialogInterface.BUTTON_NEGATIVE);
        }
        // 7002, 7006, 7003: a message and nothing else.
        View vFila = mFila(mFragmento(oLectura, FLArticuloDetalle.class), 0);
        ObjArticulo oParrafo = oSesion().getLstArticuloDetalles().get(0);
        vFila.performLongClick();
        // A long press shows no buttons, and a tap on the read icon leaves the view count at 0.
        assertEquals(View.GONE, vFila.findViewById(R.id.llBotones).getVisibility());
        vFila.findViewById(R.id.imaLeido).performClick();
        assertEquals(0, oParrafo.getoOpinion().getiVisto());
        vFila.findViewById(R.id.lblReferencia).performClick();
        // The reference label opens no dialog. Only the acquire-feature toast appears.
        assertNull(mDialogo(oLectura, oLenguaje().getsContenido()));
        assertEquals(oLenguaje().getsAdquirirFuncionalidad(), ShadowToast.getTextOfLatestToast());
    }
}
