package tradeapp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the symbol field of the Market By Price window: picks the market and requests the pair.
 */
public class fax implements ActionListener {
   private securityName window;

   public fax(securityName window) {
      this.window = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.window.updateSymbol();
   }
}
