/*
 * Shows the search results screen and acts on the articles the user has marked in it. The article
 * list, search term and term list all live in the session object; Detalle fills them before
 * opening this screen, and a new search here overwrites them. Menu actions can read articles
 * aloud, append them to a saved list, or build a shareable card, and each one first passes a store
 * purchase check. The dialog callbacks tell dialogs apart by comparing the instance with the
 * fields that opened them, so each field must be assigned before its dialog is shown.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloBusqueda;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjLista;
import top.selvizo.catecismo.objeto.ObjSesion;

public class Busqueda extends App {
    public static final String TAG = "Busqueda";
    /**
     * Dialog fields are kept only so the shared dialog callbacks can recognise which dialog
     * answered; each menu tap replaces the field with a new instance.
     */
    private FDAbrirLista dAbrirLista;
    private FDConfirmar dReproducirTodo;
    private FDBuscar dBuscar;
    /**
     * The single results page; it is refreshed after a new search and whenever mRefrescar is
     * called.
     */
    private FLArticuloBusqueda flArticulosBusqueda;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_busqueda);
        mDatosIniciales();
        addComponentes();
    }

    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
    }

    @Override
    public void addComponentes() {
        super.addComponentes();
        // The title comes from the session's current search text, so it shows the term Detalle
        // stored before opening this screen.
        getSupportActionBar().setTitle(oSesion.getsBuscar());
        flArticulosBusqueda = new FLArticuloBusqueda();
        adapter.addFragment(flArticulosBusqueda, oLenguaje.getsResultados());
        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        // There is only one page, so the tab strip adds nothing and is hidden.
        tlPestanas.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_articulo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itmAudio:
                // Every feature in this menu is gated by a purchase id; without the purchase the
                // acquire-feature dialog opens instead of the action.
                if (ModTienda.getInstance().isComprado(7015)) {
                    // The audio item toggles: a tap while speech is playing only stops it.
                    if (ttsAudio.isSpeaking()) {
                        ttsAudio.stop();
                    } else {
                        // With nothing selected, the user is asked to confirm reading the whole
                        // list; a yes is handled in onDialogPositiveClick under dReproducirTodo.
                        if (isSeleccionado()) {
                            try {
                                StringBuilder sbTexto = new StringBuilder();
                                for (ObjArticulo objArticulo : oSesion.getLstArticuloDetalles()) {
                                    if (objArticulo.isbSeleccionado()) {
                                        // Each selected article is decrypted, cut from the offset
                                        // of the first space in its stored content, has '='
                                        // replaced by spaces, and ends with a newline. If the
                                        // stored content has no space, indexOf gives -1, substring
                                        // throws, and the catch shows the message.
                                        String sTexto = nAplicacion.mDesencriptar(objArticulo.getsContenido());
                                        sTexto = sTexto.substring(objArticulo.getsContenido().indexOf(" "));
                                        sbTexto.append(sTexto.replace("=", " "));
                                        sbTexto.append("\n");
                                    }
                                }
                                // QUEUE_FLUSH drops any speech still queued, so only this text is
                                // spoken.
                                ttsAudio.speak(sbTexto.toString(), TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception oException) {
                                mMensaje(TAG, oException.getMessage());
                            }
                        } else {
                            dReproducirTodo = new FDConfirmar();
                            dReproducirTodo.setsMensaje(oLenguaje.getsReproducirTodo());
                            dReproducirTodo.show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                        }
                    }
                } else {
                    new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            case R.id.itmAgregar:
                if (ModTienda.getInstance().isComprado(7012)) {
                    if (isSeleccionado()) {
                        // The neutral answer of this dialog is handled in onDialogNeutralClick,
                        // which turns the selection into a new list; an item click appends the
                        // selection to an existing list.
                        dAbrirLista = new FDAbrirLista();
                        dAbrirLista.setbCrearNueva(true);
                        dAbrirLista.setsTitulo(oLenguaje.getsAgregarSeleccion());
                        dAbrirLista.show(getSupportFragmentManager(), oLenguaje.getsLista());
                    } else mMensaje(TAG, oLenguaje.getsNoSeleccion());
                } else {
                    new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            case R.id.itmCompartir:
                if (ModTienda.getInstance().isComprado(7007)) {
                    if (isSeleccionado()) {
                        // The shareable card is built from the selection before the share dialog
                        // opens.
                        mListaCompartir();
                        FDCompartir dCompartir = new FDCompartir();
                        dCompartir.show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                    } else mMensaje(TAG, oLenguaje.getsNoSeleccion());
                } else {
                    new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            case R.id.itmBuscar:
                if (ModTienda.getInstance().isComprado(7011)) {
                    dBuscar = new FDBuscar();
                    dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
                } else {
                    new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            // Any other item, including home, clears the session's search term and term list
            // before closing, so the session no longer holds this search.
            default:
                oSesion.setsBuscar("");
                oSesion.setLstBuscar(new ArrayList<String>());
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int position) {
        // An item click means the user picked an existing list; the selection is appended to it
        // and the session is told to refresh.
        if (dialog == dAbrirLista) {
            mGuardarLista(position);
            ObjSesion.getInstance().setbActualizar(true);
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dBuscar) {
            try {
                // The term and term list are written to the session first, because mPiePagina
                // reads the term back from it.
                oSesion.setsBuscar(dBuscar.getBuscar());
                oSesion.setLstBuscar(dBuscar.getLstBuscar());
                flArticulosBusqueda.mActualizar();
                mPiePagina();
                // Only searches of three or more characters count toward the counter, while any
                // non-empty search is stored in the history trimmed. The length test is on the
                // untrimmed text, so "ab " counts.
                if(dBuscar.getBuscar().length() >= 3) oConfiguracion.getoContador().setiBuscados(oConfiguracion.getoContador().getiBuscados() + 1);

                if(!dBuscar.getBuscar().equals("")){
                    nAplicacion.mAgregarHistorico(dBuscar.getBuscar().trim());
                }
            } catch (Exception oException) {
                mMensaje(TAG, oException.getMessage());
            }
        }
        // Unlike the audio menu item, this path reads every article in the list, selected or not,
        // using the same decrypt-and-cut steps.
        if (dialog == dReproducirTodo) {
            try {
                StringBuilder sbTexto = new StringBuilder();
                for (ObjArticulo objArticulo : oSesion.getLstArticuloDetalles()) {
                    String sTexto = nAplicacion.mDesencriptar(objArticulo.getsContenido());
                    sTexto = sTexto.substring(objArticulo.getsContenido().indexOf(" "));
                    sbTexto.append(sTexto.replace("=", " "));
                    sbTexto.append("\n");
                }
                ttsAudio.speak(sbTexto.toString(), TextToSpeech.QUEUE_FLUSH, null);
            } catch (Exception oException) {
                mMensaje(TAG, oException.getMessage());
            }
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
        if (dialog == dAbrirLista) {
            // A new list takes the default create-list name, the current user's id, the selected
            // articles and user ownership; it goes to EdicionLista through the session.
            ObjLista objLista = new ObjLista();
            objLista.setsNombre(oLenguaje.getsCrearLista());
            objLista.setiIdUsu(oUsuario.getiId());
            objLista.setLstArticulos(mListaSelecionado());
            objLista.setiIdPro(ObjConstante.PROPIETARIO_USUARIO);
            oSesion.setoLista(objLista);
            nAplicacion.mIrActivity(EdicionLista.class);
        }
    }

    @Override
    public void mRefrescar() {
        flArticulosBusqueda.mActualizar();
    }

    /**
     * An empty term hides the footer but still sets its text to the article count. Any other term
     * shows the footer with that term.
     */
    private void mPiePagina() {
        if (oSesion.getsBuscar().equals("")) {
            lblPiePagina.setVisibility(View.GONE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(oLenguaje.getsArticulos(), oSesion.getLstArticuloDetalles().size()));
        } else {
            lblPiePagina.setVisibility(View.VISIBLE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(oLenguaje.getsBuscar(), oSesion.getsBuscar()));
        }
    }

    /**
     * References of the selected articles are joined with '#', with no leading separator when the
     * list was empty. Existing "" plus refs A and B gives "A#B"; existing "X" gives "X#A#B". A
     * result above zero from mGuardar counts as saved, after which the lists are queried again and
     * the session flagged for refresh.
     */
    private void mGuardarLista(int position) {
        ObjLista objLista = dAbrirLista.getoLista(position);
        StringBuilder sbContenido = new StringBuilder(objLista.getsContenido());
        for (ObjArticulo objArticulo : oSesion.getLstArticuloDetalles()) {
            if (objArticulo.isbSeleccionado()) {
                sbContenido.append(sbContenido.toString().equals("") ? objArticulo.getsReferencia() : "#" + objArticulo.getsReferencia());
            }
        }
        objLista.setsContenido(sbContenido.toString());
        if (ModLista.getInstance().mGuardar(objLista) > 0) {
            mMensaje(TAG, oLenguaje.getsActualizarExito());
            ModLista.getInstance().mConsultar("");
            oSesion.setbActualizar(true);
        } else mMensaje(TAG, oLenguaje.getsGuardarError());
    }


    /**
     * Returns at the first selected article; an empty list gives false.
     */
    private boolean isSeleccionado() {
        for (ObjArticulo objArticulo : oSesion.getLstArticuloDetalles()) {
            if (objArticulo.isbSeleccionado()) return true;
        }
        return false;
    }

    /**
     * Keeps the session list's order, so a shared or saved selection reads in display order.
     */
    private ArrayList<ObjArticulo> mListaSelecionado() {
        ArrayList<ObjArticulo> lstArticulosTemporal = new ArrayList<>();
        for (ObjArticulo objArticulo : oSesion.getLstArticuloDetalles()) {
            if (objArticulo.isbSeleccionado()) lstArticulosTemporal.add(objArticulo);
        }
        return lstArticulosTemporal;
    }


    /**
     * Builds the share text from the selected articles and passes the list to mCrearPostal. Each
     * article is decrypted and prefixed with a space, then followed by a newline when its stored
     * content ends in '.', or by a space otherwise.
     */
    private void mListaCompartir() {
        ObjLista objLista = new ObjLista();
        objLista.setsNombre(oSesion.getoContenido().getsNombre());
        objLista.setLstArticulos(mListaSelecionado());

        StringBuilder sbContenido = new StringBuilder();
        for (int i = 0; i < objLista.getLstArticulos().size(); i++) {
            ObjArticulo objArticulo = objLista.getLstArticulos().get(i);
            String sTexto = objArticulo.getsContenido();
            sTexto = " " + nAplicacion.mDesencriptar(sTexto);
            String sSeparador = (objArticulo.getsContenido().charAt(objArticulo.getsContenido().length() - 1) == '.') ? "\n" : " ";
            sTexto += sSeparador;
            if (i < objLista.getLstArticulos().size() - 1) {
                // The paragraph continues only when the next id equals this id with "1" appended:
                // "12" then "121" stays together, while "12" then "13" breaks. A break adds "\n\n"
                // after a space or "\n" after a newline, so either way a blank line follows.
                String sId = objArticulo.getsId() + "1";
                String sSiguiente = objLista.getLstArticulos().get(i + 1).getsId();
                if (!sId.equals(sSiguiente)) {
                    sTexto += (sSeparador.equals(" ")) ? "\n\n" : "\n";
                }
            }
            sbContenido.append(sTexto);
        }
        // trim removes the first article's leading space and any break after the last article.
        objLista.setsContenido(sbContenido.toString().trim());
        nAplicacion.mCrearPostal(objLista);
    }
}
