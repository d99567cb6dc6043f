/*
 * Dialog for editing the user's comment on one article. setoObjeto must be called before the
 * dialog is built, because addComponentes shows the article's decrypted text and its current
 * comment from that object. Saving writes the edited text into the article's opinion, stores the
 * opinion through ModOpinion, tells the user it succeeded and asks the session activity to
 * refresh.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.objeto.ObjArticulo;

public class FDComentario extends FDialogo {
    private static final String TAG = "FDComentario";
    //Variables globales
    private ObjArticulo oObjeto;

    //Componentes
    private TextView lblArticulo;
    private AutoCompleteTextView txtComentarios;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addComponentes(R.layout.d_comentario);

        //Mostrar
        builder.setView(v);
        builder.setTitle(oLenguaje.getsMiComentarioSobre());
        builder.setPositiveButton(oLenguaje.getsGuardar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                mGuardarOpinion();
            }
        });
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        //Obtener Componentes
        lblArticulo = v.findViewById(R.id.lblArticulo);
        txtComentarios = v.findViewById(R.id.txtComentarios);

        //Cargar Informacion.
        //Informacion del articulo y comentario.
        lblArticulo.setText(oSesion.getModelo().mDesencriptar(oObjeto.getsContenido()));
        // The field starts with the stored comment, so saving without edits writes the same text
        // back.
        txtComentarios.setText(oObjeto.getoOpinion().getsComentarios());
    }

    public void setoObjeto(ObjArticulo oObjeto) {
        this.oObjeto = oObjeto;
    }

    private void mGuardarOpinion ()
    {
        //Actualizar Propiedades del objeto.
        oObjeto.getoOpinion().setsComentarios(txtComentarios.getText().toString());

        //Guardar Opinion
        ModOpinion.getInstance().mGuardar(oObjeto.getoOpinion());

        //Decirle al usuario que la nota fue guardada exitosamente.
        oSesion.getoActivity().mMensaje(TAG, oLenguaje.getsActualizarExito());

        // The update flag is raised before mRefrescar is called, so the refresh already sees it.
        oSesion.setbActualizar(true);
        oSesion.getoActivity().mRefrescar ();
    }
}
