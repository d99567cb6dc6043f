/*
 * Shows one content item with a tab for each of its non-empty sub-lists. On entry it records a
 * view in the item's opinion record, saves it, and checks the view count against a view
 * achievement. Articles always get a tab when present, while chapters, titles, sections, parts and
 * books need a purchase check. The floating buttons open a search or toggle favourite; the menu
 * opens an opinion dialog or an update confirmation. A search of three or more characters filters
 * every article into the session list and opens Busqueda. mAjustes reloads every sub-list by
 * content id and refreshes every tab.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.catecismo.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.catecismo.activity.fragmento.lista.FLArticulo;
import top.selvizo.catecismo.activity.fragmento.lista.FLCapitulo;
import top.selvizo.catecismo.activity.fragmento.lista.FLLibro;
import top.selvizo.catecismo.activity.fragmento.lista.FLParte;
import top.selvizo.catecismo.activity.fragmento.lista.FLSeccion;
import top.selvizo.catecismo.activity.fragmento.lista.FLTitulo;
import top.selvizo.catecismo.modelo.ModArticulo;
import top.selvizo.catecismo.modelo.ModCapitulo;
import top.selvizo.catecismo.modelo.ModLibro;
import top.selvizo.catecismo.modelo.ModOpinion;
import top.selvizo.catecismo.modelo.ModParte;
import top.selvizo.catecismo.modelo.ModSeccion;
import top.selvizo.catecismo.modelo.ModTienda;
import top.selvizo.catecismo.modelo.ModTitulo;
import top.selvizo.catecismo.modelo.hilo.HiloDescargar;
import top.selvizo.catecismo.objeto.ObjArticulo;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjContenido;
import top.selvizo.catecismo.objeto.ObjOpinion;

public class Detalle extends App {
    private static final String TAG = "Detalle";
    private ModOpinion modOpinion;
    private ObjContenido oObjeto;
    /**
     * Dialog fields are kept so onDialogPositiveClick can tell by identity which dialog answered.
     */
    private FDOpinion dOpinar;
    private FDBuscar dBuscar;
    private FDConfirmar dActualizar;
    private FLLibro flLibro;
    private FLParte flParte;
    private FLSeccion flSeccion;
    private FLTitulo flTitulo;
    private FLCapitulo flCapitulo;
    private FLArticulo flArticulo;

    private FloatingActionButton btnFlotante2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle);
        setiResImagenBoton(R.drawable.buscar);
        mDatosIniciales();
        addComponentes();
        addEventos();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modOpinion = ModOpinion.getInstance();
        oSesion.getoAnuncio().setActivity(this);
        oObjeto = oSesion.getoContenido();
        // The opinion is tied to this content, the user and the content type, and its view count
        // is raised by one before being saved, so each opening of the screen adds one view.
        oObjeto.getoOpinion().setiIdCon(oObjeto.getiId());
        oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
        oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_CONTENIDO);
        oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
        oObjeto.getoOpinion().setiDescargado(1);
        modOpinion.mGuardar(oObjeto.getoOpinion());
        oSesion.setbActualizar(true);

        // The session counter is raised and checked against the view achievement through the
        // session's stored activity, not this one.
        oSesion.getoContador().setiVistos(oSesion.getoContador().getiVistos() + 1);
        oSesion.getoActivity().mValidarLogro(ObjConstante.LOGRO_VER,oSesion.getoContador().getiVistos());
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        flLibro = new FLLibro();
        flParte = new FLParte();
        flSeccion = new FLSeccion();
        flTitulo = new FLTitulo();
        flCapitulo = new FLCapitulo();
        flArticulo = new FLArticulo();

        // Tabs appear in this order: articles, chapters, titles, sections, parts, books. A content
        // item with every list empty gets no tabs at all.
        if (oObjeto.getLstArticulos().size() > 0) adapter.addFragment(flArticulo, oLenguaje.getsArticulo());
        if (ModTienda.getInstance().isComprado(7014)) {
            if (oObjeto.getLstCapitulos().size() > 0)
                adapter.addFragment(flCapitulo, oLenguaje.getsCapitulo());
            if (oObjeto.getLstTitulos().size() > 0) adapter.addFragment(flTitulo, oLenguaje.getsTitulo());
            if (oObjeto.getLstSecciones().size() > 0)
                adapter.addFragment(flSeccion, oLenguaje.getsSeccion());
            if (oObjeto.getLstPartes().size() > 0) adapter.addFragment(flParte, oLenguaje.getsParte());
            if (oObjeto.getLstLibros().size() > 0) adapter.addFragment(flLibro, oLenguaje.getsLibro());
        }

        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);

        // The second floating button must be looked up before mIcono, which sets its image.
        btnFlotante2 = findViewById(R.id.btnFlotante2);
        mIcono();
    }

    private void mIcono() {
        // Also called after a favourite toggle, so it re-applies the title and action bar along
        // with the icon.
        tbHerramientas.setTitle(oObjeto.getsNombre());
        setSupportActionBar(tbHerramientas);
        int iIconoTemporal = (oObjeto.isFavorito()) ? R.drawable.favoritos : R.drawable.favoritos_gris;
        btnFlotante2.setImageResource(iIconoTemporal);
    }


    @Override
    void addEventos() {
        super.addEventos();
        // Both floating buttons go to onClick, which tells them apart by identity.
        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_detalle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itmOpinar:
                dOpinar = new FDOpinion();
                dOpinar.setoObjeto(oObjeto.getoOpinion());
                dOpinar.show(getSupportFragmentManager(), oLenguaje.getsOpinion());
                break;
            case R.id.itmActualizar:
                dActualizar = new FDConfirmar();
                dActualizar.setsMensaje(oLenguaje.getsActualizarPregunta());
                dActualizar.show(getSupportFragmentManager(), oLenguaje.getsActualizar());
                break;
            default:
                // Any other item, including home, closes the screen.
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            dBuscar = new FDBuscar();
            // The title joins the localized words with a fixed Spanish " en el ".
            dBuscar.setsTitulo(oLenguaje.getsBuscar() + " en el " + oLenguaje.getsContenido());
            dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
        } else if (v == btnFlotante2) {
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_CONTENIDO);
            // Any non-zero favourite becomes 0, and 0 becomes 1; after saving, mIcono redraws the
            // icon from the content's favourite state.
            oObjeto.getoOpinion().setiFavorito((oObjeto.getoOpinion().getiFavorito() != 0) ? 0 : 1);
            modOpinion.mGuardar(oObjeto.getoOpinion());
            mIcono();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dOpinar) {
            // Only like, correction, stars and comments are copied from the dialog's object, so
            // the stored view and favourite values are kept.
            ObjOpinion oObjetoTemporal = dOpinar.getoObjeto();
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_CONTENIDO);
            oObjeto.getoOpinion().setiMeGusta(oObjetoTemporal.getiMeGusta());
            oObjeto.getoOpinion().setiCorregir(oObjetoTemporal.getiCorregir());
            oObjeto.getoOpinion().setiEstrellas(oObjetoTemporal.getiEstrellas());
            oObjeto.getoOpinion().setsComentarios(oObjetoTemporal.getsComentarios());
            modOpinion.mGuardar(oObjeto.getoOpinion());
            oSesion.setbActualizar(true);

            oContador.setiOpiniones(oContador.getiOpinados() + 1);
            mValidarLogro(ObjConstante.LOGRO_OPINAR, oContador.getiOpinados());
        } else if (dialog == dActualizar) {
            new HiloDescargar().execute(oObjeto.getiId());
        } else if (dialog == dBuscar) {
            // Shorter searches only show an error and leave the session and history unchanged.
            if (dBuscar.getBuscar().length() >= 3) {
                oConfiguracion.getoContador().setiBuscados(oConfiguracion.getoContador().getiBuscados() + 1);
                nAplicacion.mAgregarHistorico(dBuscar.getBuscar().trim());

                oSesion.setsBuscar(dBuscar.getBuscar());
                oSesion.setLstBuscar(dBuscar.getLstBuscar());
                // A fresh list replaces any earlier results, so they do not pile up across
                // searches.
                oSesion.setLstArticuloDetalles(new ArrayList<>());

                // Only articles containing every search term are kept
                for (ObjArticulo objArticulo : ModArticulo.getInstance().mConsultar()) {
                    boolean bValido = true;
                    for (String sCadena : oSesion.getLstBuscar()) {
                        // Each article is decrypted and passed through mQuitarCaracteres before a
                        // plain contains test, so terms must already match that form. With terms
                        // ["fe", "gracia"], an article is kept only if it has both, and the first
                        // missing term stops the inner loop. An empty term list keeps every
                        // article.
                        if (!oSesion.getModelo().mQuitarCaracteres(oSesion.getModelo().mDesencriptar(objArticulo.getsContenido())).contains(sCadena)) {
                            bValido = false;
                            break;
                        }
                    }
                    if (bValido) {
                        oSesion.getLstArticuloDetalles().add(objArticulo);
                    }
                }
                nAplicacion.mIrActivity(Busqueda.class);
            } else mMensaje(TAG, oLenguaje.getsBuscarError());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen explicitly, and the event still goes to super afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void mAjustes() {
        // All six lists are reloaded first and the fragments refreshed afterward, so every tab
        // reads the new data; articles are loaded as titles only.
        oObjeto.setLstLibros(ModLibro.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstPartes(ModParte.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstSecciones(ModSeccion.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstTitulos(ModTitulo.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstCapitulos(ModCapitulo.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarSoloTitulos(oObjeto.getiId()));

        flLibro.mActualizar();
        flParte.mActualizar();
        flSeccion.mActualizar();
        flTitulo.mActualizar();
        flCapitulo.mActualizar();
        flArticulo.mActualizar();
    }
}
