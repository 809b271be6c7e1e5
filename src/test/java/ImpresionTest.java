import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ImpresionTest {

   // Un trabajo cuyas paginas se separan con \f, con dos fuentes y la imagen 7.gif
   static Impresion Trabajo( String Texto, boolean... SeImp ) {
      byte[] Buf= Texto.getBytes(ISO_8859_1);
      int[] ApPag= new int[SeImp.length+1];
      for( int i= 0, p= 0; i < Buf.length; i++ ) if( Buf[i] == '\f' ) ApPag[++p]= i+1;
      ApPag[SeImp.length]= Buf.length;
      return new Impresion(Buf, "Monospaced-20,Serif-bold-30".getBytes(), ApPag, SeImp, SeImp.length,
                           new int[] { 7 }, 1, "1 1 540 720 18 18 1 1 0 Prueba uno".getBytes(),
                           new Pantalla(), new Color[] { Color.black, Color.red, Color.green });
   }

   @Test
   public void DibujaLaPaginaEnSusColores() throws Exception {
      BufferedImage Img= new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), Gif= new BufferedImage(1, 1, 1);
      Gif.setRGB(0, 0, 0xFF);
      File Archivo= new File("7.gif");
      ImageIO.write(Gif, "gif", Archivo);
      try {
         Impresion T= Trabajo("\002\002MM\fM\002\001\001\001M\n\003\000", false, true);
         Img.getGraphics().fillRect(0, 0, 300, 200);
         assertEquals(Printable.PAGE_EXISTS, T.print(Img.getGraphics(), new PageFormat(), 0));
         assertEquals(Printable.NO_SUCH_PAGE, T.print(Img.getGraphics(), new PageFormat(), 1));
      }
      finally { Archivo.delete(); }
      Set<Integer> Colores= new HashSet<>();
      for( int x= 0; x < 300; x++ ) for( int y= 0; y < 200; y++ ) Colores.add(Img.getRGB(x, y)&0xFFFFFF);
      assertEquals(Set.of(0xFFFFFF, 0, 0xFF0000, 0xFF), Colores);
   }
}
