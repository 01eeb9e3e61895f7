package tradeapp;

import javax.swing.JInternalFrame;

/**
 * Escape action of the Market By Order window: closes the window as its close button does.
 */
public class r extends address3 {
   public r(JInternalFrame window) {
      super(window);
   }
}
