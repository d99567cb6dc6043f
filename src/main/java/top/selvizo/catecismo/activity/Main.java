/*
 * Runs the app's main screen: two tabs (content and lists), a navigation drawer, an options menu,
 * and floating buttons that open the search and filter dialogs. onCreate sets up data, views and
 * listeners in that order, then starts a background search and a sync task. Dialog results all
 * arrive in onDialogPositiveClick, which tells them apart by comparing against the field holding
 * each dialog, or by tag for the store download prompt. Shared state lives in the session,
 * configuration and counter objects inherited from App. Purchases and searches bump counters and
 * check achievements, and the session refresh flag makes onResume reload both lists.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.FMensaje;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDRecompensa;
import top.selvizo.catecismo.activity.fragmento.lista.FLContenido;
import top.selvizo.catecismo.activity.fragmento.lista.FLLista;
import top.selvizo.catecismo.modelo.ModContenido;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.ModLogro;
import top.selvizo.catecismo.modelo.ModPerfil;
import top.selvizo.catecismo.modelo.ModPostal;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.modelo.hilo.HiloActualizar;
import top.selvizo.catecismo.modelo.hilo.HiloBuscar;
import top.selvizo.catecismo.modelo.hilo.HiloDescargar;
import top.selvizo.catecismo.objeto.ObjConstante;

/**
 * Principal
 */

