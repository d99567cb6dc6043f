/*
 * Store model behind one lazily created instance; it forwards lookups and user-store saves to
 * DatTienda and checks purchases against the configured store list.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.catecismo.modelo.dato.DatTienda;
import top.selvizo.catecismo.objeto.ObjTienda;

public class ModTienda extends Modelo
{
    private static ModTienda ourInstance;

    public static ModTienda getInstance() {
        if(ourInstance == null) ourInstance = new ModTienda();
        return ourInstance;
    }
    private final DatTienda datos;
    private ModTienda() {
        super();
        datos = new DatTienda();
    }

    public ArrayList<ObjTienda> mConsultar()  { return datos.mConsultar(); }

    public ObjTienda mConsultarTienda(int iIdTienda) { return datos.mConsultarTienda(iIdTienda); }

    public long mGuardarUsuarioTienda(int iIdTienda) { return datos.mGuardarUsuarioTienda(iIdTienda); }

    public boolean isComprado(int iIdTienda)
    {
        // The list is store ids joined by '#', e.g. "3#7#12": asking for 7 parses 3, then 7, and
        // returns true; an empty list returns false, and a non-numeric token makes parseInt throw.
        StringTokenizer sTokens = new StringTokenizer(oConfiguracion.getsUsuTienda(), "#");
        while(sTokens.hasMoreTokens())
        {
            int i = Integer.parseInt(sTokens.nextToken());
            if (iIdTienda == i)
                return true;
        }
        return false;
    }
}
