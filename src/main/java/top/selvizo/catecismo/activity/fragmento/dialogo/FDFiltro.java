/*
 * Lets the user pick a filter from the filtros string array in a spinner. Accept notifies the
 * host's positive-click listener, which reads the choice through getPosicion while the dialog's
 * views still exist; cancel just closes.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import top.selvizo.catecismo.R;

public class FDFiltro extends FDialogo {
    private static final String TAG = "FDFiltro";
    private Spinner cbxFiltro;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_filtrar);
        builder.setView(v);
        builder.setTitle(oLenguaje.getsFiltro());

        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListenerBoton.onDialogPositiveClick(FDFiltro.this);
            }
        });//OnClickListener

        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        cbxFiltro = v.findViewById(R.id.cbxFiltro);

        // Without a context the adapter cannot be built, so the error is logged and the spinner is
        // left empty.
        if (getContext() != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.filtros, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbxFiltro.setAdapter(adapter);
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsErrorNulo());
        }//if
    }//addComponentes

    /**
     * Returns the zero-based index into the filtros array, or -1 (AdapterView.INVALID_POSITION)
     * when the spinner has no selection.
     */
    public int getPosicion() {
        return cbxFiltro.getSelectedItemPosition();
    }//getPosicion
}//FDFiltro
