/*
 * Checks one drawn page pixel by pixel, and checks printing selected pages to a PostScript file
 * through the Impresora property.
 */
import static org.junit.Assert.assertEquals;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ImpresionTest {

   // Paginas separadas por \f y la imagen 7.gif
   static Impresion Trabajo( String Texto, boolean... SeImp ) {
      // ApPag gets one start per page plus the end, so Texto needs one form feed fewer than SeImp
      // has entries.
      byte[] Buf= Texto.getBytes();
      int[] ApPag= new int[SeImp.length+1];
      for( int i= 0, p= 0; i < Buf.length; i++ ) if( Buf[i] == '\f' ) ApPag[++p]= i+1;
      ApPag[SeImp.length]= Buf.length;
      return new Impresion(Buf, "Monospaced-20,Serif-30".getBytes(), ApPag, SeImp, SeImp.length, new int[] { 7 }, 1,
                           "1 1 540 720 18 18 1 1 0 Prueba".getBytes(), new Pantalla(),
                           new Color[] { Color.black, Color.red, Color.green });
   }

   @Test
   public void DibujaLaPaginaEnSusColores() throws Exception {
      BufferedImage Img= new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB),
                    Gif= new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
      // A single blue pixel becomes image 0, loaded from 7.gif.
      Gif.setRGB(0, 0, 0xFF);
      File Archivo= new File("7.gif");
      ImageIO.write(Gif, "gif", Archivo);
      try {
         Img.getGraphics().fillRect(0, 0, 300, 200);
         // Page 0 is not selected, so print page 0 is "M", color 1 red, font 1, "M", newline and
         // image 0.
         Impresion T= Trabajo("\002\002M\fM\002\001\001\001M\n\003\000", false, true);
         assertEquals(0, T.print(Img.getGraphics(), new java.awt.print.PageFormat(), 0));
      }
      finally { Archivo.delete(); }
      Set<Integer> Colores= new HashSet<>();
      for( int x= 0; x < 300; x++ ) for( int y= 0; y < 200; y++ ) Colores.add(Img.getRGB(x, y)&0xFFFFFF);
      // Green was set only on the skipped page, so it must not appear.
      assertEquals(Set.of(0xFFFFFF, 0, 0xFF0000, 0xFF), Colores);
   }

   @Test
   public void ImprimeLasPaginasSeleccionadasOFalla() throws Exception {
      File PS= File.createTempFile("prueba", ".ps");
      System.setProperty("Impresora", PS.getPath());
      assertEquals(0, Trabajo("a\fb\fc", true, false, true).Imprimir());
      // Two printed pages split into three pieces.
      assertEquals(3, new String(Files.readAllBytes(PS.toPath())).split("%%Page: ").length);
      // Font 2, color 3 and an image without 7.gif are each out of reach, so each job returns 1.
      assertEquals(1, Trabajo("\001\002", true).Imprimir());
      assertEquals(1, Trabajo("\002\003", true).Imprimir());
      assertEquals(1, Trabajo("\003\000", true).Imprimir());
      // Writes to /dev/full fail, so printing returns 1.
      System.setProperty("Impresora", "/dev/full");
      assertEquals(1, Trabajo("a", true).Imprimir());
   }
}
