/*
 * Runs the store screen. mDatosIniciales loads the store items into the session and starts loading
 * a rewarded video ad, and addComponentes builds one tab for each item type that has items and
 * shows the coin balance in the footer. A confirmed purchase dialog sends the item held in
 * oSesion.getoTienda() to one of three helpers, chosen by its type. Each helper records the
 * purchase, changes the coin balance, backs up the profile, refreshes the views and then clears
 * the selection. Watching the rewarded video adds its reward amount to the coins, and the activity
 * lifecycle callbacks are passed on to the ad.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.FMensaje;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.activity.fragmento.lista.FLTiendaFondo;
import top.selvizo.catecismo.activity.fragmento.lista.FLTiendaImagen;
import top.selvizo.catecismo.activity.fragmento.lista.FLTiendaLista;
import top.selvizo.catecismo.activity.fragmento.lista.FLTiendaMoneda;
import top.selvizo.catecismo.activity.fragmento.lista.FLTiendaPostal;
import top.selvizo.catecismo.modelo.ModLista;
import top.selvizo.catecismo.modelo.ModPerfil;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.modelo.hilo.HiloDescargar;
import top.selvizo.catecismo.objeto.ObjConstante;

/**
 * Activity para la tienda
 */
public class Tienda extends App implements RewardedVideoAdListener {
    /**
     * Source label passed to every mMensaje call and to the error log in mActualizar.
     */
    private static final String TAG = "Tienda";

    private ModTienda modTienda;

    /**
     * All five tab fragments are created even when their tab is never added, because mActualizar
     * and mAjustes call them directly without checking.
     */
    private FLTiendaFondo flTiendaFondo;
    private FLTiendaImagen flTiendaImagen;
    private FLTiendaLista flTiendaLista;
    private FLTiendaPostal flTiendaPostal;
    private FLTiendaMoneda flTiendaMoneda;

