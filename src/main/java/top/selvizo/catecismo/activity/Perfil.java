/*
 * Shows the user's profile in two tabs, counters first and achievements second, with the user's
 * name in the toolbar. onCreate sets the layout and the floating button's pencil image before the
 * inherited setup, then loads achievements on a background task.
 */
package top.selvizo.catecismo.activity;

import android.os.Bundle;
import android.view.View;

import top.selvizo.catecismo.R;
import top.selvizo.catecismo.activity.fragmento.lista.FLLogro;
import top.selvizo.catecismo.activity.fragmento.lista.FLPerfilContador;
import top.selvizo.catecismo.modelo.ModLogro;
import top.selvizo.catecismo.modelo.hilo.HiloBuscar;

/**
 * Muestra el perfil del usuario.
 */

public class Perfil extends App {

// Eventos

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_perfil);
        // Set before mDatosIniciales and addComponentes so the inherited setup can use this image
        // for the floating button.
        setiResImagenBoton(R.drawable.lapiz);
        mDatosIniciales();
        addComponentes();
        HiloBuscar hilo = new HiloBuscar();
        hilo.execute();
    }

    @Override
    void addComponentes() {
        super.addComponentes();
    
        tbHerramientas.setTitle(oLenguaje.getsPerfil() + " " + oSesion.getoUsuario().getsNombre());
        FLLogro listaLogros = new FLLogro();
        FLPerfilContador listaContador = new FLPerfilContador();
        // Counters are added first, so they are the first tab.
        adapter.addFragment(listaContador, oLenguaje.getsContadores());
        adapter.addFragment(listaLogros, oLenguaje.getsLogros());
        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        // Perfil has no onClick of its own, so clicks go to the handler inherited from App.
        btnFlotante.setOnClickListener(this);
    }
    
// *************************************************************************************************
// Sobreescritura de métodos de App
// *************************************************************************************************
    
    @Override
    public void mBuscar() {
        // Only achievements are queried here, and the counter tab is left as it is.
        ModLogro.getInstance().mConsultar();
    }
    
    @Override
    public void mAjustes() {
        // The floating button is hidden on this screen whenever settings are applied.
        btnFlotante.setVisibility(View.GONE);
    }

}
