/*
 * Shows the log list as a single page in a ViewPager and lets the user clear it. The floating
 * delete button opens the confirmation dialog. Because this activity implements IDialogListener, a
 * positive answer arrives in onDialogPositiveClick, which empties the stored log and makes the
 * list page reload. onAttachFragment keeps the page and dialog fields pointing at the live
 * instances when the activity is recreated. Any menu item closes the screen.
 */
package top.selvizo.catecismo.libreria.log;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import top.selvizo.catecismo.R;

public class Log extends AppCompatActivity implements  View.OnClickListener, IDialogListener {
    private static final String TAG = "LOG";
    private ObjConfiguracion oConfiguracion;
    private FLLog flLog;
    private FDConfirmar fdBorrar;
    private FloatingActionButton btnFlotante;

    //region Constructores
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before addComponentes, which looks up its views in a_log.
        this.oConfiguracion = ObjConfiguracion.getInstance(this);
        setContentView(R.layout.a_log);
        addComponentes();
    }

    private void addComponentes() {
        //Barra de herramientas
        Toolbar oToolbar = findViewById(R.id.tbHerramientas);
        setSupportActionBar(oToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Log");
        }
        FPagerAdapter oFPagerAdapter = new FPagerAdapter(getSupportFragmentManager());
        ViewPager oViewPager = findViewById(R.id.vpPagina);
        TabLayout oTabLayout = findViewById(R.id.tlPestanas);
        // Kept in a field so that, after deleting, the page this activity shows can be refreshed. A
        // recreated activity keeps the page it got back in onAttachFragment.
        if (flLog == null) flLog = new FLLog();
        // There is only one page, titled Log, and the tabs are hidden below since there is nothing
        // to switch between.
        oFPagerAdapter.addFragment(flLog);
        oViewPager.setAdapter(oFPagerAdapter);
        oTabLayout.setupWithViewPager(oViewPager);
        oTabLayout.setVisibility(View.GONE);
        //Boton Flotante
        btnFlotante = findViewById(R.id.btnFlotante);
        btnFlotante.setImageResource(android.R.drawable.ic_menu_delete);
        btnFlotante.setOnClickListener(this);
    }

    //endregion




    //region Delegados
    @Override
    public void onAttachFragment(Fragment oFragmento) {
        super.onAttachFragment(oFragmento);
        // After a rotation the page and an open delete dialog come back as new instances.
        if (oFragmento instanceof FLLog) flLog = (FLLog) oFragmento;
        if (oFragmento instanceof FDConfirmar) fdBorrar = (FDConfirmar) oFragmento;
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante){
            // Each tap replaces the field with a new dialog, so only the dialog shown most
            // recently can clear the log.
            fdBorrar = new FDConfirmar();
            fdBorrar.setsMensaje("¿Borrar Log?");
            fdBorrar.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // This is an identity check, so a positive click from any other dialog is ignored.
        if (dialog == fdBorrar){
            // The stored log is set to an empty string, then the page re-reads the list and
            // redraws without the old rows.
            oConfiguracion.setsLog("");
            flLog.mActualizar();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Every menu item, including the up arrow enabled above, closes the activity, and the
            // method always reports the item as handled.
            finish();
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return true;
    }
    //endregion

    //region Adaptador
    private class FPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> lstFragmentos = new ArrayList<>();
        private final List<String> lstTitulos = new ArrayList<>();

        FPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each added page gets the fixed title Log. The two lists grow together, so getItem and
         * getPageTitle read the same index.
         */
        void addFragment(Fragment oFragment) {
            lstFragmentos.add(oFragment);
            lstTitulos.add("Log");
        }

        @Override
        public Fragment getItem(int position) {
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

    //endregion Adaptador
}
