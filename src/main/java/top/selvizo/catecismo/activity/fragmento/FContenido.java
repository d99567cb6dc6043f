/*
 * Shows one content entry from the session as a scrollable page. onCreate takes the entry from the
 * session singleton. onCreateView inflates the layout, looks up the text views and sizes them from
 * the session configuration, then fills in the title and the decrypted description. Any exception
 * during that setup goes to the session activity's message method, and the inflated view is
 * returned either way.
 */
package top.selvizo.catecismo.activity.fragmento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjSesion;

public class FContenido extends Fragment
{
    private static final String TAG = "FContenido";
    private ScrollView llContenido;

    //Variable Globales de clase
    private ObjSesion oSesion;
    private ObjContenido oObjeto;

    //Variables Globales de Componentes Graficos
    private TextView txtTitulo;
    private TextView txtContenido;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Instanciar
        oSesion = ObjSesion.getInstance();
        // The entry is read once here, so the fragment shows whatever the session held when it was
        // created, not later changes.
        oObjeto = oSesion.getoContenido();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Agregando Vista del contenido....
        llContenido = (ScrollView) inflater.inflate(R.layout.f_contenido, container, false);

        try
        {
            //Agregar Componentes a la Pantalla...
            addComponentes();

            //Cargar Contenido
            mContenido();
        }catch (Exception e)
        {
            oSesion.getoActivity().mMensaje (TAG, e.getMessage());
        }

        return llContenido;
    }

    private void addComponentes()
    {
        ImageView imaPortada = llContenido.findViewById(R.id.imaPortada);
        txtTitulo = llContenido.findViewById(R.id.txtTitulo);
        TextView txtCategoria = llContenido.findViewById(R.id.txtCategoria);
        txtContenido = llContenido.findViewById(R.id.txtContenido);

        //Tamanios dinamicos.
        txtTitulo.setTextSize(oSesion.getoConfiguracion().getiLetraE());
        txtCategoria.setTextSize(oSesion.getoConfiguracion().getiLetraC());
        txtContenido.setTextSize(oSesion.getoConfiguracion().getiLetraD());
    }

    void mContenido() {
        txtTitulo.setText (oObjeto.getsNombre());
        // The description is stored encrypted and goes through the model's mDesencriptar before
        // display, while the title is shown as stored.
        txtContenido.setText(oSesion.getModelo().mDesencriptar(oObjeto.getsDescripcion()));
    }
}
