/*
 * Asks for a name and description under which to save a list, optionally prefilled. Callers set
 * the starting values with setNombre and setDescripcion before the dialog is created, and
 * addComponentes copies them into the text fields. On the positive button the host reads back
 * whatever the user typed through getNombre and getDescripcion.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import top.selvizo.catecismo.R;

public class FDGuardarLista extends FDialogo {
    private AutoCompleteTextView txtNombre;
    /**
     * Starting value only; edits in the field do not update it.
     */
    private String sNombre;
    private AutoCompleteTextView txtDescripcion;
    private String sDescripcion;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_guardar);
        builder.setView(v);
        builder.setTitle(oLenguaje.getsGuardar());

        builder.setPositiveButton(oLenguaje.getsGuardar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListenerBoton.onDialogPositiveClick(FDGuardarLista.this);
            }
        });//OnClickListener

        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        txtNombre = v.findViewById(R.id.txtGuardarNombre);
        txtDescripcion = v.findViewById(R.id.txtDescripcion);
        // Null starting values become empty fields.
        txtNombre.setText(sNombre == null ? "" : sNombre);
        txtDescripcion.setText(sDescripcion == null ? "" : sDescripcion);
    }//addComponentes

    public void setNombre(String nombre) {
        this.sNombre = nombre;
    }//setNombre

    public void setDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }//setDescripcion

    /**
     * Reads the field, not sNombre, so it returns the edited text; addComponentes must have run
     * first.
     */
    public String getNombre() {
        return txtNombre.getText().toString();
    }//getNombre

    public String getDescripcion() {
        return txtDescripcion.getText().toString();
    }//getDescripcion

}//FDGuardarLista
