package tradeapp;

import javax.swing.JComponent;
import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells hold components: every column reports JComponent.class, so the renderer
 * ab and the editor FrameCashWithdrawalRequest$3 serve every cell.
 */
public class ad extends DefaultTableModel {
   public Class getColumnClass(int column) {
      return JComponent.class;
   }
}
