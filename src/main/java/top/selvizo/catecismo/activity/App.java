/*
 * Base activity for the screens. onCreate takes the session singleton, copies its shared objects
 * into fields and registers itself as the session's current activity, and onResume registers it
 * again so the session follows the screen in front. Screens override the empty template and event
 * methods they need. addComponentes looks up each shared view by id, and a view is null when the
 * screen's layout lacks it, so each helper checks for null before using it. This class owns the
 * text-to-speech engine: onInit sets Spanish once the engine is ready and onDestroy shuts it down.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.configuracion.IDialogListener;
import top.selvizo.catecismo.activity.configuracion.IDialogListenerLista;
import top.selvizo.catecismo.modelo.ModLogro;
import top.selvizo.catecismo.modelo.Modelo;
import top.selvizo.catecismo.objeto.ObjConfiguracion;
import top.selvizo.catecismo.objeto.ObjContador;
import top.selvizo.catecismo.objeto.ObjLenguaje;
import top.selvizo.catecismo.objeto.ObjLogro;
import top.selvizo.catecismo.objeto.ObjSesion;
import top.selvizo.catecismo.objeto.ObjUsuario;

/**
 * Base of every screen: the shared objects of the session, the shared views of the layouts and
 * the template methods that the screens override.
 */
public class App extends AppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, IDialogListener, IDialogListenerLista,
        TextToSpeech.OnInitListener {

    /**
     * Label under which the achievement notices from mValidarLogro are logged.
     */
    private static final String TAG = "App";

    // Objetos compartidos
    ObjSesion oSesion;
    ObjConfiguracion oConfiguracion;
    ObjLenguaje oLenguaje;
    ObjContador oContador;
    ObjUsuario oUsuario;
    Modelo nAplicacion;

    // Componentes compartidos (cada layout tiene los que usa)
    Toolbar tbHerramientas;
    /**
     * Like the toolbar above, each of these views is set by addComponentes and stays null unless
     * the screen's layout holds that id.
     */
    TabLayout tlPestanas;
    ViewPager vpPagina;
    /**
     * Created empty by addComponentes with the activity's fragment manager; pages come only
     * through addFragment.
     */
    FPagerAdapter adapter;
    FloatingActionButton btnFlotante;
    TextView lblPiePagina;
    LinearLayout llAyuda;
    DrawerLayout dlCaja;
    NavigationView nvNavegacion;
    ProgressBar pbProgreso;
    /**
     * Left null here; a screen that creates the engine gets Spanish set in onInit and gets the
     * engine shut down in onDestroy.
     */
    TextToSpeech ttsAudio;

    /**
     * Image for the floating button, where 0 keeps the layout's own image; it is applied only
     * inside addComponentes, so setiResImagenBoton must run before that.
     */
    private int iResImagenBoton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton comes first because each following field is read from it.
        oSesion = ObjSesion.getInstance();
        // Holders reach the screen through the session (HItem.mMensaje calls getoActivity), so
        // their messages show on this activity.
        oSesion.setoActivity(this);
        oConfiguracion = oSesion.getoConfiguracion();
        oLenguaje = oSesion.getoLenguaje();
        oContador = oSesion.getoContador();
        oUsuario = oSesion.getoUsuario();
        nAplicacion = oSesion.getModelo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session always works with the screen in front.
        oSesion.setoActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (ttsAudio != null) {
            // Releases the speech engine before the activity is torn down.
            ttsAudio.shutdown();
        }
        super.onDestroy();
    }

