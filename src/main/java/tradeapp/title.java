package tradeapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks on the buy table of the Market By Order window.
 */
public class title extends MouseAdapter {
   private writeRejectReasonInMessageBoard window;

   public title(writeRejectReasonInMessageBoard window) {
      this.window = window;
   }

   public void mouseClicked(MouseEvent event) {
      this.window.tradeapp(event);
   }
}
