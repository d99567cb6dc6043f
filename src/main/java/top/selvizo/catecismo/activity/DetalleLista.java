/*
 * Shows the list held in the session with its articles in a one-page pager, and records each
 * opening as a view. On creation it updates the list's opinion record (view count, downloaded
 * flag, owner, type) and saves it through ModOpinion. It also raises the session's view counter
 * and checks the view achievement. The floating button toggles the favorite flag in that same
 * opinion. The menu opens confirm, opinion and share dialogs, and their confirmations return to
 * onDialogPositiveClick, which tells them apart by comparing the dialog with the stored fields.
 * Lists owned by the server hide the edit and delete options.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.modelo.hilo.HiloEliminar;
import top.selvizo.catecismo.modelo.hilo.HiloEnviaOpinion;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.ObjOpinion;

/**
 * Muestra un detalle de un Objeto LIsta.
 */
@SuppressWarnings({"deprecation", "ALL"})
public class DetalleLista extends App {

    // <editor-fold defaultstate="collapsed" desc="Variables Locales">
    private ObjLista oObjeto;
    //Modelo
    private ModLista modLista;
    // Saves the opinion record that carries this list's view count, favorite flag and rating.
    private ModOpinion modOpinion;
    // Dialogs
    private FDConfirmar dConfirmar;
    // Kept apart from dConfirmar because both are FDConfirmar instances, and onDialogPositiveClick
    // tells an edit confirmation from a delete confirmation only by which reference the dialog
    // matches.
    private FDConfirmar dEliminar;
    private FDOpinion dOpinar;
    //Fragmentos
    private FLArticuloDetalle listaContenido;
    //Otras
    private static final String TAG = "DetalleLista";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Default">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle_lista);

        // The grey favorite icon is only the starting image; mIcono sets the real one once the
        // list's favorite state is read.
        setiResImagenBoton(R.drawable.favoritos_gris);

        // mDatosIniciales must run before addComponentes, because addComponentes reads oObjeto for
        // the title and the owner check.
        mDatosIniciales();
        addComponentes();
    }
// Default  </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Datos y Componentes">
    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modLista = ModLista.getInstance();
        modOpinion = ModOpinion.getInstance();
        // oObjeto is the same object the session returns, so the opinion changes below are also
        // seen through oSesion.
        oObjeto = oSesion.getoLista();
        // Both the id and the content id take the list id, and the user and type are set, so the
        // saved opinion is keyed to this list for the current user.
        oObjeto.getoOpinion().setiId(oObjeto.getiId());
        oObjeto.getoOpinion().setiIdCon(oObjeto.getiId());
        oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
        oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
        // Each opening adds one view (a count of 3 becomes 4) and sets the downloaded flag to 1
        // before saving.
        oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
        oObjeto.getoOpinion().setiDescargado(1);
        modOpinion.mGuardar(oObjeto.getoOpinion());
        // onResume reads this flag, so the article list also refreshes right after onCreate.
        oSesion.setbActualizar(true);
        oSesion.getoContador().setiVistos(oSesion.getoContador().getiVistos() + 1);
        // The achievement check runs on the session's activity, with the counter already
        // incremented.
        oSesion.getoActivity().mValidarLogro(ObjConstante.LOGRO_VER, oSesion.getoContador().getiVistos());
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        tbHerramientas.setTitle(oObjeto.getsNombre());
        btnFlotante.setOnClickListener(this);

        listaContenido = new FLArticuloDetalle();
        adapter.addFragment(listaContenido, oSesion.getoLenguaje().getsContenido());
        vpPagina.setAdapter(adapter);

        TextView lblEditar = findViewById(R.id.lblEditar);
        TextView lblEliminar = findViewById(R.id.lblEliminar);
        LinearLayout llTuto2 = findViewById(R.id.llTuto2);

        // For server-owned lists the edit and delete labels and the second tutorial block are
        // hidden. Other owners keep them.
        if (oObjeto.getiIdPro() == ObjConstante.PROPIETARIO_SERVIDOR) {
            lblEditar.setVisibility(View.GONE);
            lblEliminar.setVisibility(View.GONE);
            llTuto2.setVisibility(View.GONE);
        }

        // mIcono also installs the toolbar as the support action bar, which the options menu
        // needs.
        mIcono();
    }
