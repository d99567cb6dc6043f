/*
 * Settings dialog for a postcard view, with spinners for background, image, text size and text
 * color and a live preview. addComponentes finds the views and fills the spinners with the
 * purchased backgrounds and images and with the letra and colores resources, preselecting the
 * values given through the setters. It then registers this class as listener on all four spinners,
 * and every selection change redraws the whole preview from the current getters. Accept passes the
 * dialog to the button listener, which reads the choices with the getters, and the neutral button
 * opens the Tienda activity.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.Tienda;
import top.selvizo.catecismo.modelo.ModFondo;
import top.selvizo.catecismo.modelo.ModFondoImagen;
import top.selvizo.catecismo.objeto.ObjColorFondo;
import top.selvizo.catecismo.objeto.ObjFondo;
import top.selvizo.catecismo.objeto.ObjFondoImagen;

public class FDAjustesPostal extends FDialogo implements AdapterView.OnItemSelectedListener {
    private static final String TAG = "FDAjustesPostal";
    private Spinner cbxLetra;
    private  Spinner cbxFondo;
    private  Spinner cbxImagen;
    private  Spinner cbxColor;
    private TextView lblPrevioLetra;
    private ImageView imaPrevioFondo;
    private ImageView imaPrevioImagen;

    //Varibles
    private ArrayList<ObjFondo> lstFondos;
    /**
     * lstFondos and lstFondoImagenes are indexed by spinner position, so getoColorFondo,
     * getiImagen, getsFondo and getsImagen need each spinner to list its entries in the same order
     * as its list.
     */
    private ArrayList<ObjFondoImagen> lstFondoImagenes;

    /**
     * These names are used for preselection in mLLenarListas, so the setters must be called before
     * the dialog is built.
     */
    private String sLetra = "";
    private String sImagen = "";
    private String sFondo = "";
    private String sColor = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(R.layout.d_ajustes_postal);

        //Mostrar DialogBox
        builder.setView(v);
        builder.setTitle(oLenguaje.getsAjustes());
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                mListenerBoton.onDialogPositiveClick(FDAjustesPostal.this);
            }
        });

        builder.setNegativeButton(oLenguaje.getsCancelar(), null);
        builder.setNeutralButton(oLenguaje.getsTienda(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Iniciar activity tienda....
                oSesion.getModelo().mIrActivity(Tienda.class);
            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        //Obtener Componentes.
        cbxFondo = v.findViewById(R.id.cbxFondo);
        cbxImagen = v.findViewById(R.id.cbxImagen);
        cbxColor = v.findViewById(R.id.cbxColor);
        cbxLetra = v.findViewById(R.id.cbxLetra);
        imaPrevioFondo = v.findViewById(R.id.imaPrevioFondo);
        imaPrevioImagen = v.findViewById(R.id.imaPrevioImagen);
        lblPrevioLetra = v.findViewById(R.id.lblPrevioLetra);

        //Cargar Listas
        mLLenarListas ();

        //Eventos
        cbxFondo.setOnItemSelectedListener(this);
        cbxImagen.setOnItemSelectedListener(this);
        cbxLetra.setOnItemSelectedListener(this);
        cbxColor.setOnItemSelectedListener(this);
    }

    private void mLLenarListas ()
    {
        //Cargar Listas...
        lstFondos = ModFondo.getInstance().mConsultarComprados();
        lstFondoImagenes = ModFondoImagen.getInstance().mConsultarComprados();

        //Crear Listas...
        String[] arFondos = ModFondo.getInstance().mCrearLista();
        String[] arImagen = ModFondoImagen.getInstance().mCrearLista();

        //Llenar Listas...
        oSesion.getModelo().mLlenarCombo(cbxFondo, arFondos, sFondo);
        oSesion.getModelo().mLlenarCombo(cbxImagen, arImagen, sImagen);

        // Without an attached activity the letra and colores spinners stay empty, and getiLetra
        // and getsColor then have no selection to read.
        if(getActivity() != null)
        {
            //Obtener Recursos..
            String[] arLetras = getActivity().getResources().getStringArray(R.array.letra);
            String[] arColores = getActivity().getResources().getStringArray(R.array.colores);

            //Llenar Combos..
            oSesion.getModelo().mLlenarCombo(cbxLetra, arLetras, sLetra);
            oSesion.getModelo().mLlenarCombo(cbxColor, arColores, sColor);
        }
    }

    //Get and Set
    public int getiLetra ()
    {
        return Integer.parseInt(cbxLetra.getSelectedItem().toString());
    }

    public ObjColorFondo getoColorFondo()
    {
        // getSelectedItemPosition returns -1 when nothing is selected, and get(-1) then throws
        // IndexOutOfBoundsException.
        return lstFondos.get(cbxFondo.getSelectedItemPosition()).getoColorFondo();
    }

    public int getiImagen ()
    {
        return lstFondoImagenes.get(cbxImagen.getSelectedItemPosition()).getIdResImagen();
    }

    public int getiColor()
    {
        // Maps the color spinner position to a color, so the order of the colores array must match
        // these cases. Position 0 and any position above 9 give white, and position 4 gives red.
        int iColor = Color.WHITE;

        switch (cbxColor.getSelectedItemPosition())
        {
            case 1: //Negro
                iColor = Color.BLACK;
                break;

            case 2: //Azul
                iColor = Color.BLUE;
                break;

            case 3: //Verde
                iColor = Color.GREEN;
                break;

            case 4: //Rojo
                iColor = Color.RED;
                break;

            case 5: //Gris
                iColor = Color.GRAY;
                break;

            case 6: //Celeste
                iColor = Color.CYAN;
                break;

            case 7: //Amarillo
                iColor = Color.YELLOW;
                break;

            case 8: //Morado
                iColor = Color.MAGENTA;
                break;

            case 9: //Gris claro
                iColor = Color.LTGRAY;
                break;
        }

        return iColor;
    }

    public String getsFondo()
    {
        return lstFondos.get(cbxFondo.getSelectedItemPosition()).getsNombre();
    }
    public String getsImagen()
    {
        return lstFondoImagenes.get(cbxImagen.getSelectedItemPosition()).getsNombre();
    }
    public String getsColor()
    {
        return cbxColor.getSelectedItem().toString();
    }

    public void setsLetra(String sLetra) {
        this.sLetra = sLetra;
    }
    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }
    public void setsFondo(String sFondo) {
        this.sFondo = sFondo;
    }
    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    //Event
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        //Actualizar la vista previa.
        try{
            //Preview de Fondo.
            this.imaPrevioFondo.setBackground(
                    oSesion.getModelo().mCrearFondo(imaPrevioFondo, getoColorFondo()));

            //Preview de Imagen.
            this.imaPrevioImagen.setBackgroundResource(getiImagen());

            //Preview de Letra.
            this.lblPrevioLetra.setTextSize(getiLetra());

            //Color de Letra
            this.lblPrevioLetra.setTextColor(getiColor());

            //Crear Fondo.
            this.lblPrevioLetra.setBackground(
                    oSesion.getModelo().mCrearFondo(lblPrevioLetra, getoColorFondo()));

        }catch (Exception e)
        {
            oSesion.getLibLog().mLog (TAG, e.getMessage());
        }
    }

    /**
     * No action is taken, so the preview stays as last drawn.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
