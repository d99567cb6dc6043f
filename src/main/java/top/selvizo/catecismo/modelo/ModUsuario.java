package top.selvizo.catecismo.modelo;

import top.selvizo.catecismo.modelo.dato.DatUsuario;

public class ModUsuario extends Modelo
{
    private static ModUsuario ourInstance;
    private static final String TAG = "ModUsuario";

    /**
     * The shared instance is created on the first call, and later calls return that same instance.
     */
    public static ModUsuario getInstance() {
        if(ourInstance == null) ourInstance = new ModUsuario();
        return ourInstance;
    }
    private ModUsuario() {
        super();
        DatUsuario datos = new DatUsuario();
    }
}
