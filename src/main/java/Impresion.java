/*
 * Prints a multi-page document through the Java printing API. The constructor wraps the supplied
 * buffers in an IDC and reads a margin factor from ParmSis. Imprimir builds one PageFormat from
 * the paper code and orientation, registers this object as the painter for every page in a Book,
 * optionally shows the print dialog, and starts the job. The job then calls print once per page,
 * and print hands the drawing to idc.Pasar. The Error field is shared by both paths, and Imprimir
 * returns it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

// -----------------------------------------------------------------------------------\\
// ********************************* CLASE IMPRESION ******************************** \\
// -----------------------------------------------------------------------------------\\
class Impresion implements Printable {

   //-------------------------------------------------------------------------
   //
   //  ? DESCRIPCION: Constructor general
   //
   //-------------------------------------------------------------------------

   Impresion( byte[] Buf, byte[] InfF, int[] ApPag, boolean[] SeImp, int TotPag,
              int[] NumIMAE, int TotIma, byte[] InfImp, Pantalla PAN, Color[] TCRGB ) {

      idc = new IDC(Buf, InfF, ApPag, SeImp, TotPag, NumIMAE, TotIma, InfImp, PAN, TCRGB);
      DespCI= 0;
      PorMargen = ParmSis.SacarMargen();
      Error = 0;
   }

   //-------------------------------------------------------------------------
   //
   //  ? DESCRIPCION: Prepara y ordena la impresion
   //
   //  ? RETORNA: 0 Si no hubo error y 1 de lo contrario
   //
   //-------------------------------------------------------------------------

   public int Imprimir() {

      //Dimensiones en puntos de cada tipo de papel
      int[] TX = new int[] { 612, 612, 612, 999, 608, 534, 0 };
      // TX and TY hold sheet sizes in points, indexed by Papel-1, so codes 1 to 6 pick an entry.
      // Code 7 takes the custom size from idc. For example, code 1 is 612x792 points, which is
      // 8.5x11 inches at 72 points per inch.
      int[] TY = new int[] { 792, 1035, 792, 792, 842, 756, 0 };

      //Grab the object
      PJ = PrinterJob.getPrinterJob();

      //Book contains list of PageFormat's
      BK = new Book();

      PF = new PageFormat();
      PA = PF.getPaper();

      //Variable que contiene el despazamiento segun CI
      if( idc.CI > 1 ) DespCI = (idc.CI-1)*idc.FS[0].PuntosX;

      //Definicion de Formato
      if( idc.Papel== 7 ) {
         // On custom paper the vertical origin is the top margin scaled by PorMargen, with no
         // centering.
         PA.setSize(idc.PapelAncho,idc.PapelAlto);
         PA.setImageableArea( idc.MargenAncho+DespCI, PorMargen*idc.MargenAlto,
                              idc.PapelAncho-2*idc.MargenAncho, idc.PapelAlto-2*idc.MargenAlto );
         PF.setPaper(PA);
         PF.setOrientation(PageFormat.PORTRAIT);
      }
      else if( idc.Orientacion == 1 ) {
         PA.setSize(TX[idc.Papel-1],TY[idc.Papel-1]);
         // Centers the PapelAncho x PapelAlto content on the sheet, then insets it by the margins
         // and shifts it by DespCI. For example, Papel 1 with PapelAncho 552 gives x = (612-552)/2
         // = 30, plus MargenAncho and DespCI. The literal 2. forces floating-point division for
         // the vertical term.
         PA.setImageableArea( (TX[idc.Papel-1]-idc.PapelAncho)/2+idc.MargenAncho+DespCI,
                              (TY[idc.Papel-1]-idc.PapelAlto)*PorMargen/2.+idc.MargenAlto,
                              idc.PapelAncho-2*idc.MargenAncho, idc.PapelAlto-2*idc.MargenAlto );
         PF.setPaper(PA);
         PF.setOrientation(PageFormat.PORTRAIT);
      }
      else {
         PA.setSize(TX[idc.Papel-1],TY[idc.Papel-1]);
         // In landscape the content's width and height swap roles against the sheet, and DespCI is
         // not applied.
         PA.setImageableArea( (TX[idc.Papel-1]-idc.PapelAlto)/2+idc.MargenAlto,
                              (TY[idc.Papel-1]-idc.PapelAncho)*PorMargen/2.+idc.MargenAncho,
                              idc.PapelAlto-2*idc.MargenAlto, idc.PapelAncho-2*idc.MargenAncho );
         PF.setPaper(PA);
         PF.setOrientation(PageFormat.REVERSE_LANDSCAPE);
      }

      // A single Book entry covers all TotPag pages with the same format.
      BK.append(this, PF, idc.TotPag);

      // Bit value 1 of OpCPF enables the copy count, and bit value 4 forces the dialog.
      if( (idc.OpCPF&1) != 0) PJ.setCopies(idc.Copias);
      PJ.setJobName(idc.Nombre);
      PJ.setPageable(BK);
      boolean Imp= true;
      if( (idc.OpCPF&4) != 0 || ParmSis.SacarSelImp() ) {
         // If the user cancels the dialog, Imp is false, nothing prints, and Error stays
         // unchanged.
         Imp= PJ.printDialog();
      }
      try {
         if( Imp ) PJ.print();
      }
      catch(PrinterException PE) { Error= 1; }

      // Funcion que libera variables del IDC
      idc.FinIDC();

      // Returns 1 on a PrinterException, otherwise the last value set by idc.Pasar.
      return Error;
   }

   //-------------------------------------------------------------------------
   //
   //  ? DESCRIPCION: Dibuja la pagina indicada
   //
   //  ? RETORNA: 0 Si no hubo error y 1 de lo contrario
   //
   //-------------------------------------------------------------------------

   public int print( Graphics g, PageFormat pageFormat, int pag ) throws PrinterException {

      Graphics2D g2d = (Graphics2D)g;
      RenderingHints qh = new RenderingHints( RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_OFF );
      qh.put (RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );
      g2d.setRenderingHints(qh);
      // Valid page indices run from 0 to TotPag-1, and anything outside that range ends the job
      // normally.
      if (pag>=0 && pag<=(idc.TotPag-1)) {
         // Moves the origin to the imageable area so idc draws relative to the margins.
         g2d.translate(pageFormat.getImageableX(),pageFormat.getImageableY());
         Error = idc.Pasar( g2d, pageFormat, pag );
         if( Error== 0 ) return PAGE_EXISTS;
         else {
            // A drawing failure cancels the whole job, not only this page.
            PJ.cancel();
            return NO_SUCH_PAGE;
         }
      }
      else return NO_SUCH_PAGE;
   }

   //----------------------------------------------------------------------------------
   private Book BK;
   private IDC idc;
   /**
    * Horizontal shift of (CI-1)*FS[0].PuntosX, set only when CI > 1.
    */
   private double DespCI;
   private double PorMargen;
   private int Error;
   private Paper PA;
   private PageFormat PF;
   private PrinterJob PJ;
}
