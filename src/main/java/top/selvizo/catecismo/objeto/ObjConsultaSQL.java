/*
 * Holds the field list, table, condition and optional ordering of a query and joins them into one
 * SELECT statement.
 */
package top.selvizo.catecismo.objeto;

public class ObjConsultaSQL {
    private final String sCondicion;
    private final String sOrdenar;
    private final String sTabla;
    private final String sCampos;

    public ObjConsultaSQL(String campos, String tabla, String condicion, String ordenar) {
        this.sCampos = campos;
        this.sCondicion = condicion;
        this.sOrdenar = ordenar;
        this.sTabla = tabla;
    }

    public String getConsulta(){
        // Each clause ends with a newline, and the WHERE clause is always written. For example,
        // ("*", "t", "id = 1", null) gives three lines with no ORDER BY.
        String sConsulta = "SELECT " + sCampos + "\n" +
                "FROM " + sTabla + "\n" +
                "WHERE " + sCondicion + "\n";

        if (sOrdenar != null) {
            sConsulta += "ORDER BY " + sOrdenar + "\n";
        }

        return sConsulta;
    }

    @Override
    public String toString() {
        return getConsulta();
    }
}
