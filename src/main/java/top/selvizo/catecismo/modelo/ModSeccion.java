/*
 * Section model behind one lazily created instance, passing queries and single saves straight to
 * DatSeccion and splitting list saves into batches.
 */
package top.selvizo.catecismo.modelo;

import java.util.ArrayList;

import top.selvizo.catecismo.modelo.dato.DatSeccion;
import top.selvizo.catecismo.objeto.ObjSeccion;

public class ModSeccion extends Modelo
{
    private static ModSeccion ourInstance;
    private final DatSeccion datos;

    public static ModSeccion getInstance() {
        if(ourInstance == null) ourInstance = new ModSeccion();
        return ourInstance;
    }
    private ModSeccion() {
        super();
        datos = new DatSeccion();
    }

    public void mGuardar(ArrayList<ObjSeccion> arrSecciones)
    {
        ArrayList<ObjSeccion> arrAux = new ArrayList<>();
        for (int i=0; i<arrSecciones.size();i++)
        {
            arrAux.add(arrSecciones.get(i));
            // Flushes after the items at index 450, 900 and so on, so 1000 sections go out as
            // batches of 451, 450 and 99.
            if (i > 0 && i % 450 == 0)
            {
                // guardar por lotes
                datos.mGuardar(arrAux);
                arrAux.clear();
            }
        }
        // Saves the remainder; an empty input list makes no store call.
        if (arrAux.size() > 0)
            datos.mGuardar(arrAux);
    }

    public ArrayList<ObjSeccion> mConsultar(int iIdCon)
    {
        return datos.mConsultar(iIdCon);
    }

    public void mGuardar(ObjSeccion oSeccion)
    {
        datos.mGuardar(oSeccion);
    }
}