// *************************************************************************************************
// Métodos plantilla
// *************************************************************************************************

    void mDatosIniciales() {
    }

    /**
     * Call after the layout is set so that the lookups can find the views.
     */
    void addComponentes() {
        tbHerramientas = findViewById(R.id.tbHerramientas);
        tlPestanas = findViewById(R.id.tlPestanas);
        vpPagina = findViewById(R.id.vpPagina);
        btnFlotante = findViewById(R.id.btnFlotante);
        lblPiePagina = findViewById(R.id.lblPiePagina);
        llAyuda = findViewById(R.id.llAyuda);
        dlCaja = findViewById(R.id.dlCaja);
        nvNavegacion = findViewById(R.id.nvNavegacion);
        pbProgreso = findViewById(R.id.pbProgreso);
        // A new adapter is made on each call, so calling this twice drops the pages that were
        // added before.
        adapter = new FPagerAdapter(getSupportFragmentManager());
        if (tbHerramientas != null) {
            // A toolbar with a title keeps the one that the screen sets on it afterwards.
            tbHerramientas.setTitle(getTitle());
            setSupportActionBar(tbHerramientas);
            // With a drawer, the home button opens it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(dlCaja != null);
        }
        // A value of 0 leaves the image that the layout gives the button.
        if (btnFlotante != null && iResImagenBoton != 0) {
            btnFlotante.setImageResource(iResImagenBoton);
        }
    }

    void addEventos() {
    }

    /**
     * Screen actions that do nothing here; each screen overrides the ones it offers.
     */
    public void mBuscar() {
    }

    public void mAjustes() {
    }

    public void mRefrescar() {
    }

    public void mEliminar() {
    }

    public void mGuardar() {
    }

    public void setiResImagenBoton(int iResImagenBoton) {
        this.iResImagenBoton = iResImagenBoton;
    }

    /**
     * Shows a message to the user and keeps it in the log.
     */
    public void mMensaje(String sClase, String sMensaje) {
        oSesion.getLibLog().mLog(sClase, sMensaje);
        Toast.makeText(this, sMensaje, Toast.LENGTH_LONG).show();
    }

    /**
     * true shows the bar and false sets it to GONE, which also frees its space; on screens without
     * the bar this does nothing.
     */
    public void mMostrarBarraProgreso(boolean bMostrar) {
        if (pbProgreso != null) {
            pbProgreso.setVisibility(bMostrar ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Progress of a background task: the pair stage, step and the message of that moment.
     */
    public void mMostrarAvance(Integer[] iValores, String sMensaje) {
        if (pbProgreso != null) {
            // The bar shows the sum of the two values: stage 2 and step 35 give progress 37.
            // iValores needs at least two elements.
            pbProgreso.setProgress(iValores[0] + iValores[1]);
        }
        // A null or empty message leaves the footer's previous text in place.
        if (lblPiePagina != null && sMensaje != null && !sMensaje.equals("")) {
            lblPiePagina.setText(sMensaje);
        }
    }

    /**
     * Awards the pending achievement of the type whose objective the count reaches: its points
     * are added, it is stored as the user's and the next level becomes pending.
     */
    public void mValidarLogro(int iTipo, int iCantidad) {
        // The loop walks a copy, so a change to the session's list during the awards does not
        // disturb it. Example: with type 3 and count 12, a type 3 entry with objective 10 is
        // awarded and one with objective 15 is not. Every matching entry in the copy is awarded in
        // the same call.
        for (ObjLogro oLogro : new ArrayList<>(oSesion.getLstLogros())) {
            if (oLogro.getiIdLTi() == iTipo && iCantidad >= oLogro.getiObjetivo()) {
                // The points go into the configuration's total before the achievement is stored.
                oConfiguracion.setiUsuPuntos(oConfiguracion.getiUsuPuntos() + oLogro.getiPuntos());
                ModLogro.getInstance().mGuardarUsuarioLogro(oLogro.getiId());
                // The achievements are reloaded after each award, while the loop keeps walking the
                // copy taken before the first award.
                ModLogro.getInstance().mConsultar();
                mMensaje(TAG, oLenguaje.getsLogros() + ": " + oLogro.getsNombre());
            }
        }
    }

// *************************************************************************************************
// Eventos
// *************************************************************************************************

    @Override
    public void onClick(View v) {
    }

    /**
     * Empty listener methods, so a screen overrides only the events it handles.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int iPosicion) {
    }

    @Override
    public void onInit(int iEstado) {
        // The language is set only when the engine starts successfully; on failure no language is
        // set.
        if (iEstado == TextToSpeech.SUCCESS) {
            ttsAudio.setLanguage(new Locale("es"));
        }
    }

    /**
     * Pages of the screen's pager, each with its tab title.
     */
    static class FPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: index i of both holds page i and its tab title. They stay aligned
         * because addFragment is their only writer.
         */
        private final ArrayList<Fragment> lstFragmentos = new ArrayList<>();
        private final ArrayList<String> lstTitulos = new ArrayList<>();

        FPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment oFragment, String sTitulo) {
            lstFragmentos.add(oFragment);
            lstTitulos.add(sTitulo);
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below getCount(), or ArrayList throws.
            return lstFragmentos.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lstTitulos.get(position);
        }

        @Override
        public int getCount() {
            return lstFragmentos.size();
        }
    }
}
