/*
 * Exercises buying: a content bought from Main's list, each store tab paid in coins, refusal when
 * coins fall short, claiming coins for an installed product or opening the link of one not
 * installed, and the rewarded video with no ad. Prices in the tests are item prices less their
 * discount, and coins are read from the configuration before and after each step. After a
 * purchase, the item is gone from its tab, and the footer shows the new balance.
 */
package top.selvizo.catecismo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import top.selvizo.catecismo.PruebaBase;
import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticulo;
import top.selvizo.catecismo.activity.fragmento.lista.FLContenido;
import top.selvizo.catecismo.activity.fragmento.lista.FLTiendaMoneda;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModTienda;

/** Buying a content from Main, the store's tabs, purchases, coin products and video. */
public class TiendaTest extends PruebaBase {

    /** Opens the store from Main's menu, as the user does. */
    private static Tienda mIniciarTienda() {
        Main oMain = mIniciarMain();
        shadowOf(oMain).clickMenuItem(R.id.itmTienda);
        // mAbrir returns the Tienda that Main's menu item started.
        return mAbrir(oMain, Tienda.class);
    }

    private static void mConfirmar(App oApp) {
        // Presses the positive button of the buy dialog, whose title is the download text.
        mPulsar(mDialogo(oApp, oLenguaje().getsDescargar()), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void comprarContenidoDesdeMainCobraConDescuentoYLoDescarga() {
        Main oMain = mIniciarMain();
        // Page 0 of Main's adapter is the content list where store contents are offered.
        Fragment flContenido = oMain.adapter.getItem(0);
        assertTrue(flContenido instanceof FLContenido);
        // Content 22 is sold as item 9022: 200 coins less 25 percent, 150.
        assertTrue(ModArticulo.getInstance().mConsultar(22).isEmpty());
        oConfiguracion().setiUsuMonedas(100);
        mFila(flContenido, "Oraciones básicas").performClick();
        mConfirmar(oMain);
        // 100 coins against a price of 150 leaves 50 missing, and nothing is charged or recorded.
        assertEquals(oLenguaje().getsMonedasNecesarias() + ": 50", ShadowToast.getTextOfLatestToast());
        assertFalse(ModTienda.getInstance().isComprado(9022));
        assertEquals(100, oConfiguracion().getiUsuMonedas());

        oConfiguracion().setiUsuMonedas(160);
        mFila(flContenido, "Oraciones básicas").performClick();
        mConfirmar(oMain);
        assertTrue(ModTienda.getInstance().isComprado(9022));
        // 160 - 150 = 10 coins are left, and the content's articles are now stored.
        assertEquals(10, oConfiguracion().getiUsuMonedas());
        assertFalse(ModArticulo.getInstance().mConsultar(22).isEmpty());

        // Bought, it is listed as a content (no longer in the store) and opens with its levels.
        mFila(flContenido, "Oraciones básicas").performClick();
        // Once owned, tapping the row opens Detalle for that content instead of the buy dialog.
        Detalle oDetalle = mAbrir(oMain, Detalle.class);
        assertEquals(22, oSesion().getoContenido().getiId());
        // Tabs of its articles, its chapter and its book.
        assertEquals(3, oDetalle.tlPestanas.getTabCount());
        // The content's first tab lists its three articles.
        assertEquals(3, mFragmento(oDetalle, FLArticulo.class).getiTamanio());
    }

    @Test
    public void fondoSePintaConSusColoresGuardados() {
        // "Rojo" is stored as "#B71C1C,#FFCDD2": outer, centre, outer.
        View imaRojo = mFila(mPagina(mIniciarTienda(), oLenguaje().getsFondos()), "Rojo").findViewById(R.id.imaObjeto);
        // getColors returns the three stops in order, each stored hex colour with full alpha
        // added.
        assertArrayEquals(new int[]{0xFFB71C1C, 0xFFFFCDD2, 0xFFB71C1C}, ((GradientDrawable) imaRojo.getBackground()).getColors());
    }

    @Test
    public void tiendaMuestraPestanasPorTipoYCompraCadaTipoConMonedas() {
        Tienda oTienda = mIniciarTienda();
        // With nothing bought, the store shows five tabs, one per item type.
        assertEquals(5, oTienda.tlPestanas.getTabCount());
        oConfiguracion().setiUsuMonedas(300);

        // Background "Rojo" (100 less 20 percent) through the buy dialog's own button.
        mFila(mPagina(oTienda, oLenguaje().getsFondos()), "Rojo").performClick();
        // This purchase uses the dialog's own accept button instead of the standard positive
        // button; mEsperar then lets the purchase complete.
        mDialogo(oTienda, oLenguaje().getsDescargar()).getDialog().findViewById(R.id.btnAceptar).performClick();
        mEsperar();
        assertTrue(ModTienda.getInstance().isComprado(1003));
        // 300 less the 80-coin price (100 less 20 percent) leaves 220.
        assertEquals(220, oConfiguracion().getiUsuMonedas());
        assertEquals(oLenguaje().getsFormatoMonedas(220), oTienda.lblPiePagina.getText().toString());
        // A bought item leaves its tab, so looking up its row returns null.
        assertNull(mFila(mPagina(oTienda, oLenguaje().getsFondos()), "Rojo"));

        // Image "Vela" (120 less 25 percent), the list (40) and the postcard (80 less 50 percent).
        mFila(mPagina(oTienda, oLenguaje().getsImagenes()), "Vela").performClick();
        mDialogo(oTienda, oLenguaje().getsDescargar()).getDialog().findViewById(R.id.btnAceptar).performClick();
        mEsperar();
        mFila(mPagina(oTienda, oLenguaje().getsListas()), "Primeros pasos").performClick();
        mConfirmar(oTienda);
        mFila(mPagina(oTienda, oLenguaje().getsPostales()), oLenguaje().getsPostales() + " 1").performClick();
        mConfirmar(oTienda);
        assertTrue(ModTienda.getInstance().isComprado(2003));
        assertTrue(ModTienda.getInstance().isComprado(3001));
        assertTrue(ModTienda.getInstance().isComprado(4001));
        // 220 - 90 (120 less 25 percent) - 40 - 40 (80 less 50 percent) = 50.
        assertEquals(220 - 90 - 40 - 40, oConfiguracion().getiUsuMonedas());
        assertEquals(oLenguaje().getsFormatoMonedas(50), oTienda.lblPiePagina.getText().toString());

        // A store with no list and no postcard left has no tab for them.
        oTienda = Robolectric.buildActivity(Tienda.class).setup().get();
        assertEquals(3, oTienda.tlPestanas.getTabCount());
        assertNull(mPagina(oTienda, oLenguaje().getsListas()));
        assertNull(mPagina(oTienda, oLenguaje().getsPostales()));
    }

    @Test
    public void compraSinMonedasSuficientesSeRechazaConLoQueFalta() {
        Tienda oTienda = mIniciarTienda();
        oConfiguracion().setiUsuMonedas(30);
        mFila(mPagina(oTienda, oLenguaje().getsListas()), "Primeros pasos").performClick();
        mConfirmar(oTienda);
        // The list costs 40 and 30 coins are held, so 10 are missing. The purchase is refused, and
        // the row stays on sale.
        assertEquals(oLenguaje().getsMonedasNecesarias() + ": 10", ShadowToast.getTextOfLatestToast());
        assertFalse(ModTienda.getInstance().isComprado(3001));
        assertEquals(30, oConfiguracion().getiUsuMonedas());
        assertNotNull(mFila(mPagina(oTienda, oLenguaje().getsListas()), "Primeros pasos"));
    }

    @Test
    public void productoDeMonedasInstaladoSeReclamaUnaVezYElOtroAbreSuEnlace() {
        Tienda oTienda = mIniciarTienda();
        PackageInfo oPaquete = new PackageInfo();
        oPaquete.packageName = "top.selvizo.ejemplo01";
        // Registering this package makes the first coin product count as installed on the shadow
        // package manager.
        shadowOf(oTienda.getPackageManager()).installPackage(oPaquete);
        oConfiguracion().setiUsuMonedas(5);

        // "Oraciones" (item 5001, 100 coins) is installed: its coins are claimed at once.
        Fragment flMoneda = mPagina(oTienda, oLenguaje().getsMonedas());
        assertTrue(flMoneda instanceof FLTiendaMoneda);
        mFila(flMoneda, "Oraciones").performClick();
        mEsperar();
        assertTrue(ModTienda.getInstance().isComprado(5001));
        // 5 + 100 = 105, credited on the tap alone, with no confirmation dialog.
        assertEquals(105, oConfiguracion().getiUsuMonedas());
        assertEquals(oLenguaje().getsFormatoMonedas(105), oTienda.lblPiePagina.getText().toString());
        // A claimed product is removed, so it cannot be claimed twice.
        assertNull(mFila(flMoneda, "Oraciones"));

        // "Rosario" is not installed: confirming opens its store link and gives nothing.
        mFila(flMoneda, "Rosario").performClick();
        mConfirmar(oTienda);
        Intent oIntent = shadowOf(oTienda).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, oIntent.getAction());
        // For the product that is not installed, confirming only opens its market page; no item is
        // recorded and coins stay at 105.
        assertEquals("market://details?id=top.selvizo.ejemplo02", oIntent.getDataString());
        assertFalse(ModTienda.getInstance().isComprado(5002));
        assertEquals(105, oConfiguracion().getiUsuMonedas());
    }

    @Test
    public void videoConRecompensaSinAnuncioNoDaMonedas() {
        Tienda oTienda = mIniciarTienda();
        int iMonedas = oConfiguracion().getiUsuMonedas();
        shadowOf(oTienda).clickMenuItem(R.id.itmMonedas);
        mPulsar(mDialogo(oTienda, oLenguaje().getsMonedas()), DialogInterface.BUTTON_POSITIVE);
        // No rewarded ad is loaded in the test, so accepting shows the no-ad toast, and the coins
        // are unchanged.
        assertEquals(oLenguaje().getsNoHayPublicidad(), ShadowToast.getTextOfLatestToast());
        assertEquals(iMonedas, oConfiguracion().getiUsuMonedas());
    }
}
