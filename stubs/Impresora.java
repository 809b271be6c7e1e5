// Stands in for a printer: the JDK's PostScript stream service, writing to the file -DImpresora names.
import java.io.FileOutputStream;
import javax.print.*;
import javax.print.attribute.AttributeSet;

/**
 * Caches one service, rebuilt when the Impresora property names another file; lookups ignore
 * requested flavor and attributes.
 */
public class Impresora extends PrintServiceLookup {

   public PrintService getDefaultPrintService() {
      String A= System.getProperty("Impresora", "impresion.ps");
      if( !A.equals(Archivo) ) try {
         PS= StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,
             "application/postscript")[0].getPrintService(new FileOutputStream(A));
         Archivo= A;
      }
      catch( java.io.IOException E ) { throw new RuntimeException(E); }
      return PS;
   }

   public PrintService[] getPrintServices( DocFlavor F, AttributeSet A ) { return getPrintServices(); }

   public PrintService[] getPrintServices() { return new PrintService[] { getDefaultPrintService() }; }

   public MultiDocPrintService[] getMultiDocPrintServices( DocFlavor[] F, AttributeSet A ) { return null; }

   private String Archivo;
   private PrintService PS;
}
