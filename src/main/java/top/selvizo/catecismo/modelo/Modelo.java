package top.selvizo.catecismo.modelo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.configuracion.ECompatir;
import top.selvizo.catecismo.modelo.dato.Datos;
import top.selvizo.catecismo.objeto.ObjColorFondo;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjContador;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjFondo;
import top.selvizo.catecismo.objeto.ObjFondoImagen;
import top.selvizo.catecismo.objeto.ObjLenguaje;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.ObjPostal;
import top.selvizo.catecismo.objeto.ObjRespuestaWS;
import top.selvizo.catecismo.objeto.ObjSesion;

/**
 * Base of every Mod* class and the session's general model (App keeps it as nAplicacion). It holds
 * the shared objects, read from the session when it is built.
 */
public class Modelo {
    private static final String TAG = "Modelo";
    private static final String AUTORIDAD = "top.selvizo.catecismo.fileprovider";
    private static final String TIENDA = "https://play.google.com/store/apps/";
    final ObjSesion oSesion;
    final ObjConfiguracion oConfiguracion;
    final ObjLenguaje oLenguaje;
    final ObjContador oContador;

    public Modelo() {
        oSesion = ObjSesion.getInstance();
        oConfiguracion = oSesion.getoConfiguracion();
        oLenguaje = oSesion.getoLenguaje();
        oContador = oSesion.getoContador();
    }

    private Activity mActividad() {return oSesion.getoActivity();}

    // Texto ---------------------------------------------------------------------------------------

