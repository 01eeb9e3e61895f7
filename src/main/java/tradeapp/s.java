package tradeapp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the symbol field of the Market By Order window: picks the market and requests the pair.
 */
public class s implements ActionListener {
   private writeRejectReasonInMessageBoard window;

   public s(writeRejectReasonInMessageBoard window) {
      this.window = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.window.tradeapp();
   }
}
