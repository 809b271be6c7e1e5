// Parametros del sistema
class ParmSis {

   //--------------------
   //  ? RETORNA: Factor del margen vertical (1 centra, 0 arriba)
   //--------------------

   static double SacarMargen() {
      return Double.parseDouble(System.getProperty("Margen", "1"));
   }

   //--------------------
   //  ? RETORNA: true si siempre se muestra el dialogo de impresion
   //--------------------

   static boolean SacarSelImp() {
      return Boolean.getBoolean("SelImp");
   }
}