// Datos y Componentes  </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Herramientas">
    @SuppressWarnings("deprecation")
    private void mIcono() {
        tbHerramientas.setTitle(oObjeto.getsNombre());
        setSupportActionBar(tbHerramientas);

        int imagen;
        if (oObjeto.isFavorito()) {
            imagen = R.drawable.favoritos;
        } else {
            imagen = R.drawable.favoritos_gris;
        }
        btnFlotante.setImageResource(imagen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_detalle_lista, menu);

        // Items are hidden by position (first and third), so reordering m_detalle_lista changes
        // which options server-owned lists lose.
        if (oObjeto.getiIdPro() == ObjConstante.PROPIETARIO_SERVIDOR) {
            menu.getItem(0).setVisible(false);
            menu.getItem(2).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itmAyuda:
                // Toggles the help panel between visible and gone.
                int iVisibilidad = 0;
                if (llAyuda.getVisibility() == View.VISIBLE) {
                    iVisibilidad = View.GONE;
                } else {
                    iVisibilidad = View.VISIBLE;
                }
                llAyuda.setVisibility(iVisibilidad);
                break;

            case R.id.itmEditar:
                dConfirmar = new FDConfirmar();
                dConfirmar.setsTitulo("");
                dConfirmar.setsMensaje(oSesion.getoLenguaje().getsPreguntaEditarLista());
                dConfirmar.show(getSupportFragmentManager(), "dConfirmar");
                break;

            case R.id.itmEliminar:
                dEliminar = new FDConfirmar();
                dEliminar.setsTitulo("");
                dEliminar.setsMensaje(oSesion.getoLenguaje().getsPreguntaBorrarLista());
                dEliminar.show(getSupportFragmentManager(), oSesion.getoLenguaje().getsBorrar());
                break;

            case R.id.itmOpinar:
                dOpinar = new FDOpinion();
                dOpinar.setoObjeto(oObjeto.getoOpinion());
                dOpinar.show(getSupportFragmentManager(), oLenguaje.getsOpinion());
                break;

            case R.id.itmCompartir:
                // Sharing needs that store item to be bought and at least one article selected.
                // The postcard is built before the dialog is shown.
                if (ModTienda.getInstance().isComprado(7007)) {
                    if (isSeleccionado()) {
                        mListaCompartir();
                        FDCompartir dCompartir = new FDCompartir();
                        dCompartir.show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                    } else {
                        mMensaje(TAG, oLenguaje.getsNoSeleccion());
                    }
                } else {
                    mMensaje(TAG, oLenguaje.getsAdquirirFuncionalidad());
                }
                break;

            default:
                // Any other item id, including the toolbar's up button, closes the screen.
                finish();
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);

            // The favorite flag is a toggle: 0 becomes 1, and any nonzero value becomes 0.
            int favorito = oObjeto.getoOpinion().getiFavorito();
            favorito = favorito == 0 ? 1 : 0;
            oObjeto.getoOpinion().setiFavorito(favorito);

            // The change is saved at once, and then the button icon is redrawn.
            modOpinion.mGuardar(oObjeto.getoOpinion());
            mIcono();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dConfirmar) {
            // The editor works on the same session list, and this screen closes so that it is not
            // left behind the editor.
            oSesion.getModelo().mIrActivity(EdicionLista.class);
            finish();
        } else if (dialog == dOpinar) {
            // Only the rating fields come from the dialog's object. The view and favorite values
            // already in the list's opinion are kept before it is sent in the background.
            ObjOpinion oOpinion = dOpinar.getoObjeto();
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdCon(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oOpinion.getiIdUsu());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            oObjeto.getoOpinion().setiMeGusta(oOpinion.getiMeGusta());
            oObjeto.getoOpinion().setiCorregir(oOpinion.getiCorregir());
            oObjeto.getoOpinion().setiEstrellas(oOpinion.getiEstrellas());
            oObjeto.getoOpinion().setsComentarios(oOpinion.getsComentarios());
            //Se envía a la central
            new HiloEnviaOpinion(oObjeto.getoOpinion()).execute();
        } else if (dialog == dEliminar) {
            // Ejecuto la eliminacion de datos
            new HiloEliminar().execute();
        }
    }
    // Herramientas </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Métodos">
    @Override
    public void mEliminar() {
        // Deletes by list id and session user. Only a positive result reloads the lists with an
        // empty filter and flags a refresh.
        int iResultado = modLista.mEliminar(oObjeto.getiId(), oSesion.getoUsuario().getiId());
        if (iResultado > 0) {
            modLista.mConsultar("");
            oSesion.setbActualizar(true);
        }
    }

    @Override
    public void mBuscar() {
        // Server lists only update their opinion (one more view, downloaded). User lists first
        // save the list itself and leave the downloaded flag alone. Any other owner value does
        // nothing.
        if (oObjeto.getiIdPro() == ObjConstante.PROPIETARIO_SERVIDOR) {
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
            oObjeto.getoOpinion().setiDescargado(1);
            modOpinion.mGuardar(oObjeto.getoOpinion());
            oSesion.setbActualizar(true);
        } else if (oObjeto.getiIdPro() == ObjConstante.PROPIETARIO_USUARIO) {
            modLista.mGuardar(oObjeto);
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
            modOpinion.mGuardar(oObjeto.getoOpinion());
            oSesion.setbActualizar(true);
        }
    }

    @Override
    public void mAjustes() {
        // Articles are looked up again from the list's reference string only when the owner id is
        // not negative. The fragment refreshes either way.
        if (oObjeto.getiIdPro() >= 0) {
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
        }
        listaContenido.mActualizar();
    }
