package tradeapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks on the sell table of the Market By Order window.
 */
public class securityProductName extends MouseAdapter {
   private writeRejectReasonInMessageBoard window;

   public securityProductName(writeRejectReasonInMessageBoard window) {
      this.window = window;
   }

   public void mouseClicked(MouseEvent event) {
      this.window.AES(event);
   }
}
