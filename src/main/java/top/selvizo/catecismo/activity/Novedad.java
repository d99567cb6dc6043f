/*
 * Shows a single tab of news items. onCreate sets the layout, builds the tab, then calls mBuscar
 * directly, which loads the news through the model and stores the result in the session for the
 * tab's fragment.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLNovedad;
import top.selvizo.catecismo.modelo.ModNovedad;
import top.selvizo.catecismo.objeto.ObjLenguaje;

/**
 * Página de novedades
 */

public class Novedad extends App {

// Atributos

    private ModNovedad modNovedad;

// *************************************************************************************************
// Eventos
// *************************************************************************************************
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here before mDatosIniciales and addComponentes so the inherited views
        // can be found.
        setContentView(R.layout.a_novedad);
        mDatosIniciales();
        addComponentes();
        // Has to run after addComponentes, which assigns the modNovedad that mBuscar uses.
        mBuscar();
    }
    
    @Override
    void addComponentes(){
        super.addComponentes();
        // Fetched here rather than in mDatosIniciales, which is why the mBuscar call in onCreate
        // must follow addComponentes.
        modNovedad = ModNovedad.getInstance();
    
        FLNovedad listaNovedades = new FLNovedad();
        adapter.addFragment(listaNovedades, oSesion.getoLenguaje().getsNovedades());
        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        // The title comes from a language instance obtained with the pager's context.
        tbHerramientas.setTitle(ObjLenguaje.getInstance(vpPagina.getContext()).getsMas());
    }
    

// *************************************************************************************************
// Sobreescritura de métodos de App
// *************************************************************************************************

    @Override
    public void mBuscar() {
        oSesion.setLstNovedades(modNovedad.mConsultar());
    }

}