// Métodos  </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Valor de Clase">
    @Override
    protected void onResume() {
        super.onResume();
        // The ad handler is bound to this activity on every resume, because other screens also set
        // it.
        oSesion.getoAnuncio().setActivity(this);
        if (oSesion.isbActualizar()) {
            listaContenido.mActualizar();
        }
    }

    /**
     * Verifica si por lo menos hay un articulo seleccionado.
     *
     * @return true si hay artículos seleccionados, false si no hay ninguno.
     */
    private boolean isSeleccionado() {
        // Stops at the first selected article. An empty session list gives false.
        boolean bExiste = false;
        for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
            if (oArticulo.isbSeleccionado()) {
                bExiste = true;
                break;
            }
        }
        return bExiste;
    }

    /**
     * Completa la información para compartir un contenido.
     */
    private void mListaCompartir() {
        ObjLista oLista = new ObjLista();
        // The shared list takes its name from the session's current content, not from the list
        // shown here.
        oLista.setsNombre(oSesion.getoContenido().getsNombre());
        oLista.setLstArticulos(mListaSeccion());

        StringBuilder sSeccion = new StringBuilder();
        for (int i = 0; i < oLista.getLstArticulos().size(); i++) {
            ObjArticulo oArticulo = oLista.getLstArticulos().get(i);
            // Only paragraph 0 of an article gets a header of the article word, id and section
            // wrapped in "_*" and "*_". Later paragraphs carry only text.
            String sTexto = oArticulo.getiParrafo() == 0 ? "_*" + oLenguaje.getsArticulo() + " " + oArticulo.getsId() + " " + oArticulo.getsApartado() + "*_" : "";
            sTexto += " " + nAplicacion.mDesencriptar(oArticulo.getsContenido());
            // A stored content that ends in a period is followed by a newline. Any other ending is
            // followed by a space.
            String sFin = oArticulo.getsContenido().charAt(oArticulo.getsContenido().length() - 1) == '.' ? "\n" : " ";
            sTexto += sFin;
            if (i < oLista.getLstArticulos().size() - 1) {
                // An article whose next item's id is not its own id plus "1" closes a group. Ids
                // "12" then "121" stay together, while "12" then "13" get a blank line, because a
                // space ending adds "\n\n" and a newline ending adds one more "\n".
                if (!(oArticulo.getsId() + "1").equals(oLista.getLstArticulos().get(i + 1).getsId())) {
                    sTexto += sFin.equals(" ") ? "\n\n" : "\n";
                }
            }
            sSeccion.append(sTexto);
        }

        // Trimming drops the leading space of a headerless first article and the trailing breaks
        // of the last one.
        oLista.setsContenido(sSeccion.toString().trim());
        nAplicacion.mCrearPostal(oLista);
    }

    /**
     * Recopila todos los elementos por referencia seleccionados.
     *
     * @return Lista de artículos por referencia.
     */
    private ArrayList<ObjArticulo> mListaSeccion() {
        // Keeps the order of the session's article list.
        ArrayList<ObjArticulo> oLstArticulos = new ArrayList<>();
        for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
            if (oArticulo.isbSeleccionado()) {
                oLstArticulos.add(oArticulo);
            }
        }
        return oLstArticulos;
    }
    // Valor  </editor-fold>

}
