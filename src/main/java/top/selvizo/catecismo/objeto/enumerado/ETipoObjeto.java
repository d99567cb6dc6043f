/*
 * Kind tag with a single value, stored in ObjLista through seteTipoObjeto.
 */
package top.selvizo.catecismo.objeto.enumerado;

public enum ETipoObjeto {
    NORMAL
}
