/*
 * Tests sharing selected paragraphs from the reading screens, either as text through the system
 * chooser or as a postcard that is restyled, exported as a PNG and saved. mCompartir opens the
 * share dialog from the toolbar menu, and each test then clicks its text row or its image row.
 * After each click the test calls mEsperar so that background work has finished before it inspects
 * intents, the shared session (oSesion) or the calls recorded by oServidor. The helpers mArticulo
 * and mTocar are imported from ListaTest, so these tests start from the same screens.
 */
package top.selvizo.catecismo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.selvizo.catecismo.activity.ListaTest.mArticulo;
import static top.selvizo.catecismo.activity.ListaTest.mTocar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.catecismo.activity.fragmento.lista.FLLista;
import top.selvizo.catecismo.modelo.ModFondo;
import top.selvizo.catecismo.modelo.ModFondoImagen;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjColorFondo;
import top.selvizo.catecismo.objeto.ObjPostal;

/** Sharing the selection as text and as a postcard. */
public class CompartirTest extends PruebaBase {
    /** The first paragraph of article 1 of content 20 (the stand-in's data), with its number. */
    private static final String PARRAFO = "1 Todo ser humano lleva dentro una pregunta que no se apaga: de dónde viene "
            + "y hacia dónde camina. Esa inquietud no es un defecto, sino la huella de quien lo ha creado.";

    /** Shares the selected paragraphs: the FDCompartir dialog. */
    private static DialogFragment mCompartir(App oActivity) {
        // The menu click has to come first: mDialogo finds the dialog by the share title from
        // oLenguaje, so the dialog must already be shown when it looks.
        shadowOf(oActivity).clickMenuItem(R.id.itmCompartir);
        return mDialogo(oActivity, oLenguaje().getsCompartir());
    }

    private static boolean isLogro(String sId) {
        // The configuration keeps its ids in one '#'-joined string. Splitting it and comparing
        // whole tokens means "601" matches only itself and not a longer id that contains it.
        return Arrays.asList(oSesion().getoConfiguracion().getsUsuLogros().split("#")).contains(sId);
    }

