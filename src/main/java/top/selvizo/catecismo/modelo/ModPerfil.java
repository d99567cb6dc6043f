/*
 * Single shared front over DatPerfil that sends the profile to the web service and builds the rows
 * of profile counters. The rows come from three inherited objects: oConfiguracion for level,
 * points, coins, purchases and achievements, oContador for activity counts, and oLenguaje for the
 * labels.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.catecismo.modelo.dato.DatPerfil;
import top.selvizo.catecismo.objeto.ObjConstante;
import top.selvizo.catecismo.objeto.ObjPerfilContador;

public class ModPerfil extends Modelo {
    private static ModPerfil ourInstance;
    private final DatPerfil datos;

    public static ModPerfil getInstance() {
        if (ourInstance == null) {ourInstance = new ModPerfil();}
        return ourInstance;
    }

    private ModPerfil() {
        this.datos = new DatPerfil();
    }

    public void mGuardarRespaldoWS() {this.datos.mGuardar();}
    /**
     * The level is points divided by PUNTOS_NIVEL with integer division, and it is written back to
     * oConfiguracion as a side effect. The first row shows progress as
     * "points/(level+1)*PUNTOS_NIVEL": with PUNTOS_NIVEL at 100 and 250 points, the level is 2 and
     * the row reads "250/300". Purchases and achievements are counted as non-empty "#"-separated
     * tokens, so an empty string counts as 0. The rows come in a fixed order, from level first to
     * achievements last.
     */
    public ArrayList<ObjPerfilContador> mPerfilContador() {
        final ArrayList<ObjPerfilContador> lstPerfilContador = new ArrayList<ObjPerfilContador>();
        final StringTokenizer sLogros = new StringTokenizer(oConfiguracion.getsUsuLogros(), "#");
        final StringTokenizer sCompras = new StringTokenizer(oConfiguracion.getsUsuTienda(), "#");
        oConfiguracion.setiUsuNivel(oConfiguracion.getiUsuPuntos() / ObjConstante.PUNTOS_NIVEL);
        lstPerfilContador.add(new ObjPerfilContador(oConfiguracion.getiUsuNivel(), oLenguaje.getsNivel(), oConfiguracion.getiUsuPuntos() + "/" + ((oConfiguracion.getiUsuNivel() + 1) * ObjConstante.PUNTOS_NIVEL)));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsMonedas(), oConfiguracion.getiUsuMonedas()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsSesiones(), oContador.getiSesion()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsVistos(), oContador.getiVistos()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsBusquedas(), oContador.getiBuscados()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsOpiniones(), oContador.getiOpinados()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsCreaciones(), oContador.getiCreaciones()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsListas(), oContador.getiCrearListas()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsCompras(), sCompras.countTokens()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsLogros(), sLogros.countTokens()));
        return lstPerfilContador;
    }
}