    /**
     * ROT13 on the letters a-z and A-Z; everything else stays, so length, spaces and punctuation are
     * kept and positions found in the stored text hold in the plain text. It is its own inverse.
     */
    private static String mRotar(String sTexto) {
        if (sTexto == null) return "";
        char[] c = sTexto.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] >= 'a' && c[i] <= 'z') c[i] = (char) ('a' + (c[i] - 'a' + 13) % 26);
            else if (c[i] >= 'A' && c[i] <= 'Z') c[i] = (char) ('A' + (c[i] - 'A' + 13) % 26);
        }
        return new String(c);
    }
    public String mEncriptar(String sTexto) {return mRotar(sTexto);}
    public String mDesencriptar(String sTexto) {return mRotar(sTexto);}

    /**
     * Lower case without accents (á→a, ñ→n, ü→u); any character that is not a letter or digit becomes
     * a space. One character in, one out, so positions match the input.
     */
    public String mQuitarCaracteres(String sTexto) {
        char[] c = sTexto.toCharArray();
        for (int i = 0; i < c.length; i++) {
            char l = Character.toLowerCase(c[i]);
            if (l > 127) l = Normalizer.normalize(String.valueOf(l), Normalizer.Form.NFD).charAt(0);
            c[i] = Character.isLetterOrDigit(l) ? l : ' ';
        }
        return new String(c);
    }

    /**
     * The first iLongitud characters (the article label) go bold; each "=" marker of the article
     * text is a line break (the same length, so later positions still hold).
     */
    public Spannable mDarFormatoArticulo(String sTexto, int iLongitud) {
        SpannableString oSpan = new SpannableString(sTexto.replace('=', '\n'));
        int iFin = Math.min(iLongitud, sTexto.length());
        if (iFin > 0) oSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, iFin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return oSpan;
    }

    /** Colours (and bolds) every occurrence of each search term, compared as mQuitarCaracteres. */
    public Spannable mDarFormato(int iColor, Spannable oSpan, List<String> lstBuscar) {
        SpannableString oNuevo = new SpannableString(oSpan);
        String sTexto = mQuitarCaracteres(oSpan.toString());
        if (lstBuscar == null) return oNuevo;
        for (String sBuscar : lstBuscar) {
            if (sBuscar == null || sBuscar.trim().isEmpty()) continue;
            for (int i = sTexto.indexOf(sBuscar); i >= 0; i = sTexto.indexOf(sBuscar, i + sBuscar.length())) {
                oNuevo.setSpan(new ForegroundColorSpan(iColor), i, i + sBuscar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                oNuevo.setSpan(new StyleSpan(Typeface.BOLD), i, i + sBuscar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return oNuevo;
    }

    /** Puts the term first in the '|'-separated search history; a repeated term only moves up. */
    public void mAgregarHistorico(String sBusqueda) {
        String sTermino = sBusqueda == null ? "" : sBusqueda.replace('|', ' ').trim();
        if (sTermino.isEmpty()) return;
        ArrayList<String> lstBusquedas = oConfiguracion.mLstBusquedas();
        lstBusquedas.remove(sTermino);
        lstBusquedas.add(0, sTermino);
        oConfiguracion.setsBusquedas(TextUtils.join("|", lstBusquedas));
    }

    // Vistas --------------------------------------------------------------------------------------

    public void mIrActivity(Class<?> cActivity) {
        mActividad().startActivity(new Intent(mActividad(), cActivity));
    }

    /** Fills the spinner with the items and selects sSeleccion when it is one of them. */
    public void mLlenarCombo(Spinner cbxCombo, String[] arItems, String sSeleccion) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(cbxCombo.getContext(),
                android.R.layout.simple_spinner_item, arItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cbxCombo.setAdapter(adapter);
        int iPosicion = Arrays.asList(arItems).indexOf(sSeleccion);
        if (iPosicion >= 0) cbxCombo.setSelection(iPosicion);
    }

    /**
     * Background for the view: outer colour at the edges, centre colour in the middle (a gradient
     * that needs no view size). No colours gives a transparent background.
     */
    public Drawable mCrearFondo(View oVista, ObjColorFondo oColorFondo) {
        if (oColorFondo == null) return new ColorDrawable(Color.TRANSPARENT);
        int iExterno = mColor(oColorFondo.getsColorExterno()), iCentro = mColor(oColorFondo.getsColorCentro());
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{iExterno, iCentro, iExterno});
    }
    private int mColor(String sColor) {
        try {return Color.parseColor(sColor.trim());} catch (Exception e) {return Color.TRANSPARENT;}
    }

    public Bitmap mImagenBase64(String sImagen) {
        byte[] bImagen = Base64.decode(sImagen, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bImagen, 0, bImagen.length);
    }

    /**
     * Puts a postcard of the list in the session (oSesion.getoPostal), with the configured letter
     * size, black letters ("Negro") and the first bought background and image; FDCompartir opens
     * Postal.
     */
    public void mCrearPostal(ObjLista oLista) {
        ObjPostal oPostal = new ObjPostal();
        oPostal.setoLista(oLista);
        oPostal.setoContenido(oSesion.getoContenido());
        oPostal.setiLetra(oConfiguracion.getiLetra());
        oPostal.setsColor(mActividad().getResources().getStringArray(R.array.colores)[1]);
        oPostal.setiColor(Color.BLACK);
        ArrayList<ObjFondo> lstFondos = ModFondo.getInstance().mConsultarComprados();
        ObjFondo oFondo = lstFondos.get(lstFondos.size() > 1 ? 1 : 0);
        oPostal.setsFondo(oFondo.getsNombre());
        oPostal.setoColorFondo(oFondo.getoColorFondo());
        ArrayList<ObjFondoImagen> lstImagenes = ModFondoImagen.getInstance().mConsultarComprados();
        ObjFondoImagen oImagen = lstImagenes.get(lstImagenes.size() > 1 ? 1 : 0);
        oPostal.setsImagen(oImagen.getsNombre());
        oPostal.setiImagen(oImagen.getIdResImagen());
        oSesion.setoPostal(oPostal);
    }

    // Intenciones ---------------------------------------------------------------------------------

    private void mAbrir(Intent oIntent) {
        try {
            mActividad().startActivity(oIntent);
        } catch (RuntimeException e) { // ActivityNotFoundException, or a file outside the provider
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }
    private void mVer(String sUri) {mAbrir(new Intent(Intent.ACTION_VIEW, Uri.parse(sUri)));}

    public void mCompartirContenido(String sTexto, ECompatir eTipo) {
        Intent oIntent = new Intent(Intent.ACTION_SEND)
                .setType(eTipo == ECompatir.TEXTO ? "text/plain" : "*/*")
                .putExtra(Intent.EXTRA_TEXT, sTexto);
        mAbrir(Intent.createChooser(oIntent, oLenguaje.getsCompartir()));
    }
    /** Shares the application: its name and store link. */
    public void mCompartir() {
        mCompartirContenido(ObjConstante.APP_NAME + "\n" + TIENDA + "details?id="
                + mActividad().getPackageName(), ECompatir.TEXTO);
    }
    /** Shares an image of the cache folder "imagenes/" through the app's FileProvider. */
    public void mCompartir(File oArchivo) {
        try {
            Uri oUri = FileProvider.getUriForFile(mActividad(), AUTORIDAD, oArchivo);
            Intent oIntent = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, oUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mAbrir(Intent.createChooser(oIntent, oLenguaje.getsCompartir()));
        } catch (RuntimeException e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }
    public void mEnviarEmail() {
        mAbrir(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ObjConstante.APP_CORREO))
                .putExtra(Intent.EXTRA_SUBJECT, ObjConstante.APP_NAME));
    }
    public void mPerfilGooglePlay() {mVer(TIENDA + "dev?id=" + ObjConstante.ID_AUTOR);}
    public void mValorarAplicacion() {mVer("market://details?id=" + mActividad().getPackageName());}
    public void mVerPolitica() {mVer(ObjConstante.POLITICA);}
    public void mDescargar(String sLink) {mVer(sLink);}

    // Red -----------------------------------------------------------------------------------------

    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mActividad().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo oRed = cm.getActiveNetworkInfo();
            return oRed != null && oRed.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Daily sync: asks the web service for updates, gives the device a web user when it has none
     * and backs up the user's opinions and lists; the date is kept only when it answered.
     */
    public void mActualizarAppWS(String sFecha) {
        if (new Datos().mActualizarAppWS() != null) {
            oConfiguracion.setsFechaActualizado(sFecha);
            ModUsuario.getInstance().mNuevoUsuarioWS();
            ModOpinion.getInstance().mGuardarRespaldoWS();
            ModLista.getInstance().mGuardarRespaldoWS();
        }
    }

    /**
     * Downloads content iIdCon and stores it anew in the order of HiloActualizar: what is stored of
     * it is removed first (its opinions stay). Runs off the UI thread; no answer throws, with the
     * no-internet text as message.
     */
    public void mDescargarContenidoWS(int iIdCon) {
        ObjRespuestaWS oRespuesta = new Datos().mDescargarContenidoWS(iIdCon);
        if (oRespuesta == null || oRespuesta.getLstContenidos() == null)
            throw new IllegalStateException(oLenguaje.getsSinInternet());
        for (ObjContenido objeto : oRespuesta.getLstContenidos()) {
            ModContenido.getInstance().mEliminar(objeto.getiId());
            ModContenido.getInstance().mGuardar(objeto);
            ModLibro.getInstance().mGuardar(objeto.getLstLibros());
            ModParte.getInstance().mGuardar(objeto.getLstPartes());
            ModSeccion.getInstance().mGuardar(objeto.getLstSecciones());
            ModTitulo.getInstance().mGuardar(objeto.getLstTitulos());
            ModCapitulo.getInstance().mGuardar(objeto.getLstCapitulos());
            ModArticulo.getInstance().mGuardar(objeto.getLstArticulos());
            ModTienda.getInstance().mGuardarUsuarioTienda(objeto.getiIdTie());
        }
    }
}
