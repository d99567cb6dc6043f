/*
 * Shows the articles of one container (book, part, section, title, chapter or article) taken from
 * the session, and lets the user step to the next or previous sibling of the same kind with two
 * floating buttons. mDatosIniciales reads the content object and its starting index from the
 * session. Each step reloads the session's article list through ModArticulo, refreshes the
 * FLArticuloDetalle fragment, and then calls mAjustes to reset the buttons, title and footer. Menu
 * actions (add to list, speak aloud, search, share) are gated by ModTienda purchase checks and
 * open dialogs. Their results return through the onDialog callbacks, which read the same session
 * article list and its selection flags.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjLista;

/**
 * Esta clase despliega un artículo y su contenido en un formato de tarjetas o carrusel,
 * permite moverse al siguiente o anterior artículo del mismo orden.
 */
public class DetalleArticulo extends App {
    /**
     * Tag passed to every mMensaje call from this screen.
     */
    private static final String TAG="DetalleArticulo";
    /**
     * The only page in the pager; mActualizar is called on it each time the session article list
     * or the search changes.
     */
    private FLArticuloDetalle flDetArticulos;
    /**
     * Second floating button; onClick treats it as "previous", while the inherited btnFlotante is
     * "next".
     */
    private FloatingActionButton btnFlotante2;
    /**
     * Container being browsed, read once from the session. Its geteObjeto value chooses which
     * sibling list (libros, partes, secciones, títulos, capítulos or artículos) navigation, title
     * and button visibility all use.
     */
    private ObjContenido oObjeto;
    /**
     * Index of the current sibling in the list chosen by oObjeto; mSiguiente and mAnterior keep it
     * within 0 to size-1, starting from oObjeto.getiPosicion.
     */
    private int iPosicion;
    //Ventanas emergentes
    private FDAbrirLista dAbrirLista;
    private FDBuscar dBuscar;
    /**
     * Confirmation shown by the audio action when nothing is selected; accepting it speaks every
     * article in the session list.
     */
    private FDConfirmar dReproducirTodo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before addComponentes so that findViewById can resolve the buttons.
        setContentView(R.layout.a_articulo);
        setiResImagenBoton(R.drawable.siguiente);
        // mDatosIniciales has to run before addComponentes, because addComponentes calls mTitulo,
        // which dereferences oObjeto and indexes a list with iPosicion.
        mDatosIniciales();
        addComponentes();
    }

    /**
     * Consulta los datos iniciales que se encuentran en la sesión actual.
     */
    void mDatosIniciales(){
        // The base version runs first; the two lines after it take the content object and its
        // starting index from the session.
        super.mDatosIniciales();
        oObjeto=oSesion.getoContenido();
        iPosicion =oObjeto.getiPosicion();
    }

    @Override
    void addComponentes() {
        // btnFlotante, adapter, vpPagina, tlPestanas, tbHerramientas and lblPiePagina are not
        // assigned in this class and are used right after this call, so the base call must come
        // first.
        super.addComponentes();
        //----------------------------------------------------------------------------------------
        // Inicializa los componentes.
        //----------------------------------------------------------------------------------------
        btnFlotante2 =findViewById(R.id.btnFlotante2);
        //----------------------------------------------------------------------------------------
        // Asigna los eventos.
        //----------------------------------------------------------------------------------------
        btnFlotante.setOnClickListener(this);
        // Both buttons share this activity as listener; onClick tells them apart by comparing the
        // view reference.
        btnFlotante2.setOnClickListener(this);
        // Hidden at first; the purchase check at the end of this method decides the final
        // visibility of both buttons.
        btnFlotante2.setVisibility(View.GONE);
        //----------------------------------------------------------------------------------------
        // Crea los fragments necesarios.
        //----------------------------------------------------------------------------------------
        flDetArticulos=new FLArticuloDetalle();
        //----------------------------------------------------------------------------------------
        // Asigna los fragments disponibles a la barra de navegación
        //----------------------------------------------------------------------------------------
        adapter.addFragment(flDetArticulos,oLenguaje.getsArticulo());
        // A single fragment is registered, so the tab strip is linked to the pager but hidden.
        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        tlPestanas.setVisibility(View.GONE);
        //----------------------------------------------------------------------------------------
        // Ajustes finales.
        //----------------------------------------------------------------------------------------
        ttsAudio=new TextToSpeech(getApplicationContext(),this);
        // A rate of 0.8 makes speech 80% of the engine's normal speed, where 1.0 is normal.
        ttsAudio.setSpeechRate(0.8f);
        mTitulo();
        mPiePagina();

        // Both navigation buttons are visible only when ModTienda reports item 7010 as purchased;
        // otherwise they stay hidden.
        if (ModTienda.getInstance().isComprado(7010)){
            btnFlotante.setVisibility(View.VISIBLE);
            btnFlotante2.setVisibility(View.VISIBLE);
        } else {
            btnFlotante.setVisibility(View.GONE);
            btnFlotante2.setVisibility(View.GONE);
        }
    }

    /**
     * Ajusta el título dependiendo el tipo de objeto que se este visualizando.
     */
    private void mTitulo(){
        //Asigna un titulo
        String sTitulo=
                !oObjeto.getsNombre().equals("") ? oObjeto.getsNombre() : oObjeto.getsAbreviacion();
        tbHerramientas.setTitle(sTitulo);
        //Agregar subtitulo
        switch (oObjeto.geteObjeto())
        {
            case LIBRO:
                tbHerramientas.setSubtitle(
                        oLenguaje.getsLibro()+" "+oObjeto.getLstLibros().get(
                                iPosicion).getiId());
                break;
            case PARTE:
                tbHerramientas.setSubtitle(
                        oLenguaje.getsParte()+" "+oObjeto.getLstPartes().get(
                                iPosicion).getiId());
                break;
            case SECCION:
                tbHerramientas.setSubtitle(
                        oLenguaje.getsSeccion()+" "+oObjeto.getLstSecciones().get(
                                iPosicion).getiId());
                break;
            case TITULO:
                tbHerramientas.setSubtitle(
                        oLenguaje.getsTitulo()+" "+oObjeto.getLstTitulos().get(
                                iPosicion).getiId());
                break;
            case CAPITULO:
                tbHerramientas.setSubtitle(
                        oLenguaje.getsCapitulo()+" "+oObjeto.getLstCapitulos().get(
                                iPosicion).getiId());
                break;
            case ARTICULO:
                // Articles use the string id getsId, while every other kind uses the numeric
                // getiId.
                tbHerramientas.setSubtitle(
                        oLenguaje.getsArticulo()+" "+oObjeto.getLstArticulos().get(
                                iPosicion).getsId());
                break;
            // An unknown kind leaves the subtitle as it was.
            default:
                break;
        }
        // Re-registering the toolbar after each title change keeps the action bar in step; mTitulo
        // runs at start and after every navigation step.
        setSupportActionBar(tbHerramientas);
    }

    /**
     * Ajusta el texto de pie de pagina para cada una de las acciones.
     */
    private void mPiePagina(){
        // With no active search, the footer is hidden but still filled with the article count.
        // With a search, it is shown with the search text, so after searching "gracia" it reads
        // the search label formatted with "gracia".
        if (oSesion.getsBuscar().equals("")){
            lblPiePagina.setVisibility(View.GONE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(
                    oLenguaje.getsArticulos(),oSesion.getLstArticuloDetalles().size()));
        }else{
            lblPiePagina.setVisibility(View.VISIBLE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(
                    oLenguaje.getsBuscar(),oSesion.getsBuscar()));
        }
    }

    /**
     * Crea el menu de la parte superior de la pantalla.
     * @param menu Objeto con el menu de la pantalla.
     * @return Devuelve el resultado de la clase base.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before delegating, so the base class sees the populated menu.
        getMenuInflater().inflate(R.menu.m_articulo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Permite eventos para cada una de las opciones del menú.
     * @param item Objeto con el elemento del menu seleccionado.
     * @return Devuelve siempre verdadero.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four feature items first checks its own purchase code with ModTienda and
        // opens FDAdquirirFuncion if it is not bought. Any other id, including the up/home item,
        // clears the search state and closes the screen. The method always returns true.
        switch (item.getItemId())
        {
            case R.id.itmAgregar:
                if (ModTienda.getInstance().isComprado(7012)) {
                    // Adding needs at least one selected article. Picking an existing list comes
                    // back through onDialogItemClick; creating a new one comes back through
                    // onDialogNeutralClick.
                    if (isSeleccionado()) {
                        dAbrirLista = new FDAbrirLista();
                        dAbrirLista.setbCrearNueva(true);
                        dAbrirLista.setsTitulo(oLenguaje.getsAgregarSeleccion());
                        dAbrirLista.show(getSupportFragmentManager(), oLenguaje.getsLista());
                    } else {
                        mMensaje(TAG, oLenguaje.getsNoSeleccion());
                    }
                } else {
                    FDAdquirirFuncion fdAdquirirFuncion=new FDAdquirirFuncion();
                    fdAdquirirFuncion.show(getSupportFragmentManager(),
                            oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            case R.id.itmAudio:
                if (ModTienda.getInstance().isComprado(7015)) {
                    // The audio item works as a toggle: a second press while the engine is
                    // speaking stops it instead of starting again.
                    if (ttsAudio.isSpeaking()) {
                        ttsAudio.stop();
                    } else {
                        // With a selection, only the selected articles are spoken. Without one,
                        // the user is asked to confirm speaking everything, handled in
                        // onDialogPositiveClick.
                        if (isSeleccionado()) {
                            try {
                                StringBuilder sContenido = new StringBuilder();
                                for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
                                    if (oArticulo.isbSeleccionado()) {
                                        // Each selected article is decrypted and cut at the index
                                        // of the first space in its stored content, with '='
                                        // turned into spaces; articles are joined one per line.
                                        sContenido.append(
                                                nAplicacion.mDesencriptar(oArticulo.getsContenido()).
                                                        substring(oArticulo.getsContenido().
                                                                indexOf(" ")).replace("=", " "));
                                        sContenido.append("\n");
                                    }
                                }
                                // QUEUE_FLUSH discards anything still queued, so the new text
                                // replaces the current speech.
                                ttsAudio.speak(sContenido.toString(), TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception ex) {
                                // Any exception is shown as a message. This includes a
                                // StringIndexOutOfBoundsException from substring(-1) when indexOf
                                // finds no space.
                                mMensaje(TAG, ex.getMessage());
                            }
                        } else {
                            dReproducirTodo = new FDConfirmar();
                            dReproducirTodo.setsMensaje(oLenguaje.getsReproducirTodo());
                            // The share label only serves as the fragment manager tag for this
                            // confirmation dialog.
                            dReproducirTodo.show(getSupportFragmentManager(),
                                    oLenguaje.getsCompartir());
                        }
                    }
                } else {
                    FDAdquirirFuncion fdAdquirirFuncion=new FDAdquirirFuncion();
                    fdAdquirirFuncion.show(getSupportFragmentManager(),
                            oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            case R.id.itmBuscar:
                if (ModTienda.getInstance().isComprado(7011)) {
                    dBuscar =new FDBuscar();
                    // The entered text and its result list are applied in onDialogPositiveClick.
                    dBuscar.show(getSupportFragmentManager(),oLenguaje.getsBuscar());
                } else {
                    FDAdquirirFuncion fdAdquirirFuncion=new FDAdquirirFuncion();
                    fdAdquirirFuncion.show(getSupportFragmentManager(),
                            oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            case R.id.itmCompartir:
                if (ModTienda.getInstance().isComprado(7007)) {
                    if (isSeleccionado()) {
                        // The shareable content is built from the selected articles before the
                        // share dialog is opened.
                        mListaCompartir();
                        FDCompartir dialogo = new FDCompartir();
                        dialogo.show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                    } else {
                        mMensaje(TAG, oLenguaje.getsNoSeleccion());
                    }
                }else{
                    FDAdquirirFuncion fdAdquirirFuncion=new FDAdquirirFuncion();
                    fdAdquirirFuncion.show(getSupportFragmentManager(),
                            oLenguaje.getsAdquirirFuncionalidad());
                }
                break;
            default:
                // Leaving resets the session search text and results, so the next screen does not
                // inherit this filter.
                oSesion.setsBuscar("");
                oSesion.setLstBuscar(new ArrayList<>());
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference against the two floating buttons; any other view is
        // ignored.
        if (view==btnFlotante)
        {
            mSiguiente();
        }else if (view==btnFlotante2)
        {
            mAnterior();
        }
    }

    /**
     * Evento disponible en cada uno de los elementos de la lista de los dialogos, permitiendo
     * que en esta parte se pueda procesar la información contenida en la clase especifica.
     * @param dialog Objeto con el dialogo que se mostro y fue seleccionado.
     * @param iPosicion Variable con la posición dentro de la lista del dialogo.
     */
    @Override
    public void onDialogItemClick(DialogFragment dialog, int iPosicion) {
        if (dialog==dAbrirLista){
            // iPosicion is the row picked in the list dialog. The update flag is raised here
            // whether or not mGuardarLista succeeded, and mGuardarLista raises it again on
            // success.
            mGuardarLista(iPosicion);
            oSesion.setbActualizar(true);
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog==dBuscar){
            // Only searches of three or more characters increase the search counter. For example,
            // "fe" is not counted, yet it is still added to history and applied.
            if (dBuscar.getBuscar().length()>=3){
                oConfiguracion.getoContador().setiBuscados(oConfiguracion.getoContador().
                        getiBuscados()+1);
            }
            // History receives the trimmed text, while the session keeps the text as entered.
            nAplicacion.mAgregarHistorico(dBuscar.getBuscar().trim());
            oSesion.setsBuscar(dBuscar.getBuscar());
            oSesion.setLstBuscar(dBuscar.getLstBuscar());
            // The fragment is refreshed first, and then the footer is rebuilt so it shows the new
            // search term.
            flDetArticulos.mActualizar();
            mPiePagina();
        }
        //Dialogo para reproducir todo el contenido.
        if (dialog==dReproducirTodo){
            try {
                StringBuilder sContenido = new StringBuilder();
                // Same text building as the selected-only audio path, but over every article in
                // the session list, with no selection filter.
                for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
                    sContenido.append(
                            nAplicacion.mDesencriptar(oArticulo.getsContenido()).
                                    substring(oArticulo.getsContenido().
                                            indexOf(" ")).replace("=", " "));
                    sContenido.append("\n");
                }
                ttsAudio.speak(sContenido.toString(), TextToSpeech.QUEUE_FLUSH, null);
            }catch (Exception ex){
                mMensaje(TAG, ex.getMessage());
            }
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
        // Creating a new list builds a user-owned list named with the default label and holding
        // the selected articles. It places the list in the session and opens EdicionLista; nothing
        // is saved here.
        if (dialog==dAbrirLista){
            ObjLista oLista=new ObjLista();
            oLista.setsNombre(oLenguaje.getsCrearLista());
            oLista.setiIdUsu(oUsuario.getiId());
            oLista.setLstArticulos(mListaSeccion());
            oLista.setiIdPro(ObjConstante.PROPIETARIO_USUARIO);
            oSesion.setoLista(oLista);
            nAplicacion.mIrActivity(EdicionLista.class);
        }
    }

    @Override
    public void mAjustes(){
        try{
            // Each case passes the last valid index (size-1) of the current kind's sibling list.
            // For example, with 5 chapters and iPosicion 4, the maximum is 4, so only "previous"
            // is shown. Title and footer are refreshed afterwards; any exception becomes a
            // message.
            switch (oObjeto.geteObjeto()){
                case LIBRO:
                    mMostrarBotones(iPosicion, oObjeto.getLstLibros().size()-1);
                    break;
                case PARTE:
                    mMostrarBotones(iPosicion,oObjeto.getLstPartes().size()-1);
                    break;
                case SECCION:
                    mMostrarBotones(iPosicion,oObjeto.getLstSecciones().size()-1);
                    break;
                case TITULO:
                    mMostrarBotones(iPosicion,oObjeto.getLstTitulos().size()-1);
                    break;
                case CAPITULO:
                    mMostrarBotones(iPosicion,oObjeto.getLstCapitulos().size()-1);
                    break;
                case ARTICULO:
                    mMostrarBotones(iPosicion,oObjeto.getLstArticulos().size()-1);
                    break;
                default:
                    break;
            }
            mTitulo();
            mPiePagina();
        }catch (Exception ex){
            mMensaje(TAG,ex.getMessage());
        }
    }

    @Override
    public void mRefrescar(){
        // Refreshing only re-renders the fragment from the current session state; the position and
        // session list are left as they are.
        flDetArticulos.mActualizar();
    }

    /**
     * Agrega las referencias de los artículos seleccionados a una lista existente.
     * @param iIndiceLista Variable con la ubicación en la lista.
     */
    private void mGuardarLista(int iIndiceLista){
        // The picked list's existing content is extended with the references of the selected
        // articles, joined by '#'. Empty content plus references A and B gives "A#B"; content "X"
        // gives "X#A#B".
        ObjLista oLista = dAbrirLista.getoLista(iIndiceLista);
        StringBuilder sContenido=new StringBuilder(oLista.getsContenido());
        for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
            if (oArticulo.isbSeleccionado()) {
                sContenido.append(sContenido.toString().equals("") ? oArticulo.getsReferencia()
                        : "#" + oArticulo.getsReferencia());
            }
        }
        oLista.setsContenido(sContenido.toString());
        long iResultado = ModLista.getInstance().mGuardar(oLista);
        // A save result above zero counts as success. The lists are then re-queried with an empty
        // filter and the session update flag is set.
        if (iResultado>0)
        {
            mMensaje(TAG,oLenguaje.getsActualizarExito());
            ModLista.getInstance().mConsultar("");
            oSesion.setbActualizar(true);
        }else{
            mMensaje(TAG,oLenguaje.getsGuardarError());
        }
    }

    /**
     * Muestra el botón anterior y siguiente depende si se encuentra al principio o al final.
     * @param iPosicion Variable con la posición del elemento.
     * @param iMaximo Variable con la última posición disponible.
     */
    private void mMostrarBotones(int iPosicion, int iMaximo){
        // With iMaximo 4: position 2 shows both buttons, 0 shows only "next", and 4 shows only
        // "previous". iMaximo 0 (a single sibling) hides both. For an empty sibling list (iMaximo
        // -1) no branch matches, so the visibility stays unchanged.
        if (iPosicion > 0 && iPosicion < iMaximo){
            btnFlotante.setVisibility(View.VISIBLE);
            btnFlotante2.setVisibility(View.VISIBLE);
        }else if (iPosicion == 0 && iMaximo > 0){
            btnFlotante.setVisibility(View.VISIBLE);
            btnFlotante2.setVisibility(View.GONE);
        }else if (iPosicion == iMaximo && iMaximo > 0){
            btnFlotante.setVisibility(View.GONE);
            btnFlotante2.setVisibility(View.VISIBLE);
        }else if (iMaximo == 0){
            btnFlotante.setVisibility(View.GONE);
            btnFlotante2.setVisibility(View.GONE);
        }
    }

    /**
     * Se mueve al siguiente elemento del mismo tipo de contenedor.
     */
    private void mSiguiente(){
        // For every kind the step is the same: if not at the last index, advance, replace the
        // session article list with the new sibling's articles, count one more view and refresh
        // the fragment; otherwise show the limit message. The session list is replaced before the
        // fragment is refreshed.
        switch (oObjeto.geteObjeto()){
            case LIBRO:
                if (iPosicion < oObjeto.getLstLibros().size()-1)
                {
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstLibros().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case PARTE:
                if (iPosicion < oObjeto.getLstPartes().size()-1)
                {
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstPartes().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                }else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case SECCION:
                if (iPosicion < oObjeto.getLstSecciones().size()-1)
                {
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstSecciones().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case TITULO:
                if (iPosicion < oObjeto.getLstTitulos().size()-1)
                {
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstTitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case CAPITULO:
                if (iPosicion < oObjeto.getLstCapitulos().size()-1)
                {
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstCapitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case ARTICULO:
                if (iPosicion < oObjeto.getLstArticulos().size()-1)
                {
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstArticulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            default:
                break;
        }
        // mAjustes runs even when the limit was reached, so the buttons, title and footer always
        // match iPosicion.
        mAjustes();
    }

    /**
     * Se mueve al elemento anterior del mismo tipo de contenedor.
     */
    private void mAnterior(){
        // Mirror of mSiguiente with the lower bound 0: step back, reload the session articles for
        // that sibling, count a view and refresh, or show the limit message at the first element.
        switch (oObjeto.geteObjeto()){
            case LIBRO:
                if (iPosicion > 0)
                {
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstLibros().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case PARTE:
                if (iPosicion > 0)
                {
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstPartes().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                }else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case SECCION:
                if (iPosicion > 0)
                {
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstSecciones().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case TITULO:
                if (iPosicion > 0)
                {
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstTitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case CAPITULO:
                if (iPosicion > 0)
                {
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstCapitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            case ARTICULO:
                if (iPosicion > 0)
                {
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(
                            oObjeto.getLstArticulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().
                            getiVistos() + 1);
                    flDetArticulos.mActualizar();
                } else {
                    mMensaje(TAG, oLenguaje.getsLimite());
                }
                break;
            default:
                break;
        }
        // As in mSiguiente, the buttons and labels are recomputed after every attempt, including
        // one that hit the limit.
        mAjustes();
    }

    /**
     * Detecta si hay algún seleccionado dentro de la lista.
     * @return Devuelve verdadero o falso depende si esta seleccionado.
     */
    private boolean isSeleccionado(){
        // Stops at the first selected article; an empty session list gives false.
        boolean bValor=false;
        for (ObjArticulo oArticulo:oSesion.getLstArticuloDetalles()){
            if (oArticulo.isbSeleccionado()){
                bValor=true;
                break;
            }
        }
        return bValor;
    }

    /**
     * Lista con los artículos seleccionados
     * @return Devuelve un ArrayList con la lista seleccionada
     */
    private ArrayList<ObjArticulo> mListaSeccion(){
        // The same article objects are collected in session order; the result is empty when
        // nothing is selected.
        ArrayList<ObjArticulo> lstArticulos=new ArrayList<>();
        for (ObjArticulo oArticulo:oSesion.getLstArticuloDetalles()){
            //Si el artículo esta seleccionado, lo agrega.
            if (oArticulo.isbSeleccionado()){
                lstArticulos.add(oArticulo);
            }
        }
        return lstArticulos;
    }

    /**
     * Crea un contenido compartible para todos los objetos seleccionados.
     */
    private void mListaCompartir(){
        // The shared list is named after the session's content object and holds only the selected
        // articles.
        ObjLista oLista=new ObjLista();
        oLista.setsNombre(oSesion.getoContenido().getsNombre());
        oLista.setLstArticulos(mListaSeccion());
        StringBuilder sContenido=new StringBuilder();
        for (int i = 0; i<oLista.getLstArticulos().size(); i++){
            ObjArticulo oArticulo=oLista.getLstArticulos().get(i);
            // Each article starts with a header made of the article label, its id and its section,
            // wrapped in "_*" and "*_". The decrypted content follows.
            String sTemp="_*"+oLenguaje.getsArticulo()+" "+oArticulo.getsId()+" "+
                    oArticulo.getsApartado()+"*_";
            sTemp+=" "+ nAplicacion.mDesencriptar(oArticulo.getsContenido());
            // The ending is a line break when the stored content ends with '.', otherwise a space.
            // The stored content must not be empty, or charAt(-1) throws.
            String sFinContenido=oArticulo.getsContenido().charAt(
                    oArticulo.getsContenido().length()-1)=='.'?"\n":" ";
            sTemp+=sFinContenido;
            if (i<oLista.getLstArticulos().size()-1){
                // An extra break separates two articles unless the next id equals the current id
                // with "1" appended as text. With id "27", a next id of "271" adds nothing, while
                // "28" adds "\n\n" after a space ending or "\n" after a line-break ending.
                String sId=oArticulo.getsId()+"1";
                String sSiguiente=oLista.getLstArticulos().get(i+1).getsId();
                if (!sId.equals(sSiguiente)){
                    sTemp+=sFinContenido.equals(" ")?"\n\n":"\n";
                }
            }
            sContenido.append(sTemp);
        }
        // Trimming drops the trailing breaks of the last article before the list is handed to
        // mCrearPostal.
        oLista.setsContenido(sContenido.toString().trim());
        nAplicacion.mCrearPostal(oLista);
    }
}
