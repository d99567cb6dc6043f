/*
 * Edits the user's opinion: a like checkbox, a star rating up to five and a comment. setoObjeto
 * supplies the existing opinion before the dialog is created, and addComponentes copies it into
 * the widgets. On accept, the host reads a fresh opinion that getoObjeto builds from the widgets.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjOpinion;

public class FDOpinion extends FDialogo {
    private ObjOpinion oObjeto;

    private CheckBox chkMeGusta;
    private RatingBar barEstrella;
    private TextView txtComentarios;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_opinion);
        builder.setView(v);
        builder.setTitle(oLenguaje.getsValorar());

        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListenerBoton.onDialogPositiveClick(FDOpinion.this);
            }
        });//OnClickListener

        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }//onCreateDialog

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
        chkMeGusta = v.findViewById(R.id.chkMeGusta);
        barEstrella = v.findViewById(R.id.barEstrella);
        barEstrella.setMax(5);
        txtComentarios = v.findViewById(R.id.txtComentarios);

        // Without a previous opinion these calls fail, the error is logged and the widgets keep
        // their defaults.
        try {
            chkMeGusta.setChecked(oObjeto.getiMeGusta() == 1);
            txtComentarios.setText(oObjeto.getsComentarios());
            barEstrella.setProgress(oObjeto.getiEstrellas());
        } catch (Exception e) {
            oSesion.getLibLog().mLog(e.getMessage());
        }//catch
    }//addComponentes

    public void setoObjeto(ObjOpinion oObjeto) {
        this.oObjeto = oObjeto;
    }//setoObjeto

    /**
     * Builds a new object instead of updating the one passed in, so only the session user's id,
     * the like flag, the stars and the comment are set; like is stored as 1 or 0.
     */
    public ObjOpinion getoObjeto() {
        ObjOpinion oOpinion = new ObjOpinion();

        oOpinion.setiIdUsu(oSesion.getoUsuario().getiId());
        oOpinion.setiMeGusta(chkMeGusta.isChecked() ? 1 : 0);
        oOpinion.setiEstrellas(barEstrella.getProgress());
        oOpinion.setsComentarios(txtComentarios.getText().toString());

        return oOpinion;
    }//getoObjeto
}
