package tradeapp;

import javax.swing.JInternalFrame;

/**
 * Sell table of the Market By Order window; its cells are read-only.
 */
public class DeliveryModel extends address1 {
   public DeliveryModel(JInternalFrame window) {
      super(window);
   }
}
