/*
 * Shows a postcard full screen, built from the session's postcard: its list text, font sizes,
 * colors, cover image and background. A settings dialog, opened on start when the postcard asks
 * for it or from an icon, writes its choices back into that postcard and redraws it. Sharing
 * renders the background frame to a PNG in the cache folder, hands it to the share helper, then
 * closes the screen, saves and re-queries postcards, flags Main to refresh and counts the share
 * toward its achievement.
 */
package top.selvizo.catecismo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAjustesPostal;
import top.selvizo.catecismo.modelo.ModPostal;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjPostal;

/**
 * All state sits in oObjeto, the postcard taken from the session. mContenido redraws from it after
 * any change.
 */
public class Postal extends App {
// Constantes

    private static final String TAG = "Postal";

// Atributos

    private ModPostal modPostal;
    private ObjPostal oObjeto;
// Componentes

    private FDAjustesPostal dAjustes;
    private FrameLayout flFondo;
    private ImageView imaAjustes;
    private ImageView imaAtras;
    private ImageView imaPortada;
    private TextView lblCategoria;
    private TextView lblDescripcion;
    private TextView lblNombre;

// *************************************************************************************************
// Eventos
// *************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* Elimina el título  */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /* Habilita la opción de mostrar en pantalla completa. */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title and fullscreen window flags above must be set before the content view, which
        // is why they come before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_postal);
        setiResImagenBoton(R.drawable.compartir);
        mDatosIniciales();
        addComponentes();
        addEventos();
        mContenido();
        // Some postcards open the settings dialog right away.
        if (oObjeto.isVerOracion()) {
            mMostrarAjustes();
        }
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modPostal = ModPostal.getInstance();
        // The postcard must already be in the session, since every later step reads it.
        oObjeto = oSesion.getoPostal();
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        flFondo = findViewById(R.id.flFondo);
        imaPortada = findViewById(R.id.imaPortada);
        lblNombre = findViewById(R.id.lblNombre);
        lblDescripcion = findViewById(R.id.lblDescripcion);
        lblCategoria = findViewById(R.id.lblCategoria);
        imaAtras = findViewById(R.id.imaAtras);
        imaAjustes = findViewById(R.id.imaAjustes);
        // The inherited progress bar is not used on this screen.
        pbProgreso.setVisibility(View.GONE);
    }

    /**
     * Applies sizes and colors to all three labels, then the text, image and background. Any
     * failure is reported through the session's activity rather than stopping this screen.
     */
    private void mContenido() {
        try {
            lblNombre.setTextSize(oObjeto.getiLetraNombre());
            lblDescripcion.setTextSize(oObjeto.getiLetraContenido());
            lblCategoria.setTextSize(oObjeto.getiLetraCategoria());
            lblNombre.setTextColor(oObjeto.getiColor());
            lblDescripcion.setTextColor(oObjeto.getiColor());
            lblCategoria.setTextColor(oObjeto.getiColor());
            lblNombre.setText(oObjeto.getoLista().getsNombre());
            // Strips the "_*" and "*_" markers before formatting. For example, "a_*b*_c" becomes
            // "abc".
            String sTmp = oObjeto.getoLista().getsContenido().replace("_*", "").replace("*_", "");
            Spannable sContenidoFormato = oSesion.getModelo().mDarFormatoArticulo(sTmp, 0);
            lblDescripcion.setText(sContenidoFormato);
            imaPortada.setImageResource(oObjeto.getiImagen());
            Drawable oFondo = nAplicacion.mCrearFondo(flFondo, oObjeto.getoColorFondo());
            flFondo.setBackground(oFondo);
        } catch (Exception ex) {
            oSesion.getoActivity().mMensaje(TAG, ex.getMessage());
        }
    }

    private void mMostrarAjustes() {
        dAjustes = new FDAjustesPostal();
        // Prefills the dialog with the current values, with the font size passed as text.
        dAjustes.setsLetra("" + oObjeto.getiLetra());
        dAjustes.setsFondo(oObjeto.getsFondo());
        dAjustes.setsImagen(oObjeto.getsImagen());
        dAjustes.setsColor(oObjeto.getsColor());
        dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
    }

    @Override
    void addEventos() {
        btnFlotante.setOnClickListener(this);
        imaAtras.setOnClickListener(this);
        imaAjustes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            mCompartir();
        } else if (v == imaAtras) {
            finish();
        } else if (v == imaAjustes) {
            mMostrarAjustes();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dAjustes) {
            // Copies every value from the dialog back into the postcard, then redraws with
            // mContenido.
            oObjeto.setsFondo(dAjustes.getsFondo());
            oObjeto.setsImagen(dAjustes.getsImagen());
            oObjeto.setsColor(dAjustes.getsColor());
            oObjeto.setiLetra(dAjustes.getiLetra());
            oObjeto.setiColor(dAjustes.getiColor());
            oObjeto.setoColorFondo(dAjustes.getoColorFondo());
            oObjeto.setiImagen(dAjustes.getiImagen());
            mContenido();
        }
    }

    private void mCompartir() {
        try {
            // The drawing cache captures the frame exactly as it looks on screen.
            flFondo.buildDrawingCache();
            Bitmap imagen = flFondo.getDrawingCache();
            try {
                /* Directorio temporal de imagenes. */
                File oCarpeta = new File (getCacheDir(), "imagenes");
                // mkdirs also returns false when the folder already exists, so this log entry
                // alone does not mean the write failed.
                if (!oCarpeta.mkdirs()) {
                    oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsError());
                }
                /* Ruta del archivo temporal. */
                String sRuta = oCarpeta + "/imagen.png";
    
                // The stream is closed even when compress fails. An IOException leaves the inner
                // block and returns before anything is shared.
                try (FileOutputStream fileOutputStream = new FileOutputStream(sRuta)) {
                    imagen.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                }
            } catch (IOException ex) {
                // Nothing is shared when the file could not be written.
                mMensaje(TAG, ex.getMessage());
                return;
            }
            // Rebuilds the same path used above for the file to share.
            File oCarpeta = new File(getCacheDir(),"imagenes");
            File oArchivo = new File(oCarpeta, "imagen.png");
            nAplicacion.mCompartir(oArchivo);
            finish();
            modPostal.mGuardar(oObjeto);
            modPostal.mConsultar(oSesion.getsBuscar());
            // Makes Main reload its lists in onResume.
            oSesion.setbActualizar(true);
            oContador.setiCompartidos(oContador.getiCompartidos() + 1);
            // The achievement check goes through the session's activity, since this activity has
            // already been finished.
            oSesion.getoActivity().mValidarLogro(ObjConstante.LOGRO_COMPARTIR,
                    oContador.getiCompartidos());
        } catch (Exception ex) {
            // Failures after the file is written are only logged, with no message shown.
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
    }
}
