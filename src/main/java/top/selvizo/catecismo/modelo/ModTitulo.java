/*
 * Title model behind one lazily created instance; it forwards queries and single saves to
 * DatTitulo and writes title lists in batches.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatTitulo;
import top.selvizo.catecismo.objeto.ObjTitulo;

public class ModTitulo extends Modelo
{
    private static ModTitulo ourInstance;
    private final DatTitulo datos;

    public static ModTitulo getInstance() {
        if(ourInstance == null) ourInstance = new ModTitulo();
        return ourInstance;
    }
    private ModTitulo() {
        super();
        datos = new DatTitulo();
    }

    public void mGuardar(ArrayList<ObjTitulo> arrTitulos)
    {
        ArrayList<ObjTitulo> arrAux = new ArrayList<>();
        for (int i=0; i<arrTitulos.size();i++)
        {
            arrAux.add(arrTitulos.get(i));
            // The first flush holds indices 0 to 450, 451 titles, and later ones 450 each, so 1000
            // titles save as 451, 450 and 99.
            if (i > 0 && i % 450 == 0)
            {
                // guardar por lotes
                datos.mGuardar(arrAux);
                arrAux.clear();
            }
        }
        // Writes whatever is left after the last boundary; with an empty list nothing reaches
        // DatTitulo.
        if (arrAux.size() > 0)
            datos.mGuardar(arrAux);
    }

    public ArrayList<ObjTitulo> mConsultar(int iIdCon)
    {
        return datos.mConsultar(iIdCon);
    }

    public void mGuardar(ObjTitulo oTitulo)
    {
        datos.mGuardar(oTitulo);
    }
}
