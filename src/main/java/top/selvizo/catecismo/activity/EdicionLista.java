/*
 * Edits the list held in the session. The floating button opens an add dialog for the articles of
 * a fixed content. Confirmed articles are appended unless their reference is already in the list.
 * Saving takes the name and description from the save dialog and the articles' references joined
 * by "#", and stores them through ModLista in a background task. The open dialog swaps in another
 * saved list, rebuilt from its references. mGuardar leaves its result text in sMensaje, and
 * mAjustes shows it.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAgregarContenido;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDElegirContenido;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDGuardarLista;
import top.selvizo.catecismo.activity.fragmento.lista.FLEdicion;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.hilo.HiloGuardar;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.enumerado.ETipoObjeto;

/**
 * Módulo de creación de listas.
 */
@SuppressWarnings("deprecation")
public class EdicionLista extends App {

    // <editor-fold defaultstate="collapsed" desc="Variables Locales">
    // Variables
    private ObjLista oObjeto;
    /**
     * Result text of the last save, shown by mAjustes. It is empty until a save runs.
     */
    private String sMensaje;
    //Modelo
    private ModLista modLista;
    //Diálogos
    private FDGuardarLista dGuardar;
    private FDAbrirLista dAbrir;
    private FDAgregarContenido dAgregar;
    private FDElegirContenido dElegirContenido;
    //Fragmentos
    private FLEdicion listaEdicion;
    //Otros
    private static final String TAG = "EdicionLista";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Default">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edicion_lista);
        setiResImagenBoton(R.drawable.agregar);
        mDatosIniciales();
        addComponentes();
    }
    // Default </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Métodos Heredados">
    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modLista = ModLista.getInstance();
        oObjeto = oSesion.getoLista();
        oSesion.setiPosicion(-1);
        sMensaje = "";
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        tbHerramientas.setTitle(oObjeto.getsNombre());
        setSupportActionBar(tbHerramientas);
        btnFlotante.setOnClickListener(this);

        // Inyecto el fragmento al paginador
        listaEdicion = new FLEdicion();
        adapter.addFragment(listaEdicion, oSesion.getoLenguaje().getsContenido());
        vpPagina.setAdapter(adapter);
    }
    // Heredados </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Herramientas">
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_edicion_lista, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itmAbrir:
                dAbrir = new FDAbrirLista();
                dAbrir.show(getSupportFragmentManager(), oSesion.getoLenguaje().getsAbrir());
                break;

            case R.id.itmAyuda:
                int iVisibilidad = 0;
                if (llAyuda.getVisibility() == View.VISIBLE) {
                    iVisibilidad = View.GONE;
                } else {
                    iVisibilidad = View.VISIBLE;
                }
                llAyuda.setVisibility(iVisibilidad);
                break;

            case R.id.itmGuardar:
                dGuardar = new FDGuardarLista();
                // Id 0 marks a list that was never saved, so the dialog starts empty. Saved lists
                // pre-fill their name and description.
                dGuardar.setNombre(oObjeto.getiId() == 0 ? "" : oObjeto.getsNombre());
                dGuardar.setDescripcion(oObjeto.getiId() == 0 ? "" : oObjeto.getsDescripcion());
                dGuardar.show(getSupportFragmentManager(), oSesion.getoLenguaje().getsGuardar());
                break;
            default:
                finish();
        }
        return true;
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int posicion) {
        if (dialog == dAbrir) {
            // The chosen list replaces both oObjeto and the session list, and its articles are
            // rebuilt from its stored reference string.
            oObjeto = dAbrir.getoLista(posicion);
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
            oSesion.setoLista(oObjeto);
            mRefrescar();
        } else if (dialog == dElegirContenido) {
            // The chosen content becomes the session content, and its articles are loaded by id
            // before the add dialog reads them.
            oSesion.setoContenido(dElegirContenido.getoContenido(posicion));
            oSesion.getoContenido().setLstArticulos(ModArticulo.getInstance().mConsultar(oSesion.getoContenido().getiId()));
            dAgregar = new FDAgregarContenido();
            dAgregar.show(getSupportFragmentManager(), oLenguaje.getsAgregar());
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dGuardar) {
            // The name is checked before the articles, so an empty name is reported even when the
            // list is empty too. The save thread starts only when both are present.
            if (!dGuardar.getNombre().equals("")) {
                if (oObjeto.getLstArticulos().size() > 0) {
                    HiloGuardar hiloGuardar = new HiloGuardar();
                    hiloGuardar.execute();
                } else {
                    mMensaje(TAG, oLenguaje.getsCampoObligatorio() + ": " + oLenguaje.getsContenido());
                }
            } else {
                mMensaje(TAG, oLenguaje.getsCampoObligatorio() + ": " + oLenguaje.getsNombre());
            }
        } else if (dialog == dAgregar) {
            int iRepetidos = 0;
            // mIndices are positions in the session content's article list. For example, picking 3
            // articles where 1 is already listed adds 2 and reports 1 repeated. An article added
            // earlier in this same loop also counts as already listed.
            for (int i = 0; i < dAgregar.mIndices().size(); i++) {
                ObjArticulo oArticulo = oSesion.getoContenido().getLstArticulos().get(dAgregar.mIndices().get(i));
                boolean bNuevo = true;

                // Agrego el artículo si no se repite.
                for (int j = 0; j < oObjeto.getLstArticulos().size(); j++) {
                    if (oArticulo.getsReferencia().equals(oObjeto.getLstArticulos().get(j).getsReferencia())) {
                        bNuevo = false;
                        break;
                    }
                }

                // bNuevo stays true when no match was found, and only then is the article added.
                if (bNuevo) {
                    oObjeto.getLstArticulos().add(oArticulo);
                } else {
                    iRepetidos += 1;
                }
            }

            // The fragment is refreshed even when every pick was a repeat.
            listaEdicion.mActualizar();

            if (iRepetidos > 0) {
                mMensaje(TAG, oLenguaje.getsContenidoRepetido() + ": " + iRepetidos);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            // Elijo el contenido e inicio el dialogo
            oSesion.setoContenido(oSesion.getoContenido(ObjConstante.ID_CONTENIDO));
            oSesion.getoContenido().setLstArticulos(ModArticulo.getInstance().mConsultar(oSesion.getoContenido().getiId()));
            dAgregar = new FDAgregarContenido();
            dAgregar.show(getSupportFragmentManager(), oLenguaje.getsAgregar());
        }
    }
    // Herramientas </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Atendiendo Hebras">
    @Override
    public void mGuardar() {
        // Must run first, so the saved list carries the dialog's name and description and the
        // joined references.
        mAsignarObjeto();

        // A result above 0 means success; a new list (id 0) then takes its id from the
        // configuration's sequence, and only successful saves raise the list counter and
        // achievement.
        boolean bNueva = oObjeto.getiId() == 0;
        long iResultado = modLista.mGuardar(oObjeto);
        if (iResultado > 0) {
            if (bNueva) oObjeto.setiId(oConfiguracion.getiUsuSecLista());
            sMensaje = oLenguaje.getsGuardarExito();

            modLista.mConsultar("");
            // The user's lists are backed up on the web service after each save.
            modLista.mGuardarRespaldoWS();
            oSesion.setbActualizar(true);

            //Contador y Logro
            oContador.setiCrearListas(oContador.getiCrearListas() + 1);
            mValidarLogro(ObjConstante.LOGRO_CREAR_LISTA, oContador.getiCrearListas());
        } else {
            sMensaje = oLenguaje.getsGuardarError();
        }
    }
    // Hebras </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Métodos">
    /**
     * Asigna los valores al objeto lista que se va almacenar en la base de datos.
     */
    private void mAsignarObjeto() {
        oObjeto.setiId(oObjeto.getiId());
        oObjeto.setsNombre(dGuardar.getNombre());
        oObjeto.setsDescripcion(dGuardar.getDescripcion());
        // Every save stores the list as a normal list owned by the user, whatever its owner was
        // before.
        oObjeto.seteTipoObjeto(ETipoObjeto.NORMAL);
        oObjeto.setiIdPro(ObjConstante.PROPIETARIO_USUARIO);

        // Seteo el campo de artículos
        StringBuilder sbCadena = new StringBuilder();
        // References are joined with "#", so A, B and C give "A#B#C", the same form the open
        // dialog's path reads back by reference.
        for (int i = 0; i < oObjeto.getLstArticulos().size(); i++) {
            ObjArticulo oArticulo = oObjeto.getLstArticulos().get(i);
            sbCadena.append((i == 0) ? oArticulo.getsReferencia() : "#" + oArticulo.getsReferencia());
        }
        oObjeto.setsContenido(sbCadena.toString());
    }

    @Override
    public void mAjustes() {
        // The title shows the dialog's name only after a save has assigned it.
        tbHerramientas.setTitle(oObjeto.getsNombre());
        mMensaje(TAG, sMensaje);
    }

    @Override
    public void mRefrescar() {
        // Called after a list is opened, so the title and articles show the newly loaded list.
        tbHerramientas.setTitle(oObjeto.getsNombre());
        listaEdicion.mActualizar();
    }
    // Métodos </editor-fold>
}
