package tradeapp;

import java.io.IOException;
import java.io.Writer;

/**
 * The sending half of the server connection: each command goes out as one line.
 */
public class upLoader {
   private Writer out;

   public upLoader(Writer out) {
      this.out = out;
   }

   public void tradeapp(String command) throws IOException {
      this.out.write(command + "\n");
      this.out.flush();
   }
}