public class Main extends App
        implements NavigationView.OnNavigationItemSelectedListener {

// Constantes
    
    private static final String TAG = "Main";
    
    /**
     * Tab positions must match the order in which addComponentes adds the fragments to the
     * adapter: content first, lists second.
     */
    private static final int PAG_CONTENIDO = 0;
    private static final int PAG_LISTA = 1;
    /**
     * Store item id whose purchase makes the second floating (filter) button visible in
     * mActualizaPagina.
     */
    private static final int ID_TIENDA_FILTRO = 7016;
    
// Atributos
    
    private ModContenido modContenido;
    private ModLista modLista;
    private ModPostal modPostal;
    
// Componentes

    private FDAjustes dAjustes;
    /**
     * Recreated every time an exit prompt is shown, so onDialogPositiveClick always compares
     * against the latest one.
     */
    private FDConfirmar dSalir;
    private FDFiltro dFiltro;
    /**
     * Only assigned in mTienda; its positive click opens the store.
     */
    private FDConfirmar dTienda;
    private FDBuscar dBuscar;
    private FLContenido listaContenido;
    private FLLista listaListas;
    private FloatingActionButton btnFlotante2;
    /**
     * Assigned inside the header try block in addComponentes and used by addEventos afterwards.
     */
    private ImageView imaUsuario;
    
// General
    
    private int iVerLog = 0;
    
// *************************************************************************************************
// Eventos
// *************************************************************************************************
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set inside mDatosIniciales, so it must run before addComponentes looks up
        // views, and addEventos must come last because it uses views found there.
        mDatosIniciales();
        addComponentes();
        addEventos();
        HiloBuscar hilo = new HiloBuscar();
        hilo.execute();
        // The daily sync runs after the first query, once the app has started.
        new HiloActualizar().execute();
    }
    
    @Override
    void mDatosIniciales(){
        super.mDatosIniciales();
        setContentView(R.layout.a_main);
        modContenido = ModContenido.getInstance();
        modLista = ModLista.getInstance();
        modPostal = ModPostal.getInstance();
        // Starts with an empty search string, so the first queries in mBuscar are not narrowed by
        // an earlier search.
        oSesion.setsBuscar("");
        // The ad object is pointed at this activity here and again in onResume, so it targets this
        // screen whenever it returns to the front.
        oSesion.getoAnuncio().setActivity(this);
    }

    @Override
    void addComponentes(){
        super.addComponentes();
        dBuscar = new FDBuscar();
        dFiltro = new FDFiltro();
        listaContenido = new FLContenido();
        listaListas = new FLLista();
        // The insertion order fixes the tab indexes that PAG_CONTENIDO and PAG_LISTA rely on.
        adapter.addFragment(listaContenido, oLenguaje.getsContenido());
        adapter.addFragment(listaListas, oLenguaje.getsLista());
        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        btnFlotante2 = findViewById(R.id.btnFlotante2);
    
        // Any failure while filling the drawer header is shown as a message instead of stopping
        // the screen from starting.
        try {
            View oCabecera = nvNavegacion.getHeaderView(0);
            TextView lblUsuario = oCabecera.findViewById(R.id.lblUsuario);
            TextView lblVersion = oCabecera.findViewById(R.id.lblVersion);
            TextView lblCorreo = oCabecera.findViewById(R.id.lblCorreo);
            imaUsuario = oCabecera.findViewById(R.id.imaUsuario);
            lblUsuario.setText(oUsuario.getsNombre());
            lblVersion.setText(ObjConstante.APP_VERSION);
            lblCorreo.setText(oUsuario.getsCorreo());
        } catch (Exception ex) {
            mMensaje(TAG, ex.getMessage());
        }
    }
    
    @Override
    void addEventos(){
        vpPagina.addOnPageChangeListener(this);
        nvNavegacion.setNavigationItemSelectedListener(this);
        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);
        imaUsuario.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.m_main, menu);
        return true;
    }
    
    @Override
    public void onPageSelected(int position) {
        mActualizaPagina(position);
    }
    
    @Override
    public void onClick(View v) {
        // Clears the search and reruns the background query before opening the dialog, so the
        // lists show everything again while the user types.
        if (v == btnFlotante) {
            oSesion.setsBuscar("");
            HiloBuscar hilo = new HiloBuscar();
            hilo.execute();
            dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
        } else if (v == btnFlotante2) {
            dFiltro.show(getSupportFragmentManager(), oLenguaje.getsFiltro());
        } else if (v == imaUsuario){
            nAplicacion.mIrActivity(Perfil.class);
        }
    }
    
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // The dialog fields start out null until a dialog is shown, so an unopened dialog can
        // never match here.
        if (dialog == dBuscar) {
            // Actualiza la lista con la búsqueda
            oSesion.setsBuscar(dBuscar.getBuscar());
            HiloBuscar hilo = new HiloBuscar();
            hilo.execute();
            nAplicacion.mAgregarHistorico(dBuscar.getBuscar());
            // A confirmed search counts toward the search achievement.
            oContador.setiBuscados(oContador.getiBuscados() + 1);
            mValidarLogro(ObjConstante.LOGRO_BUSCAR, oContador.getiBuscados());
        } else if (dialog == dAjustes) {
            // The activity is restarted only when the font size really changed. Starting a new
            // Main and finishing this one rebuilds every view with the new size.
            if (dAjustes.getiLetra() != oConfiguracion.getiLetra()) {
                oConfiguracion.setiLetra(dAjustes.getiLetra());
                nAplicacion.mIrActivity(Main.class);
                finish();
            }
        } else if (dialog == dSalir) {
            finish();
        } else if (dialog == dFiltro) {
            // Stores the chosen filter and clears the search, then refreshes the content list and
            // footer. The filter counts as a search for the achievement, and mBuscar later resets
            // the filter to 0.
            oConfiguracion.setiFiltro(dFiltro.getPosicion());
            oSesion.setsBuscar("");
            listaContenido.mActualizar();
            mActualizaPagina(tlPestanas.getSelectedTabPosition());
            oContador.setiBuscados(oContador.getiBuscados() + 1);
            mValidarLogro(ObjConstante.LOGRO_BUSCAR, oContador.getiBuscados());
        } else if (dialog == dTienda) {
            nAplicacion.mIrActivity(Tienda.class);
        } else if (dialog == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsDescargar())) {
            try {
                int iPrecio = oSesion.getoTienda().getiCostoConDescuento();
                // Example: a price of 50 with 30 coins shows "needed coins: 20" and downloads
                // nothing.
                if (oConfiguracion.getiUsuMonedas() >= iPrecio) {
                    mDescargarProducto();
                }  else {
                mMensaje(TAG, oLenguaje.getsMonedasNecesarias() + ": " +
                        (iPrecio - oConfiguracion.getiUsuMonedas()));
                }
            } catch (Exception ex) {
                // Drops the pending store item so a later prompt does not reuse it.
                oSesion.setoTienda(null);
                mMensaje(TAG, ex.getMessage());
            }
            // Dismissed whether the purchase went ahead, was refused or failed.
            dialog.dismiss();
        }
    }
    
    /**
     * Expects a pending store item in the session. Coins are charged, the backup is saved, the
     * refresh flag is set and the download starts only when the purchase row is saved with an id
     * above 0. The pending item is cleared either way.
     */
    private void mDescargarProducto() {
        int iTienda = oSesion.getoTienda().getiId();
        ModTienda tienda = ModTienda.getInstance();
        long iResultado = tienda.mGuardarUsuarioTienda(iTienda);
        if (iResultado > 0) {
            oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() -
                    oSesion.getoTienda().getiCostoConDescuento());
            ModPerfil modPerfil = ModPerfil.getInstance();
            modPerfil.mGuardarRespaldoWS();
            // Makes onResume reload both lists the next time this screen returns.
            oSesion.setbActualizar(true);
            HiloDescargar hilo = new HiloDescargar();
            hilo.execute(oSesion.getoTienda().getiProducto());
            oContador.setiComprados(oContador.getiComprados() + 1);
            mValidarLogro(ObjConstante.LOGRO_TIENDA, oContador.getiComprados());
        } else {
            mMensaje(TAG, oLenguaje.getsError());
        }
        oSesion.setoTienda(null);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itmAjustes:
                dAjustes = new FDAjustes();
                dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
                break;
            case R.id.itmAyuda: {
                // Toggles the help panel between shown and gone.
                int iVisibilidad = (llAyuda.getVisibility() == View.VISIBLE)
                        ? View.GONE
                        : View.VISIBLE;
                llAyuda.setVisibility(iVisibilidad);
                break;
            }
            case R.id.itmTienda:
                nAplicacion.mIrActivity(Tienda.class);
                break;
            case android.R.id.home:
                dlCaja.openDrawer(Gravity.START);
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }
    
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items are unchecked before and after, so no drawer entry stays highlighted.
        item.setChecked(false);
    
        switch (id){
            case R.id.nav_log:
                oSesion.getLibLog().mIrActivityLog(getApplicationContext());
                break;
                
            case R.id.nav_acerca:
                if (iVerLog == 7){
                    oSesion.getLibLog().mIrActivityLog(getApplicationContext());
                } else {
                    iVerLog++;
                    FMensaje dialogo = new FMensaje();
                    dialogo.setsTitulo(oLenguaje.getsAcerca());
                    dialogo.setsMensaje(oLenguaje.getsTextoAcerca());
                    dialogo.show(getSupportFragmentManager(), oLenguaje.getsAcerca());
                }
                break;
            case R.id.nav_compartir:
                nAplicacion.mCompartir();
                break;
            case R.id.nav_salir:
                // Same exit confirmation as the back key in onKeyDown.
                dSalir = new FDConfirmar();
                dSalir.setsTitulo("");
                dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
                dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
                break;
            case R.id.nav_contacto:
                nAplicacion.mEnviarEmail();
                break;
            case R.id.nav_mas:
                nAplicacion.mPerfilGooglePlay();
                break;
            case R.id.nav_valorar:
                nAplicacion.mValorarAplicacion();
                break;
            case R.id.nav_politica:
                nAplicacion.mVerPolitica();
                break;
            default:
                break;
        }
        item.setChecked(false);
        dlCaja.closeDrawers();
        return true;
    }
    
