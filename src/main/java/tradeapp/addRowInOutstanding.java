package tradeapp;

import javax.swing.JInternalFrame;

/**
 * Buy table of the Market By Order window; its cells are read-only.
 */
public class addRowInOutstanding extends address1 {
   public addRowInOutstanding(JInternalFrame window) {
      super(window);
   }
}
