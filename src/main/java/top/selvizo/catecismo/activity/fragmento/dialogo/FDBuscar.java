/*
 * Search dialog with a free-text field and, when the store reports item 7008 as bought, a spinner
 * of recent searches. Picking a past search copies it into the text field, and picking the first
 * entry clears the field. The search button passes the dialog to the button listener, which reads
 * the text whole through getBuscar or split into words through getLstBuscar.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.modelo.ModTienda;

public class FDBuscar extends FDialogo {
    private static final String TAG = "FDBuscar";
    private AutoCompleteTextView txtBuscar;
    private Spinner cbxHistorico;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(R.layout.d_buscar);

        //Mostrar DialogBox
        builder.setView(v);
        builder.setTitle(oLenguaje.getsBuscar());
        builder.setPositiveButton(oLenguaje.getsBuscar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                mListenerBoton.onDialogPositiveClick(FDBuscar.this);
            }
        });

        builder.setNegativeButton(oLenguaje.getsCancelar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        //Obtener Componentes
        cbxHistorico = v.findViewById(R.id.cbxHistorico);
        txtBuscar = v.findViewById(R.id.txtBuscar);

        //Cargar Combo
        mCargarCombo ();

        //Mostrar el combo de historicos.
        if(ModTienda.getInstance().isComprado(7008))
            cbxHistorico.setVisibility(View.VISIBLE);
        else
            cbxHistorico.setVisibility(View.GONE);
    }

    private void mCargarCombo ()
    {
        //Obtener la lista de busquedas.
        ArrayList<String> lstItems = oConfiguracion.mLstBusquedas();

        //Crear array de elementos
        String[] items = new String[lstItems.size() + 1];
        for (int indice = 0; indice < items.length; indice++)
        {
            //Contruir los datos para enviar al adaptador.
            items [indice] = (indice == 0) ?
                        oLenguaje.getsBusquedaReciente() : "" + lstItems.get(indice - 1);
        }

        //Verificar
        if(getContext() != null)
        {
            //Llenar Combo
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            //Cargar Combo
            cbxHistorico.setAdapter(adapter);

            //Eventos del combo.
            cbxHistorico.setOnItemSelectedListener(new EveCargarHistorico());
        } else {
            // Without a context the spinner gets no adapter and no listener, so it stays empty and
            // never changes the text field.
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsErrorNulo());
        }
    }

    //Get
    public String getBuscar ()
    {
        return txtBuscar.getText().toString();
    }

    public ArrayList<String> getLstBuscar ()
    {
        //Crear Lista
        ArrayList<String> lstBusqueda = new ArrayList<>();

        //Divido en palabras y agregar a la lista
        StringTokenizer tokString = new StringTokenizer(txtBuscar.getText().toString(), " ");
        // Splits on spaces, drops one-character words and cleans the rest with mQuitarCaracteres,
        // so "a fe y amor" gives the cleaned forms of "fe" and "amor". The length check sees the
        // raw word, before cleaning.
        while (tokString.hasMoreTokens())
        {
            String sPalabra = tokString.nextToken();

            //Agregar a la lista.
            if(sPalabra.length() > 1)
                lstBusqueda.add(oSesion.getModelo().mQuitarCaracteres(sPalabra));
        }

        return lstBusqueda;
    }

    //Eventos
    private class EveCargarHistorico implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int iPosicion, long l) {

            //Verificar elemento seleccionado
            if(cbxHistorico.getSelectedItemPosition() > 0)
            {
                txtBuscar.setText(cbxHistorico.getSelectedItem().toString());
            } else {
                txtBuscar.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) { }
    }
}
