/*
 * Base of these dialogs. onAttach takes both listener interfaces from the host context. Each
 * subclass calls addComponentes from onCreateDialog to get a fresh AlertDialog.Builder, an
 * optional inflated view carrying an ad banner, and the shared session, language and configuration
 * singletons. The subclass then adds its title and buttons and returns the built dialog.
 */
package top.selvizo.catecismo.activity.fragmento.dialogo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.configuracion.IDialogListener;
import top.selvizo.catecismo.activity.configuracion.IDialogListenerLista;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLenguaje;
import top.selvizo.catecismo.objeto.ObjSesion;

class FDialogo extends DialogFragment {
    View v; //View actual del dialogo
    AlertDialog.Builder builder;
    IDialogListenerLista mListenerLista;  //Listener para las listas emergentes
    IDialogListener mListenerBoton; //Listener para las ventanas con Botones
    final ObjSesion oSesion = ObjSesion.getInstance();
    final ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());
    final ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(getContext());
    String sTitulo = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement both interfaces even when a given dialog uses only one;
            // otherwise attaching fails with a ClassCastException naming the context.
            mListenerLista = (IDialogListenerLista) context;
            mListenerBoton = (IDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " debe implementar IDialogListenerLista y IDialogListener");
        }//catch
    }//onAttach

    void addComponentes(int iLayout) {
        // The builder and the inflater both need the activity, so without one the error is logged
        // and creation aborts.
        if (getActivity() == null) {
            oSesion.getLibLog().mLog(oLenguaje.getsError());
            throw new NullPointerException();
        }//if

        builder = new AlertDialog.Builder(getActivity());
        //Sin layout se conserva la vista actual
        if (iLayout != 0) {
            v = getActivity().getLayoutInflater().inflate(iLayout, null);
        }//if

        if (v != null) {
            // Every inflated layout is expected to contain the flPublicidad frame, which receives
            // the banner.
            FrameLayout frLayout = v.findViewById(R.id.flPublicidad);
            frLayout.addView(oSesion.getoAnuncio().mPublicidad(ObjConstante.PUB_BANNER_ADMOB));
        }//if
    }//addComponentes

    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }//setsTitulo
}//FDialogo
