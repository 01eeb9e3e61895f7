package tradeapp;

import javax.swing.JInternalFrame;

/**
 * Ask table of the Market By Price window; its cells are read-only.
 */
public class address2 extends address1 {
   public address2(JInternalFrame window) {
      super(window);
   }
}
