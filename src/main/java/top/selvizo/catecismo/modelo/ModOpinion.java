package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatOpinion;
import top.selvizo.catecismo.objeto.ObjOpinion;

public class ModOpinion extends Modelo {

    private static ModOpinion ourInstance;
    private final DatOpinion datos;

    public static ModOpinion getInstance() {
        if(ourInstance == null) {ourInstance = new ModOpinion();}
        return ourInstance;
    }

    private ModOpinion() {
        this.datos = new DatOpinion();
    }

    /**
     * Needs a current user in oSesion. Each of that user's opinions is sent to the web service one
     * at a time.
     */
    public void mGuardarRespaldoWS() {
        //Consulto la siguiente informacion de las opiniones realizadas por el usuario
        final ArrayList<ObjOpinion> lstOpiniones = this.datos.mConsultar(oSesion.getoUsuario().getiId());
        //Recorro uno a uno las opiniones para sincronizarlas
        for (ObjOpinion oOpinion : lstOpiniones) {this.datos.mWSGuardar(oOpinion);}
    }
    public void mGuardar(ObjOpinion oOpinion) { this.datos.mGuardar(oOpinion);}
}
