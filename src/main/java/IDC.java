/*
 * Builds a print job from a settings text, a comma-separated font list and numbered GIF images,
 * and draws one of its selected pages at a time. The constructor reads nine integers and the job
 * name, makes one Fuente per font spec, loads every image and waits on a MediaTracker before it
 * counts the pages that will print. Pasar then walks one page's bytes, where bytes 1 to 3 are
 * two-byte commands for font, color and image, and other bytes place text on a fixed grid. FinIDC
 * drops the images and buffers, so Pasar can no longer run after it.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.print.PageFormat;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

// IDC: un trabajo de impresion y el dibujo de sus paginas
class IDC {

   //--------------------
   //  ? DESCRIPCION: Lee la informacion del trabajo, sus fuentes e imagenes
   //--------------------

   IDC( byte[] Buf, byte[] InfF, int[] ApPag, boolean[] SeImp, int TotPag,
        int[] NumIMAE, int TotIma, byte[] InfImp, Pantalla PAN, Color[] TCRGB ) {

      // InfImp holds nine whitespace-separated integers and then the name, as in "1 1 540 720 18
      // 18 1 1 0 Prueba", which gives Copias 1, OpCPF 0 and Nombre "Prueba".
      java.util.Scanner Inf= new java.util.Scanner(new String(InfImp, ISO_8859_1));
      Papel= Inf.nextInt();
      Orientacion= Inf.nextInt();
      PapelAncho= Inf.nextInt();
      PapelAlto= Inf.nextInt();
      MargenAncho= Inf.nextInt();
      MargenAlto= Inf.nextInt();
      CI= Inf.nextInt();
      Copias= Inf.nextInt();
      OpCPF= Inf.nextInt();
      // The rest of the line starts with the space after OpCPF, which substring(1) drops.
      Nombre= Inf.nextLine().substring(1);

      // The position of each spec in FS is the number that command byte 1 selects, and FS[0] is
      // each page's starting font.
      String[] Fuentes= new String(InfF, ISO_8859_1).split(",");
      FS= new Fuente[Fuentes.length];
      for( int i= 0; i < FS.length; i++ ) FS[i]= new Fuente(Fuentes[i], PAN);

      IMA= new Image[TotIma];
      MT= new MediaTracker(PAN);
      for( int k= 0; k < TotIma; k++ ) {
         // The image number names a file in the working directory, and its MediaTracker ID is its
         // array index, so isErrorID(n) checks image n.
         IMA[k]= PAN.getToolkit().getImage(NumIMAE[k]+".gif");
         MT.addImage(IMA[k], k);
      }
      // An interrupt stops the wait and is ignored, so images may still be loading.
      try { MT.waitForAll(); }
      catch( InterruptedException IE ) { ; }

      // Only selected pages are counted: SeImp {true, false, true} gives 2.
      for( int p= 0; p < TotPag; p++ ) if( SeImp[p] ) this.TotPag++;
      this.Buf= Buf;
      this.ApPag= ApPag;
      this.SeImp= SeImp;
      this.PAN= PAN;
      this.TCRGB= TCRGB;
   }

   //--------------------
   //  ? DESCRIPCION: Dibuja la pagina impresa numero pag
   //  ? RETORNA: 0 Si no hubo error y 1 si falta una fuente, color o imagen
   //--------------------

   int Pasar( Graphics2D g, PageFormat pf, int pag ) {

      // p es la pagina de Buf; pag cuenta solo las que se imprimen
      int p= -1;
      // Stops on the (pag+1)-th selected page; with SeImp {false, true} and pag 0, p skips 0 and
      // ends at 1.
      for( int n= -1; n < pag; ) if( SeImp[++p] ) n++;

      // Font, color and position reset on every page, so nothing carries over from the one before.
      Fuente F= FS[0];
      g.setFont(F.F);
      g.setColor(TCRGB[0]);
      int X= 0, Y= 0;
      for( int i= ApPag[p]; i < ApPag[p+1]; i++ ) {
         int C= Buf[i]&0xFF, n= 0;
         if( C >= 1 && C <= 3 ) n= Buf[++i]&0xFF;
         if( C == '\n' ) {
            X= 0;
            Y+= F.PuntosY;
         }
         else if( C == '\r' ) X= 0;
         else if( C == 1 ) {
            if( n >= FS.length ) return 1;
            F= FS[n];
            g.setFont(F.F);
         }
         else if( C == 2 ) {
            if( n >= TCRGB.length ) return 1;
            g.setColor(TCRGB[n]);
         }
         else if( C == 3 ) {
            if( n >= IMA.length || MT.isErrorID(n) ) return 1;
            g.drawImage(IMA[n], X, Y, PAN);
         }
         else if( C >= 32 ) {
            // Y is the top of the line and Ascenso moves to the baseline; every character advances
            // by the width of 'M', even in a proportional font.
            g.drawString(String.valueOf((char)C), X, Y+F.Ascenso);
            X+= F.PuntosX;
         }
      }
      return 0;
   }

   //--------------------
   //  ? DESCRIPCION: Libera las imagenes y buffers del trabajo
   //--------------------

   void FinIDC() {

      for( Image I : IMA ) I.flush();
      IMA= null;
      Buf= null;
      ApPag= null;
      SeImp= null;
   }

   //--------------------
   int Papel, Orientacion, PapelAncho, PapelAlto, MargenAncho, MargenAlto, CI, Copias, OpCPF;
   int TotPag;
   String Nombre;
   Fuente[] FS;
   private byte[] Buf;
   private int[] ApPag;
   private boolean[] SeImp;
   private Image[] IMA;
   private MediaTracker MT;
   private Pantalla PAN;
   private Color[] TCRGB;
}
