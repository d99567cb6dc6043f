/*
 * Shows one log entry in a dialog built from the d_log layout. The entry's name is the title, its
 * description and comment are shown as text, and its contents are rendered as HTML in a WebView.
 * Accept only closes the dialog. Share sends the comment, name, description and contents as plain
 * text through a system chooser. setoLog supplies the entry and must be called before the dialog
 * is shown.
 */
package top.selvizo.catecismo.libreria.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.catecismo.R;

public class FDLog extends DialogFragment {
    /**
     * This starts as an empty entry, so the dialog can still be built if setoLog was never called.
     */
    private ObjLog oLog = new ObjLog();

    //region Metodos
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)  {
        Activity oActividad = getActivity();
        if (oActividad != null){
            AlertDialog.Builder oCostructor = new AlertDialog.Builder(oActividad);
            //Leemos el layout donde está la configuración del diálogo
            LayoutInflater oLayoutInflater = oActividad.getLayoutInflater();
            // The view is inflated with a null parent because it is handed to the dialog builder,
            // not placed in a container.
            View oVista = oLayoutInflater.inflate(R.layout.d_log, null);
            //Se cargan las referencias
            TextView lblDescripcion = oVista.findViewById(R.id.lblDescripcion);
            TextView lblComentario = oVista.findViewById(R.id.lblComentario);
            WebView wvContenido = oVista.findViewById(R.id.wvContenido);
            //Se dibujan los objetos
            lblDescripcion.setText(this.oLog.getsDescripcion());
            lblComentario.setText(this.oLog.getsComentario());

            // The content is loaded as an HTML string with text/html and utf-8; '%' and '#' stay
            // as they are.
            wvContenido.loadDataWithBaseURL(null, this.oLog.getsContenido(), "text/html", "utf-8", null);

            oCostructor.setView(oVista);
            //Información
            oCostructor.setTitle(this.oLog.getsNombre());
            // A null listener means the button only dismisses the dialog.
            oCostructor.setPositiveButton("Aceptar", null);
            //Compartir
            oCostructor.setNeutralButton("Compartir", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // For example, comment c, name n, description d and contents x give the text
                    // c, a line break, "n: d", a line break, then x.
                    String sTexto = oLog.getsComentario() + "\n" +
                            oLog.getsNombre() + ": " + oLog.getsDescripcion() + "\n" +
                            mDarFormato(oLog.getsContenido());
                    Intent oIntent = new Intent(android.content.Intent.ACTION_SEND);
                    oIntent.setType("text/plain");
                    oIntent.putExtra(Intent.EXTRA_TEXT, sTexto);
                    // The activity is checked again at click time, since the fragment may have
                    // been detached after the dialog was built.
                    if(getActivity() != null){
                        getActivity().startActivity(Intent.createChooser(oIntent, "Compartir con"));
                    }
                }
            });
            return oCostructor.create();
        }else{
            // Without an activity no builder can be made, so throw null raises a
            // NullPointerException instead of returning a dialog.
            throw null;
        }
    }
    //endregion Metodos

    //region Propiedades
    public void setoLog(ObjLog oLogNuevo) {
        this.oLog = oLogNuevo;
    }
    //endregion Propiedades

    //region Metodos
    private String mDarFormato(String sTexto){
        // This returns the text unchanged, so shared contents keep their HTML markup.
        return sTexto;
    }
    //endregion Metodos
}
