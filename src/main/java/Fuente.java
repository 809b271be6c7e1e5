import java.awt.Font;
import java.awt.FontMetrics;

// Fuente de un trabajo y sus medidas en puntos
class Fuente {

   //--------------------
   //  ? DESCRIPCION: Decodifica la fuente y la mide en la pantalla
   //--------------------

   Fuente( String Spec, Pantalla PAN ) {

      F= Font.decode(Spec);
      FontMetrics FM= PAN.getFontMetrics(F);
      PuntosX= FM.charWidth('M');
      PuntosY= FM.getHeight();
      Ascenso= FM.getAscent();
   }

   //--------------------
   Font F;
   int PuntosX;
   int PuntosY;
   int Ascenso;
}
