package top.selvizo.catecismo.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.catecismo.objeto.ObjProducto;
import top.selvizo.catecismo.objeto.ObjTienda;

public class DatTienda extends Datos {
    //region Propiedades
    private static final String TAG = "DatTienda";
    //endregion Propiedades
//------------------------------------------------------------------------------------------------
    //region Constructores
    //endregion Constructores
//------------------------------------------------------------------------------------------------
    //region Metodos

    /**
     * Guarda o actualiza una tienda de la aplicación
     */
    public void mGuardar(ObjTienda oTienda){
        ContentValues oContenido = new ContentValues();
        oContenido.put("Id_TTP", oTienda.getiIdTTP());
        oContenido.put("Tie_Producto", oTienda.getiProducto());
        oContenido.put("Tie_Costo", oTienda.getiCosto());
        oContenido.put("Tie_Descuento", oTienda.getiDescuento());
        oContenido.put("Tie_AppVersion", oTienda.getiAppVersion());
        oContenido.put("Tie_Activo", oTienda.getiActivo());
        long lResultado = mGuardarRegistro("Tienda",
                "Id_Tie", oTienda.toString(), oTienda.getiId(), oContenido);

        //Valida que se halla guardado
        if (lResultado==0) {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
        }
    }
    /**
     * Consulta los datos de un producto de la tienda de la aplicación
     * @param iIdTienda Parametro de consulta del Identificador de la tienda
     * @return objeto con el registro de un producto de la tienda de la aplicación o un objeto vacio
     */
    public ObjTienda mConsultarTienda(int iIdTienda) {
        //Prepara la consulta para devolver un objeto con la tienda
        String sCampos = "t.Id_Tie, t.Id_TTP, t.Tie_Producto, t.Tie_Costo, t.Tie_Descuento, " +
                "t.Tie_AppVersion, t.Tie_Activo, " +
                "IFNULL(IFNULL(IFNULL(IFNULL(c.Con_Nombre, a.Apl_Nombre), l.Lis_Nombre), f.Fon_Nombre), i.Ima_Nombre) Nombre, " +
                "IFNULL(IFNULL(IFNULL(IFNULL(c.Con_Descripcion, a.Apl_Descripcion), l.lis_Descripcion ), '' ), '') Descripcion, " +
                "a.Apl_Link";
        sqlLite.setCursorIgual(iIdTienda + "", sCampos,
                "Tienda t LEFT JOIN Fondo f ON t.Tie_Producto = f.Id_Fon AND t.Id_TTP = 1 " +
                "LEFT JOIN Imagen i ON t.Tie_Producto = i.Id_Ima AND t.Id_TTP = 2 " +
                "LEFT JOIN Lista l ON t.Tie_Producto = l.Id_Lis AND t.Id_TTP = 3 " +
                "LEFT JOIN Aplicacion a ON t.Tie_Producto = a.Id_Apl AND t.Id_TTP = 5 " +
                "LEFT JOIN Contenido c ON t.Tie_Producto = c.Id_Con AND t.Id_TTP = 9 ",
                "t.Id_Tie = ? ", "t.Id_Tie");
        return mObtenerTienda();
    }

    /**
     * Consulta las tiendas de la aplicación activas que el usuario aún no tiene registradas
     * @return lista con los registros activos de la tabla tienda que no estan en la configuración del usuario
     */
    public ArrayList<ObjTienda> mConsultar() {
        //Lista campos que se necesitan para el objeto que va ser devuelto
        String sCampos = "t.Id_Tie, t.Id_TTP, t.Tie_Producto, t.Tie_Costo, t.Tie_Descuento, " +
                "t.Tie_AppVersion, t.Tie_Activo, " +
                "IFNULL(IFNULL(IFNULL(IFNULL(c.Con_Nombre, a.Apl_Nombre), l.Lis_Nombre), f.Fon_Nombre), i.Ima_Nombre) Nombre, " +
                "IFNULL(IFNULL(IFNULL(IFNULL(c.Con_Descripcion, a.Apl_Descripcion), l.lis_Descripcion ), '' ), '') Descripcion, " +
                "a.Apl_Link";
        //Prepara la consulta para devolver un objeto con la tienda
        sqlLite.setCursor(sCampos, "Tienda t LEFT JOIN Fondo f ON t.Tie_Producto = f.Id_Fon AND t.Id_TTP = 1 " +
                        "LEFT JOIN Imagen i ON t.Tie_Producto = i.Id_Ima AND t.Id_TTP = 2 " +
                        "LEFT JOIN Lista l ON t.Tie_Producto = l.Id_Lis AND t.Id_TTP = 3 " +
                        "LEFT JOIN Aplicacion a ON t.Tie_Producto = a.Id_Apl AND t.Id_TTP = 5 " +
                        "LEFT JOIN Contenido c ON t.Tie_Producto = c.Id_Con AND t.Id_TTP = 9 ",
                "t.Tie_Activo = 1 AND t.Id_Tie NOT IN (" +
                        oConfiguracion.getsUsuTienda().replace("#", ",") +
                        ")", "t.Id_Tie");
        //Llena el objeto con los datos consultado si lo hay
        return mLlenarObjetos();
    }