    @Test
    public void textoUneEncabezadosYParrafosYCuentaLoCompartido() {
        DetalleArticulo oArticulo = mArticulo();
        // Nothing is selected yet, so the share item only shows the no-selection toast and opens
        // no dialog.
        shadowOf(oArticulo).clickMenuItem(R.id.itmCompartir);
        assertEquals(oLenguaje().getsNoSeleccion(), ShadowToast.getTextOfLatestToast());

        // Rows 0 and 1 are the title row and the first paragraph, which is why the expected text
        // below holds the title line and then PARRAFO.
        mTocar(oArticulo, FLArticuloDetalle.class, 0, 1);
        mCompartir(oArticulo).getDialog().findViewById(R.id.trTexto).performClick();
        mEsperar();
        // The app starts a chooser, and the real SEND intent travels inside it as EXTRA_INTENT.
        // That is why the test unwraps it before checking the action and the text.
        Intent oElegir = shadowOf(oArticulo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, oElegir.getAction());
        Intent oEnviar = oElegir.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, oEnviar.getAction());
        // Every paragraph gets its heading; a title with no final '.' ends in a space, a blank line follows.
        assertEquals("*Catecismo*\n_*Artículo 1 *_ 1 El deseo de Dios \n\n_*Artículo 1 *_ " + PARRAFO,
                oEnviar.getStringExtra(Intent.EXTRA_TEXT));
        // Each test starts with zeroed counters, so one text share leaves the shared count at
        // exactly 1.
        assertEquals(1, oSesion().getoContador().getiCompartidos());
        assertTrue(isLogro("601"));
    }

    @Test
    public void listaCompartidaDaEncabezadoSoloAlParrafoCero() {
        // A fresh Main is built; row 0 of its list tab is the server's first list, whose articles
        // the expected ending below quotes.
        Main oMain = Robolectric.buildActivity(Main.class).setup().get();
        mEsperar();
        mTocar(oMain, FLLista.class, 0);
        DetalleLista oDetalle = mAbrir(oMain, DetalleLista.class);
        mTocar(oDetalle, FLArticuloDetalle.class, 0, 1);
        mCompartir(oDetalle).getDialog().findViewById(R.id.trTexto).performClick();
        mEsperar();
        Intent oEnviar = shadowOf(oDetalle).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The seed list holds paragraph 1 of articles 1 to 3: no headings, a blank line between articles.
        assertTrue(oEnviar.getStringExtra(Intent.EXTRA_TEXT).endsWith("*\n" + PARRAFO
                + "\n\n 4 Dios se da a conocer poco a poco, con palabras y con hechos, como un maestro paciente que acompaña a su discípulo."));
    }

    @Test
    public void postalSeAjustaSeCompartePorElProveedorYSeGuarda() {
        DetalleArticulo oArticulo = mArticulo();
        // Two backgrounds and two pictures bought in the store.
        for (int iTienda : new int[]{1001, 1002, 2001, 2002}) ModTienda.getInstance().mGuardarUsuarioTienda(iTienda);
        // Only row 0, the title row, is selected, so the postcard's description is the article
        // title, "Artículo 1" followed by two spaces and the title text.
        mTocar(oArticulo, FLArticuloDetalle.class, 0);
        mCompartir(oArticulo).getDialog().findViewById(R.id.trImagen).performClick();
        mEsperar();
        Postal oPostal = mAbrir(oArticulo, Postal.class);
        TextView lblDescripcion = oPostal.findViewById(R.id.lblDescripcion);
        assertEquals("Artículo 1  1 El deseo de Dios", lblDescripcion.getText().toString());
        // Black letters ("Negro") at first, which differ from the background's centre.
        assertEquals(Color.BLACK, lblDescripcion.getCurrentTextColor());
        assertNotEquals(Color.BLACK, ((GradientDrawable) oPostal.findViewById(R.id.flFondo).getBackground()).getColors()[1]);

        oPostal.findViewById(R.id.imaAjustes).performClick();
        DialogFragment dAjustes = mDialogo(oPostal, oLenguaje().getsAjustes());
        Dialog oDialogo = dAjustes.getDialog();
        ((Spinner) oDialogo.findViewById(R.id.cbxFondo)).setSelection(2);
        ((Spinner) oDialogo.findViewById(R.id.cbxImagen)).setSelection(2);
        ((Spinner) oDialogo.findViewById(R.id.cbxLetra)).setSelection(10);
        ((Spinner) oDialogo.findViewById(R.id.cbxColor)).setSelection(2);
        // The positive button applies the four spinner choices. Per the assertions that follow,
        // position 10 of cbxLetra gives 30 sp, position 2 of cbxColor gives blue, and position 2
        // of cbxFondo and of cbxImagen picks the third purchased background and picture.
        mPulsar(dAjustes, DialogInterface.BUTTON_POSITIVE);

        // applyDimension turns 30 sp into pixels with the display's scaled density, so the check
        // holds whatever density Robolectric reports. The 0.01 tolerance absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                oPostal.getResources().getDisplayMetrics()), lblDescripcion.getTextSize(), 0.01);
        assertEquals(Color.BLUE, lblDescripcion.getCurrentTextColor());
        // The expected colours are read from the purchased backgrounds at the same index 2 chosen
        // in cbxFondo, instead of being written as fixed values.
        ObjColorFondo oVerde = ModFondo.getInstance().mConsultarComprados().get(2).getoColorFondo();
        assertArrayEquals(new int[]{Color.parseColor(oVerde.getsColorExterno()), Color.parseColor(oVerde.getsColorCentro()),
                Color.parseColor(oVerde.getsColorExterno())}, ((GradientDrawable) oPostal.findViewById(R.id.flFondo).getBackground()).getColors());
        // The picture is checked through its shadow's source resource id, since the drawable has
        // no other identity to compare.
        assertEquals(ModFondoImagen.getInstance().mConsultarComprados().get(2).getIdResImagen(),
                shadowOf(((ImageView) oPostal.findViewById(R.id.imaPortada)).getDrawable()).getCreatedFromResId());

        // Shared as an image: the cache file, offered through the app's file provider.
        oPostal.btnFlotante.performClick();
        mEsperar();
        // Export writes the PNG to "imagenes/imagen.png" under the cache directory; a non-zero
        // length shows the bitmap was actually written.
        File oArchivo = new File(oPostal.getCacheDir(), "imagenes/imagen.png");
        assertTrue(oArchivo.length() > 0);
        Intent oEnviar = shadowOf(oPostal).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, oEnviar.getAction());
        // The content URI's path repeats the cache subfolder and file name, so it points at the
        // same file that was just checked.
        assertEquals(Uri.parse("content://top.selvizo.catecismo.fileprovider/imagenes/imagen.png"),
                oEnviar.getParcelableExtra(Intent.EXTRA_STREAM));
        // After sharing, the postcard screen closes itself.
        assertTrue(oPostal.isFinishing());

        // Saved with its settings, counted as shared.
        assertEquals(1, oSesion().getLstPostales().size());
        // The saved postcard keeps the chosen size (30) and background, and sharing it counts
        // exactly once, the same as a text share.
        ObjPostal oGuardada = oSesion().getLstPostales().get(0);
        assertEquals(30, oGuardada.getiLetra());
        assertEquals(oVerde.getsColorExterno(), oGuardada.getoColorFondo().getsColorExterno());
        assertEquals(1, oSesion().getoContador().getiCompartidos());
        assertTrue(isLogro("601"));
        List<Map<String, String>> lstRespaldo = oServidor.mRegistros("ws_postal_guardar");
        // The last ws_postal_guardar call recorded by the server carries the letter size as the
        // string "30".
        assertEquals("30", lstRespaldo.get(lstRespaldo.size() - 1).get("Letra"));
    }
}
