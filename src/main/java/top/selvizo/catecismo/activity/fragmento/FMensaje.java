/*
 * Simple alert dialog that shows a title, a message and one accept button whose label comes from
 * the language singleton. The two strings are set through the setters, written into the saved
 * state and read back when the dialog is rebuilt.
 */
package top.selvizo.catecismo.activity.fragmento;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.catecismo.objeto.ObjLenguaje;

public class FMensaje extends DialogFragment {
    private String sTitulo = "";
    private String sMensaje = "";

    /**
     * Title and message are read only here, so their setters must be called before the dialog is
     * shown. A recreated dialog takes them back from its saved state.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if(getActivity() == null)
            throw null;
        // Saved values take priority, and the current field values are used only when a key is
        // missing from the bundle.
        if (savedInstanceState != null) {
            sTitulo = savedInstanceState.getString("sTitulo", sTitulo);
            sMensaje = savedInstanceState.getString("sMensaje", sMensaje);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());

        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);
        // A null listener means the accept button only closes the dialog.
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sTitulo", sTitulo);
        outState.putString("sMensaje", sMensaje);
    }

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }
}
