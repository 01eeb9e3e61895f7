package tradeapp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.text.DecimalFormat;
import java.util.Hashtable;

/**
 * The start: Vtrade [host] [port], by default localhost 9000.
 */
public class Vtrade {
   // The frame icon, a resource beside the classes.
   static String vectorBytes = "vtrade.png";
   // The account's own orders by order key.
   static Hashtable<String, txtnewPassword> lang = new Hashtable<String, txtnewPassword>();

   // A volume as a whole number.
   static String tradeapp(double volume) {
      return String.valueOf(Math.round(volume));
   }

   // A price with three decimals: 12.5 gives "12.500".
   static String AES(double price) {
      return new DecimalFormat("0.000").format(price);
   }

   public static void main(String[] args) throws IOException {
      Socket socket = new Socket(args.length > 0 ? args[0] : "localhost", args.length > 1 ? Integer.parseInt(args[1]) : 9000);
      downLoader loader = new downLoader(new InputStreamReader(socket.getInputStream()), new OutputStreamWriter(socket.getOutputStream()));
      new btnClientID(loader).setVisible(true);
      loader.start();
   }
}
