package tradeapp;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * Bid table of the Market By Price window; its cells are read-only. The other price and order
 * tables (address2, addRowInOutstanding, DeliveryModel) are this table under their own names.
 */
public class address1 extends JTable {
   public address1(JInternalFrame window) {
   }

   public boolean isCellEditable(int row, int column) {
      return false;
   }
}
