/*
 * Command-line entry that prints a whole file, with every form feed starting a new page and every
 * page selected.
 */
import java.awt.Color;
import java.util.Arrays;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

// Inicio: java Principal ARCHIVO "INFIMP" [FUENTES [IMAGEN...]]
class Principal {

   public static void main( String[] Arg ) throws Exception {

      // Cada \f empieza una pagina, y se imprimen todas
      byte[] Buf= new java.io.FileInputStream(Arg[0]).readAllBytes();
      // Two more slots than bytes cover a file made only of form feeds plus the final end.
      int[] ApPag= new int[Buf.length+2];
      int TotPag= 0;
      // ApPag[k] is where page k starts: "a\fb" gives {0, 2, 3} and TotPag 2.
      for( int i= 0; i < Buf.length; i++ ) if( Buf[i] == '\f' ) ApPag[++TotPag]= i+1;
      ApPag[++TotPag]= Buf.length;
      boolean[] SeImp= new boolean[TotPag];
      Arrays.fill(SeImp, true);
      int[] NumIMAE= Arrays.stream(Arg).skip(3).mapToInt(Integer::parseInt).toArray();

      // The exit status is the value Imprimir returns.
      System.exit(new Impresion(Buf, (Arg.length > 2 ? Arg[2] : "Monospaced-10").getBytes(ISO_8859_1), ApPag,
                                SeImp, TotPag, NumIMAE, NumIMAE.length, Arg[1].getBytes(ISO_8859_1), new Pantalla(),
                                new Color[] { Color.black, Color.red, Color.green, Color.blue }).Imprimir());
   }
}