    /**
     * One ad object for the activity's whole life. It is loaded in mDatosIniciales, reloaded after
     * each close, and released in onDestroy.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Kept so that onDialogPositiveClick can tell the coins dialog apart by identity.
     */
    private FDConfirmar dVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tienda);
        // Must run before addComponentes, because the tab counts there read the store list that
        // mDatosIniciales puts into the session.
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();

        modTienda = ModTienda.getInstance();
        // Stores the list in the session, where mTotalTienda counts items by type.
        oSesion.setLstTienda(modTienda.mConsultar());

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Loading starts at creation so that isLoaded can already be true when the user confirms
        // the coins dialog.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    void addComponentes() {
        super.addComponentes();

        tbHerramientas.setTitle(oLenguaje.getsTienda());
        setSupportActionBar(tbHerramientas);

        flTiendaFondo = new FLTiendaFondo();
        flTiendaImagen = new FLTiendaImagen();
        flTiendaLista = new FLTiendaLista();
        flTiendaPostal = new FLTiendaPostal();
        flTiendaMoneda = new FLTiendaMoneda();

        // A tab is added only when its type has at least one item. For example, with zero postal
        // items the Postales tab is skipped, and the remaining tabs keep the order fondo, imagen,
        // lista, moneda.
        if (oSesion.mTotalTienda(ObjConstante.TIENDA_FONDO) > 0)
            adapter.addFragment(flTiendaFondo, oLenguaje.getsFondos());
        if (oSesion.mTotalTienda(ObjConstante.TIENDA_IMAGEN) > 0)
            adapter.addFragment(flTiendaImagen, oLenguaje.getsImagenes());
        if (oSesion.mTotalTienda(ObjConstante.TIENDA_LISTA) > 0)
            adapter.addFragment(flTiendaLista, oLenguaje.getsListas());
        if (oSesion.mTotalTienda(ObjConstante.TIENDA_POSTAL) > 0)
            adapter.addFragment(flTiendaPostal, oLenguaje.getsPostales());
        if (oSesion.mTotalTienda(ObjConstante.TIENDA_MONEDA) > 0)
            adapter.addFragment(flTiendaMoneda, oLenguaje.getsMonedas());

        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);

        // The balance is formatted through the language object, and every path that changes coins
        // calls this again.
        lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_tienda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, including the home button, closes the activity.
        if (item.getItemId() == R.id.itmMonedas) {
            dVideo = new FDConfirmar();
            dVideo.setsTitulo(oLenguaje.getsMasMonedas());
            dVideo.setsMensaje(oLenguaje.getsVerVideoPregunta());
            dVideo.show(getSupportFragmentManager(), oLenguaje.getsMonedas());

        } else
            finish();

        return true;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // The purchase dialog is recognised by matching the fragment shown under the tag from
        // getsDescargar.
        if (dialog == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsDescargar())) {
            try {
                // Purchases are checked against the discounted cost, and mDescargarContenido and
                // mDescargarProducto also subtract that same value.
                int iCosto = oSesion.getoTienda().getiCostoConDescuento();
                switch (oSesion.getoTienda().getiIdTTP()) {
                    case ObjConstante.TIENDA_FONDO:
                    case ObjConstante.TIENDA_IMAGEN:
                    case ObjConstante.TIENDA_LISTA:
                    case ObjConstante.TIENDA_POSTAL:
                        // If the balance is too low, the shortfall is shown. For example, 30 coins
                        // against a cost of 50 gives the message with ": 20".
                        if (oConfiguracion.getiUsuMonedas() >= iCosto)
                            mDescargarProducto();
                        else
                            mMensaje(TAG, oLenguaje.getsMonedasNecesarias() + ": " + (iCosto - oConfiguracion.getiUsuMonedas()));
                        break;
                    // Coin items have no balance check, since they add coins instead of spending
                    // them.
                    case ObjConstante.TIENDA_MONEDA:
                        mDescargarMoneda();
                        break;
                    case ObjConstante.TIENDA_CONTENIDO:
                        if (oConfiguracion.getiUsuMonedas() >= iCosto)
                            mDescargarContenido();
                        else
                            mMensaje(TAG, oLenguaje.getsMonedasNecesarias() + ": " + (iCosto - oConfiguracion.getiUsuMonedas()));
                        break;
                }
            } catch (Exception ex) {
                // On any exception the selection is cleared and the exception message is shown.
                // The dialog is still dismissed.
                oSesion.setoTienda(null);
                mMensaje(TAG, ex.getMessage());
            }

            dialog.dismiss();
        } else if (dialog == dVideo) {
            // If no ad has loaded yet, the user only gets a message, and the ad listener is never
            // reached.
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                mMensaje(TAG, oLenguaje.getsNoHayPublicidad());
            }
        }
    }

    private void mDescargarContenido() {
        // The balance changes only when saving the purchase returns a positive result. Otherwise
        // an error is shown and nothing is charged.
        if (modTienda.mGuardarUsuarioTienda(oSesion.getoTienda().getiId()) > 0) {
            oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() - oSesion.getoTienda().getiCostoConDescuento());
            ModPerfil.getInstance().mGuardarRespaldoWS();

            lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
            mMensaje(TAG, "Producto descargado");
            oSesion.setbActualizar(true);

            // Content is fetched in a background task keyed by the product field. This path does
            // not call mActualizar.
            HiloDescargar oHilo = new HiloDescargar();
            oHilo.execute(oSesion.getoTienda().getiProducto());

            oContador.setiComprados(oContador.getiComprados()+1);
            mValidarLogro(ObjConstante.LOGRO_TIENDA, oContador.getiComprados());
        } else
            mMensaje(TAG, oLenguaje.getsError());

        // Cleared on both the success and the failure branch, so the next purchase always starts
        // with no selection.
        oSesion.setoTienda(null);
    }

    private void mDescargarProducto() {
        if (modTienda.mGuardarUsuarioTienda(oSesion.getoTienda().getiId()) > 0) {
            oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() - oSesion.getoTienda().getiCostoConDescuento());
            ModPerfil.getInstance().mGuardarRespaldoWS();

            lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
            mMensaje(TAG, "Producto descargado");
            // Runs before the selection is cleared at the end, because mActualizar reads the
            // selected item's type.
            mActualizar();
            oSesion.setbActualizar(true);

            oContador.setiComprados(oContador.getiComprados()+1);
            mValidarLogro(ObjConstante.LOGRO_TIENDA, oContador.getiComprados());
        } else
            mMensaje(TAG, oLenguaje.getsError());

        oSesion.setoTienda(null);
    }

    private void mDescargarMoneda() {
        // An installed product is recorded, and its full getiCosto, not the discounted cost, is
        // added to the coins. A product that is not installed opens its link through
        // nAplicacion.mDescargar, and nothing is recorded.
        if (oSesion.getoTienda().getoProducto().isInstalado()) {
            if (modTienda.mGuardarUsuarioTienda(oSesion.getoTienda().getiId()) > 0) {
                oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() + oSesion.getoTienda().getiCosto());
                ModPerfil.getInstance().mGuardarRespaldoWS();

                lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
                mMensaje(TAG, oLenguaje.getsProductoDescargado());
                mActualizar();
                oSesion.setbActualizar(true);
            } else
                mMensaje(TAG, oLenguaje.getsError());
        } else {
            nAplicacion.mDescargar(oSesion.getoTienda().getoProducto().getsLink());
            oSesion.setbActualizar(true);
        }

        oSesion.setoTienda(null);
    }

    private void mActualizar() {
        try {
            // Reloads the whole store list, then refreshes only the tab that matches the selected
            // item's type.
            oSesion.setLstTienda(modTienda.mConsultar());
            switch (oSesion.getoTienda().getiIdTTP()) {
                case ObjConstante.TIENDA_FONDO:
                    flTiendaFondo.mActualizar();
                    break;
                case ObjConstante.TIENDA_IMAGEN:
                    flTiendaImagen.mActualizar();
                    break;
                case ObjConstante.TIENDA_LISTA:
                    // For lists, the shared list model is also queried again before the tab
                    // refresh.
                    oSesion.setbActualizar(true);
                    ModLista.getInstance().mConsultar("");  //Para actualizar la lista
                    flTiendaLista.mActualizar();
                    break;
                case ObjConstante.TIENDA_POSTAL:
                    flTiendaPostal.mActualizar();
                    break;
                case ObjConstante.TIENDA_MONEDA:
                    flTiendaMoneda.mActualizar();
                    break;
            }
        } catch (Exception e) {
            // Errors, including a missing selection, are only logged, and the session is flagged
            // for update.
            oSesion.getLibLog().mLog(TAG, e.getMessage());
            oSesion.setbActualizar(true);
        }
    }

    @Override
    public void mAjustes() {
        // Reloads the store and refreshes just the coins tab and the footer.
        oSesion.setLstTienda(modTienda.mConsultar());
        flTiendaMoneda.mActualizar();
        lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
    }

    @Override
    protected void onResume() {
        // The ad is resumed before the superclass, and paused and destroyed before it in the
        // matching callbacks.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Registers this activity with the session's ad helper each time the screen comes back.
        oSesion.getoAnuncio().setActivity(this);
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after every close so that the next coins dialog can show a fresh ad.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward's amount and type are shown in a dialog and a message, and the amount is
        // added straight to the coins. For example, a balance of 10 with an amount of 5 shows 15
        // in the footer.
        int iCantidad = rewardItem.getAmount();
        String sTipo = rewardItem.getType();

        FMensaje dMensaje = new FMensaje();
        dMensaje.setsTitulo(oLenguaje.getsRecompensa());
        dMensaje.setsMensaje(iCantidad + " " + sTipo);
        dMensaje.show(getSupportFragmentManager(), oLenguaje.getsMasMonedas());

        mMensaje(TAG, oLenguaje.getsRecompensa() + ": " + iCantidad + " " + sTipo);
        oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() + rewardItem.getAmount());

        lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
