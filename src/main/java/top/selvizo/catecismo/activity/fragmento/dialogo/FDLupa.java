/*
 * Shows where an article reference sits in the hierarchy of contents, one row per level from
 * content down to article. mCargarInformacion must run before the dialog is created: it fills
 * sNombre from the looked-up description and strips each level's label. addComponentes then writes
 * the seven entries into the matching labels and hides the row of any empty entry. The first entry
 * also serves as the dialog title.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Arrays;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.objeto.ObjArticulo;

public class FDLupa extends FDialogo {
    private String[] sNombre;
    /**
     * Number of hierarchy levels; sNombre, the labels and the rows all use this size and the same
     * index order.
     */
    private static final int TAMANO = 7;
    private static final String TAG = "FDLupa";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_lupa);
        builder.setView(v);
        builder.setTitle(sNombre[0]);
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);
        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        TextView[] lblNombre = new TextView[TAMANO];
        TableRow[] layLinea = new TableRow[TAMANO];

        layLinea[0] = v.findViewById(R.id.tr0);
        layLinea[1] = v.findViewById(R.id.tr1);
        layLinea[2] = v.findViewById(R.id.tr2);
        layLinea[3] = v.findViewById(R.id.tr3);
        layLinea[4] = v.findViewById(R.id.tr4);
        layLinea[5] = v.findViewById(R.id.tr5);
        layLinea[6] = v.findViewById(R.id.tr6);

        lblNombre[0] = v.findViewById(R.id.lblContenido);
        lblNombre[1] = v.findViewById(R.id.lblLibro);
        lblNombre[2] = v.findViewById(R.id.lblParte);
        lblNombre[3] = v.findViewById(R.id.lblSeccion);
        lblNombre[4] = v.findViewById(R.id.lblTitulo);
        lblNombre[5] = v.findViewById(R.id.lblCapitulo);
        lblNombre[6] = v.findViewById(R.id.lblArticulo);

        for (int i = 0; i < TAMANO; i++) {
            lblNombre[i].setText(sNombre[i]);

            if (sNombre[i].equals("")) {
                layLinea[i].setVisibility(View.GONE);
            }//if
        }//for
    }//addComponentes

    public void mCargarInformacion(String sReferencia) {
        try {
            sNombre = new String[TAMANO];
            // Every slot starts empty, so a failed lookup leaves hidden rows rather than null
            // entries.
            Arrays.fill(sNombre, "");
            ObjArticulo oArticulo = ModArticulo.getInstance().mConsultarReferencia(sReferencia);
            ObjArticulo.ObjDescripcion oDescripcion = oArticulo.getoDescripcion();

            sNombre[0] = oDescripcion.getsContenido();
            sNombre[1] = oDescripcion.getsLibro().replace("LIBRO ", "");
            sNombre[2] = oDescripcion.getsParte().replace("PARTE ", "");
            // Both accented and unaccented label forms are removed; replace drops every
            // occurrence, so "SECCIÓN SEGUNDA" becomes "SEGUNDA".
            sNombre[3] = oDescripcion.getsSeccion().replace("SECCIÓN ", "").replace("SECCION ", "");
            sNombre[4] = oDescripcion.getsTitulo().replace("TÍTULO ", "").replace("TITULO ", "");
            sNombre[5] = oDescripcion.getsCapitulo().replace("CAPÍTULO ", "").replace("CAPITULO ", "");
            sNombre[6] = oDescripcion.getsArticulo().replace("ARTÍCULO ", "").replace("ARTICULO ", "");
        } catch (Exception e) {
            // Any failure is reported through the activity's message, and whatever slots were
            // already filled are kept.
            oSesion.getoActivity().mMensaje(TAG, e.getMessage());
        }//catch
    }//mCargarInformacion
}//FDLupa