// *************************************************************************************************
// Sobreescritura de métodos de App
// *************************************************************************************************

    @Override
    public void mBuscar() {
        // Every search clears any active filter. Achievements are loaded first, then contents,
        // lists and postcards are queried with the current session search text.
        oConfiguracion.setiFiltro(0);
        ModLogro.getInstance().mConsultar();
        modContenido.mConsultar(oSesion.getsBuscar());
        modLista.mConsultar(oSesion.getsBuscar());
        modPostal.mConsultar(oSesion.getsBuscar());
    }

    @Override
    public void mAjustes() {
        // Reloads both tabs and the footer, then checks for the daily reward.
        listaContenido.mActualizar();
        listaListas.mActualizar();
        mActualizaPagina(tlPestanas.getSelectedTabPosition());
        mRecompensa();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        oSesion.getoAnuncio().setActivity(this);
        // The flag is cleared after one reload, so each purchase or share causes exactly one
        // refresh here.
        if (oSesion.isbActualizar()) {
            listaContenido.mActualizar();
            listaListas.mActualizar();
            oSesion.setbActualizar(false);
        }
    }
    
    /**
     * Detecta si se oprime el botón atrás del dispositivo y pregunta si salir.
     *
     * @param keyCode Codigo del botón oprimido
     * @param event Datos del evento
     * @return true para el botón atrás; las demás teclas siguen el manejo por defecto
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A fresh dialog is stored in dSalir so its positive click finishes the activity.
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Valida si entregar la recompensa diaria según la fecha de la sesión del día.
     */
    private void mRecompensa() {
        String sFechaHoy = oConfiguracion.mFechaActual();
        // Dates are compared as strings. Once the reward is given, today's date is stored, so
        // later calls on the same day do nothing.
        if (!sFechaHoy.equals(oConfiguracion.getsFechaSesion())) {
            FDRecompensa dRecompensa = new FDRecompensa();
            dRecompensa.setsTitulo(oLenguaje.getsRecompensa_Diaria());
            dRecompensa.setiNumero(1);
            dRecompensa.show(getSupportFragmentManager(), oLenguaje.getsRecompensa());
            // Example: 5 coins and 100 points become 6 and 110, and the session counter goes up by
            // one for the session achievement.
            oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() + 1);
            oConfiguracion.setiUsuPuntos(oConfiguracion.getiUsuPuntos() + 10);
            oConfiguracion.setsFechaSesion(sFechaHoy);
            oContador.setiSesion(oContador.getiSesion() + 1);
            mValidarLogro(ObjConstante.LOGRO_SESION, oContador.getiSesion());
        }
    }
    
    /**
     * Builds the welcome confirmation. Its positive click is handled by the dTienda branch, which
     * opens the store.
     */
    private void mTienda() {
        dTienda = new FDConfirmar();
        dTienda.setsTitulo(oLenguaje.getsBienvenido());
        dTienda.setsMensaje("Hemos agregado 100 MONEDAS adquiere el contenido que necesites " +
                "en la tienda.");
        dTienda.show(getSupportFragmentManager(), oLenguaje.getsBienvenido());
    }
    
    /**
     * Positions other than the two tabs change nothing. Both tabs show the search button, and the
     * filter button appears only once the filter store item is bought.
     */
    private void mActualizaPagina(int iPagina) {
        switch (iPagina) {
            case PAG_CONTENIDO:
                btnFlotante.setVisibility(View.VISIBLE);
                // The content tab footer shows how many contents the session holds.
                lblPiePagina.setText(String.valueOf(oSesion.getLstContenidos().size()));
                if (ModTienda.getInstance().isComprado(ID_TIENDA_FILTRO)) {
                    btnFlotante2.setVisibility(View.VISIBLE);
                } else {
                    btnFlotante2.setVisibility(View.GONE);
                }
                break;
            case PAG_LISTA:
                btnFlotante.setVisibility(View.VISIBLE);
                // The list tab footer is formatted from the list fragment's size minus one and the
                // number of lists in the session.
                lblPiePagina.setText(oLenguaje.getsFormato(listaListas.getiTamanio() - 1,
                        oSesion.getLstListas().size()));
                if (ModTienda.getInstance().isComprado(ID_TIENDA_FILTRO)) {
                    btnFlotante2.setVisibility(View.VISIBLE);
                } else {
                    btnFlotante2.setVisibility(View.GONE);
                }
                break;
        }
    }
}