    /**
     * Registra la compra de los usuarios
     * @param iId Identificador de la tienda que se registra para el usuario
     * @return Uno si guardo bien el registro o menos uno en caso de que no lo halle guardado
     */
    public long mGuardarUsuarioTienda(int iId) {
        //Declaración de variables
        long lResultado = 1;
        //Declara la lista de los IdTienda
        StringTokenizer st;
        ArrayList<Integer> lstIds = new ArrayList<>();
        try {
            //Inicia la lista desde la cadena con identificadores de tienda del usuario
            st = new StringTokenizer(oConfiguracion.getsUsuTienda(), "#");
            while (st.hasMoreTokens()) {
                lstIds.add(Integer.parseInt(st.nextToken()));
            }
            //Busca el identificador de tienda en el registro del usuario
            boolean bNuevo = true;
            for (int i = 0; i < lstIds.size(); i++) {
                if (lstIds.get(i) == iId) {
                    bNuevo = false;
                    break;
                }
            }
            //Si no lo ha guardado lo agrega a la lista
            if (bNuevo) {
                lstIds.add(iId);
            }
            //Registra los datos en el dato de configuración
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lstIds.size(); i++) {
                sb.append(i == 0 ? lstIds.get(i) : "#" + lstIds.get(i));
            }
            //Guarda el identificador de la tienda en los datos de configuración del usuario
            oConfiguracion.setsUsuTienda(sb.toString());
        } catch (Exception e) {
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        //Devolver resultado
        return lResultado;
    }

    /**
     * Devuelve el objeto con un registro de la tabla tienda
     * @return objeto con un registro de la tabla tienda
     */
    private ObjTienda mObtenerTienda() {
        ObjTienda oTienda = new ObjTienda();
        try {
            Cursor miCursor = sqlLite.getCursor();
            if (miCursor.moveToFirst()) {
                oTienda.setiId(miCursor.getInt(0));
                oTienda.setiIdTTP(miCursor.getInt(1));
                oTienda.setiProducto(miCursor.getInt(2));
                oTienda.setiCosto(miCursor.getInt(3));
                oTienda.setiDescuento(miCursor.getInt(4));
                oTienda.setiAppVersion(miCursor.getInt(5));
                oTienda.setiActivo(miCursor.getInt(6));
                oTienda.setoProducto(new ObjProducto(oTienda.getiIdTTP()));
                oTienda.getoProducto().setiId(miCursor.getInt(2));
                oTienda.getoProducto().setsNombre(miCursor.getString(7));
                oTienda.getoProducto().setsDescripcion(miCursor.getString(8));
                oTienda.getoProducto().setsLink(miCursor.getString(9));
            }
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        return oTienda;
    }

    /**
     * Devuelve una lista de objetos con los registros de la consulta
     * @return una lista de objetos con los registros de la consulta
     */
    private ArrayList<ObjTienda> mLlenarObjetos() {
        //Declara variables
        ArrayList<ObjTienda> listTienda = new ArrayList<>();
        //recorre cursor
        Cursor misRegistros = sqlLite.getCursor();
        while (misRegistros.moveToNext()) {
            ObjTienda oTienda = new ObjTienda();
            oTienda.setiId(misRegistros.getInt(0));
            oTienda.setiIdTTP(misRegistros.getInt(1));
            oTienda.setiProducto(misRegistros.getInt(2));
            oTienda.setiCosto(misRegistros.getInt(3));
            oTienda.setiDescuento(misRegistros.getInt(4));
            oTienda.setiAppVersion(misRegistros.getInt(5));
            oTienda.setiActivo(misRegistros.getInt(6));
            oTienda.setoProducto(new ObjProducto(oTienda.getiIdTTP()));
            oTienda.getoProducto().setiId(misRegistros.getInt(2));
            oTienda.getoProducto().setsNombre(misRegistros.getString(7));
            oTienda.getoProducto().setsDescripcion(misRegistros.getString(8));
            oTienda.getoProducto().setsLink(misRegistros.getString(9));
            listTienda.add(oTienda);
        }
        return listTienda;
    }
    //endregion Metodos
//------------------------------------------------------------------------------------------------
    //region Eventos
    //endregion Eventos
//------------------------------------------------------------------------------------------------
}
