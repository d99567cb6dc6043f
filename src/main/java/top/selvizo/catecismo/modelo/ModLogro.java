/*
 * Single shared front over DatLogro that runs the achievement query and records one achievement
 * for the user by id.
 */
package top.selvizo.catecismo.modelo;

import top.selvizo.catecismo.modelo.dato.DatLogro;

public class ModLogro extends Modelo {
    private static ModLogro ourInstance;
    private final DatLogro datos;

    public static ModLogro getInstance() {
        if(ourInstance == null) {ourInstance = new ModLogro();}
        return ourInstance;
    }

    private ModLogro() {
        this.datos = new DatLogro();
    }

    public void mConsultar() {
        this.datos.mConsultar();
    }

    public long mGuardarUsuarioLogro(final int iId) {
        return this.datos.mGuardarUsuarioLogro(iId);
    }
}
